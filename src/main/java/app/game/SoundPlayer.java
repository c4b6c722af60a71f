/*
 * Plays short game sounds from static state that SoundLoader fills in. getInstance(Context) must
 * run first: its constructor stores the application context and starts loading, and every play
 * method and check reads that context. Each play method sounds only when Preference reports sound
 * on, the app's package is on top of the first running task and the keyguard is not restricting
 * input. Any exception, such as one from a pool that does not exist yet, is printed and dropped.
 */
package app.game;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.utils.Preference;

import java.util.List;

public final class SoundPlayer {
   public static int clickSoundId;
   public static Context context;
   public static int dealSoundId;
   public static int hathSoundId;
   public static SoundPlayer instance;
   public static MediaPlayer mediaPlayer;
   public static SoundPool soundPool;
   public static int throwSoundId;
   public static int userTurnSoundId;

   // Always throws; only the context-taking constructor yields a usable instance
   public SoundPlayer() {
      context = null;
      throw null;
   }

   public SoundPlayer(Context appContext) {
      context = appContext;
      // The application context replaces the one passed in, so the static field holds the
      // application rather than a passed-in activity.
      context = appContext.getApplicationContext();
      (new SoundLoader()).execute(new Void[0]);
   }

   /**
    * Only the first task in the list is checked, comparing its top activity's package with this
    * app's while ignoring case; a missing service or an empty list counts as not in the
    * foreground.
    */
   public static boolean isAppInForeground() {
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> runningTasks;
      if (activityManager != null) {
         runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
      } else {
         runningTasks = null;
      }

      return runningTasks != null && runningTasks.size() > 0
              && runningTasks.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName());
   }

   public static void playClickSound() {
      try {
         if (Preference.isSoundOn() && isAppInForeground() && !isKeyguardLocked()) {
            // Near-full volume on both channels, priority 1, no loop and normal playback rate.
            soundPool.play(clickSoundId, 0.99F, 0.99F, 1, 0, 1.0F);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void playDealSound() {
      try {
         if (Preference.isSoundOn() && isAppInForeground() && !isKeyguardLocked()) {
            soundPool.play(dealSoundId, 0.99F, 0.99F, 1, 0, 1.0F);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void playThrowSound() {
      try {
         if (Preference.isSoundOn() && isAppInForeground() && !isKeyguardLocked()) {
            soundPool.play(throwSoundId, 0.99F, 0.99F, 1, 0, 1.0F);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void playUserTurnsCome() {
      try {
         if (Preference.isSoundOn() && isAppInForeground() && !isKeyguardLocked()) {
            soundPool.play(userTurnSoundId, 0.99F, 0.99F, 1, 0, 1.0F);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns the existing instance; if none exists yet, the no-argument constructor runs and
    * throws instead.
    */
   public static SoundPlayer getInstance() {
      if (instance == null) {
         instance = new SoundPlayer();
      }

      return instance;
   }

   public static SoundPlayer getInstance(Context appContext) {
      if (instance == null) {
         instance = new SoundPlayer(appContext);
      }

      return instance;
   }

   /**
    * Throws if the keyguard service is unavailable; each play method catches that.
    */
   public static boolean isKeyguardLocked() {
      return ((KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
   }

}
