/*
 * Loads the game's sound effects into a new SoundPool and the lasttensecond tone into a
 * MediaPlayer off the main thread, writing the resulting ids and players into SoundPlayer's static
 * fields. SoundPlayer.context must already be set, which the SoundPlayer(Context) constructor does
 * before it starts this task. Any failure is printed, and the loads after it are skipped.
 */
package app.game;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;

import com.gpk17.gbrowser.ph777com2.R;

public final class SoundLoader extends AsyncTask<Void, Void, Void> {
   @Override
   public final Void doInBackground(Void... params) {
      try {
         // Up to 10 simultaneous streams.
         SoundPlayer.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
         // load returns an id at once while decoding goes on, so playing that id straight away may
         // be silent until decoding finishes.
         SoundPlayer.clickSoundId = SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.buttonclick, 1);
         SoundPlayer.dealSoundId = SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.dealtcard, 1);
         SoundPlayer.throwSoundId = SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.throwcard, 1);
         SoundPlayer.userTurnSoundId = SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.userturnscome, 1);
         SoundPlayer.hathSoundId = SoundPlayer.soundPool.load(SoundPlayer.context, R.raw.hathcoming, 1);
         SoundPlayer.mediaPlayer = new MediaPlayer();
         // The tone's own player replaces this one, so this one is released first.
         SoundPlayer.mediaPlayer.release();
         SoundPlayer.mediaPlayer = MediaPlayer.create(SoundPlayer.context, R.raw.lasttensecond);
         // MediaPlayer.create returns null when the tone cannot be prepared.
         if (SoundPlayer.mediaPlayer != null) {
            SoundPlayer.mediaPlayer.setLooping(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }
}
