/*
 * Plays the click sound, then dismisses whichever dialog the owning GameUiHelper holds at the
 * moment the click arrives.
 */
package app.game;

import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {
   public final GameUiHelper owner;

   public ClickDismissListener(GameUiHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      GameUiHelper owner = this.owner;
      SoundPlayer.playClickSound();
      owner.dialog.dismiss();
   }
}
