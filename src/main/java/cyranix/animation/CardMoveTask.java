/*
 * Runs one step of the table flow chosen by action: 0 deals again through dealHand, 1 settles a
 * finished trick, and any other value plays the coin deal animation. The trick step finds the
 * winner among the cards in tableCards and slides every played card toward that seat. It then
 * plays a sound, resets the trick state, and either calls the winner's turn or, when myCards is
 * empty, schedules ScoreOrSpinRunnable. Delayed follow-ups go through Playing.gameHandler with
 * postDelayed, and most of them are skipped when that handler is null. The coin path also stops
 * early once the activity is finishing.
 */
package cyranix.animation;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.game.SoundPlayer;
import com.selnozo.cyranix.Playing;
import com.utils.Preference;

public final class CardMoveTask implements Runnable {

	/**
	 * 0 calls dealHand, 1 settles the trick, and any other value runs the coin deal animation.
	 */
	public final int action;
	public final Playing playing;

	@Override
	public final void run() {
		switch (this.action) {
		default: {
			// INVISIBLE, not GONE, so the four panels keep their layout space while hidden.
			playing.bottomBoot.setVisibility(View.INVISIBLE);
			playing.leftBoot.setVisibility(View.INVISIBLE);
			playing.topBoot.setVisibility(View.INVISIBLE);
			playing.rightBoot.setVisibility(View.INVISIBLE);

			// The four panels are hidden even when the activity is finishing; only the sound, the
			// coin animation and the board clear are skipped.
			if (!playing.isFinishing()) {
				playing.gameUi.getClass();
				SoundPlayer.playClickSound();
			} else {
				return;
			}

			// All deal views share one set of layout params, centred on the screen.
			final ImageView[] dealviews = playing.coinIcons;
			// Integer scaling from a 1280-wide design: longSide 1920 gives 1920*48/1280 = 72
			// pixels square.
			final int dealSize = playing.gameUi.longSide * 48 / 1280;
			final FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(dealSize, dealSize);
			// The margins put each deal view's centre at the screen centre.
			dlp.leftMargin = playing.gameUi.longSide / 2 - dealSize / 2;
			dlp.topMargin = playing.gameUi.shortSide / 2 - dealSize / 2;
			// Seven views are used, so coinIcons must hold at least seven entries.
			for (int j = 0; j < 7; j++) {
				final ImageView dealview = dealviews[j];
				dealview.setLayoutParams(dlp);
			}

			// Timing in ms: the first coin waits 400 ms, each later coin waits 40 ms more, and
			// each slide lasts 500 ms.
			int anima_start = 400;
			int anima_duration = 500;
			int frac_interval = 40;

			final float anchorx = dlp.leftMargin;
			final float anchory = dlp.topMargin;
			// The target corner is the bet coin icon's absolute position on screen.
			final float shiftx = Playing.getAbsoluteLeft(playing.betCoinIcon);
			final float shifty = Playing.getAbsoluteTop(playing.betCoinIcon);

			final TranslateAnimation[] anis = new TranslateAnimation[7];

			// Each card starts a little later than the previous one.
			for (int aidx = 0; aidx < 7; aidx++) {
				// Each delta is the deck's corner minus the view's starting corner, so every card
				// travels from the centre to the deck.
				anis[aidx] = new TranslateAnimation(0, shiftx - anchorx, 0, shifty - anchory);
				anis[aidx].setFillAfter(false);
				anis[aidx].setDuration(anima_duration);
				anis[aidx].setStartOffset(anima_start);

				// Offsets come out 400, 440, up to 640 ms, so the last coin lands at 640 + 500 =
				// 1140 ms.
				anima_start = anima_start + frac_interval;
			}

			for (int k = 0; k < 7; k++) {
				dealviews[k].setVisibility(View.VISIBLE);
				dealviews[k].startAnimation(anis[k]);
				// The end handler is attached after the start call; each one gets the coin's index
				// k and mode 0.
				anis[k].setAnimationListener(new AnimationEndAction(playing, k, 0));
			}

			final Handler handler = Playing.gameHandler;
			if (handler != null) {
				// ClearBoardTask with mode 3 runs 3000 ms after this step, well after the last
				// coin lands at 1140 ms; with no handler nothing is posted.
				handler.postDelayed(new ClearBoardTask(playing, 3), 3000);
			}
			break;
		}
		case 1: {
			// Set when any table card contains "K"; the winner is then looked up with "K" instead
			// of leadSuit.
			boolean diamond = false;
			for (int j = 0; j < playing.tableCards.size(); j++) {
				if (((String) playing.tableCards.get(j)).contains("K")) {
					diamond = true;
				}
			}
			final int phase;
			if (diamond) {
				phase = playing.findTrickWinner("K");
			} else {
				phase = playing.findTrickWinner(playing.leadSuit);
			}

			// playerSeat stays 0 while the cards fly; the winning seat is stored only after the
			// table is reset below.
			playing.playerSeat = 0;
			// phase is the winning seat, 1 to 4, and each branch slides all four played cards
			// toward that seat's point. Any other value skips the animations, but the reset below
			// still runs.
			if (phase == 1) {

				final AnimationSet aniset1;
				final AnimationSet aniset2;
				final AnimationSet aniset3;
				final Animation anim_b1;
				{
					aniset1 = new AnimationSet(true);
					// The card spins about its own centre.
					// The 50 ms offset plus 200 ms ends with the 250 ms move.
					Animation rotate_ani1 = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani1.setStartOffset(50);
					rotate_ani1.setDuration(200);
					aniset1.addAnimation(rotate_ani1);

					// Seat 1's target is x 0 and the absolute top of bottomUserFrame.
					final float anchorx = 0;
					final float anchory = Playing.getAbsoluteTop(playing.bottomUserFrame);
					final float shiftx = playing.bottomX;
					final float shifty = playing.bottomY;
					// The delta is target minus the card's own offset, so all four cards land on
					// the same point: x 0, y the top of the player's seat.
					Animation trans_ani1 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani1.setDuration(250);
					aniset1.addAnimation(trans_ani1);
					aniset1.setFillAfter(false);
				}

				{
					aniset2 = new AnimationSet(true);
					// In this branch the bottom card turns 180 degrees, the left 90, the right
					// -90, and the top card does not turn; all four share the same 250 ms slide.
					Animation rotate_ani2 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani2.setStartOffset(50);
					rotate_ani2.setDuration(200);
					aniset2.addAnimation(rotate_ani2);

					final float anchorx = 0;
					final float anchory = Playing.getAbsoluteTop(playing.bottomUserFrame);
					final float shiftx = playing.sideMargin;
					final float shifty = playing.sideTop;
					Animation trans_ani2 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani2.setDuration(250);
					aniset2.addAnimation(trans_ani2);
					aniset2.setFillAfter(false);
				}

				{
					// The top card only slides, with no spin.
					final float anchorx = 0;
					final float anchory = Playing.getAbsoluteTop(playing.bottomUserFrame);
					final float shiftx = playing.topX;
					final float shifty = playing.topY;
					anim_b1 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					anim_b1.setDuration(250);
					anim_b1.setFillAfter(false);
				}

				{
					aniset3 = new AnimationSet(true);
					Animation rotate_ani3 = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani3.setStartOffset(50);
					rotate_ani3.setDuration(200);
					aniset3.addAnimation(rotate_ani3);

					final float anchorx = 0;
					final float anchory = Playing.getAbsoluteTop(playing.bottomUserFrame);
					final float shiftx = playing.rightX;
					final float shifty = playing.rightY;
					Animation trans_ani3 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani3.setDuration(250);
					aniset3.addAnimation(trans_ani3);
					aniset3.setFillAfter(false);
				}

				playing.bottomPlayedCard.startAnimation(aniset1);
				playing.leftPlayedCard.startAnimation(aniset2);
				playing.topPlayedCard.startAnimation(anim_b1);
				playing.rightPlayedCard.startAnimation(aniset3);

				final Handler h = Playing.gameHandler;
				if (h != null) {
					// Posted after 250 ms, the length of every slide; both int arguments equal the
					// winning seat here.
					h.postDelayed(new DelayedMoveTask(playing, phase, 1), 250);
				}
			} else if (phase == 2) {

				final AnimationSet aniset1;
				final AnimationSet aniset2;
				final AnimationSet aniset3;
				final Animation anim_b2;
				{
					aniset1 = new AnimationSet(true);
					Animation rotate_ani1 = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani1.setStartOffset(50);
					rotate_ani1.setDuration(200);
					aniset1.addAnimation(rotate_ani1);

					// Seat 2's target is the left seat's card position. For example, with bottomX
					// 600 and leftUserX 40, the bottom card slides by 40 - 600 = -560 pixels.
					final float anchorx = playing.leftUserX;
					final float anchory = playing.leftUserY;
					final float shiftx = playing.bottomX;
					final float shifty = playing.bottomY;
					Animation trans_ani1 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani1.setDuration(250);
					aniset1.addAnimation(trans_ani1);
					aniset1.setFillAfter(false);
				}

				{
					aniset2 = new AnimationSet(true);
					Animation rotate_ani2 = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani2.setStartOffset(50);
					rotate_ani2.setDuration(200);
					aniset2.addAnimation(rotate_ani2);

					final float anchorx = playing.leftUserX;
					final float anchory = playing.leftUserY;
					final float shiftx = playing.sideMargin;
					final float shifty = playing.sideTop;
					Animation trans_ani2 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani2.setDuration(250);
					aniset2.addAnimation(trans_ani2);
					aniset2.setFillAfter(false);
				}

				{
					aniset3 = new AnimationSet(true);
					Animation rotate_ani3 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani3.setStartOffset(50);
					rotate_ani3.setDuration(200);
					aniset3.addAnimation(rotate_ani3);

					final float anchorx = playing.leftUserX;
					final float anchory = playing.leftUserY;
					final float shiftx = playing.topX;
					final float shifty = playing.topY;
					Animation trans3_ani3 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans3_ani3.setDuration(250);
					trans3_ani3.setFillAfter(false);
					aniset3.addAnimation(trans3_ani3);
					aniset3.setFillAfter(false);
				}

				{
					// In this branch the right card is the one that only slides.
					final float anchorx = playing.leftUserX;
					final float anchory = playing.leftUserY;
					final float shiftx = playing.rightX;
					final float shifty = playing.rightY;
					anim_b2 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					anim_b2.setDuration(250);
					anim_b2.setFillAfter(false);
				}

				playing.bottomPlayedCard.startAnimation(aniset1);
				playing.leftPlayedCard.startAnimation(aniset2);
				playing.topPlayedCard.startAnimation(aniset3);
				playing.rightPlayedCard.startAnimation(anim_b2);

				final Handler h = Playing.gameHandler;
				if (h != null) {
					h.postDelayed(new DelayedMoveTask(playing, phase, 2), 250);
				}
			} else if (phase == 3) {

				final Animation anim_b3;
				final AnimationSet aniset2;
				final AnimationSet aniset3;
				final AnimationSet aniset4;
				{
					// Seat 3's target is the top seat's card position; here the bottom card only
					// slides.
					final float anchorx = playing.topUserX;
					final float anchory = playing.topUserY;
					final float shiftx = playing.bottomX;
					final float shifty = playing.bottomY;
					anim_b3 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					anim_b3.setDuration(250);
					anim_b3.setFillAfter(false);
				}

				{
					aniset2 = new AnimationSet(true);
					final Animation rotate_ani2 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani2.setStartOffset(50);
					rotate_ani2.setDuration(200);
					aniset2.addAnimation(rotate_ani2);

					final float anchorx = playing.topUserX;
					final float anchory = playing.topUserY;
					final float shiftx = playing.sideMargin;
					final float shifty = playing.sideTop;
					final Animation trans2_ani2 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans2_ani2.setDuration(250);
					aniset2.addAnimation(trans2_ani2);
					aniset2.setFillAfter(false);
				}

				{
					aniset3 = new AnimationSet(true);
					final Animation rotate_ani3 = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani3.setStartOffset(50);
					rotate_ani3.setDuration(200);
					aniset3.addAnimation(rotate_ani3);

					final float anchorx = playing.topUserX;
					final float anchory = playing.topUserY;
					final float shiftx = playing.topX;
					final float shifty = playing.topY;
					final Animation trans_ani4 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani4.setDuration(250);
					trans_ani4.setFillAfter(false);
					aniset3.addAnimation(trans_ani4);
					aniset3.setFillAfter(false);
				}

				{
					aniset4 = new AnimationSet(true);
					final Animation rotate_ani5 = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani5.setStartOffset(50);
					rotate_ani5.setDuration(200);
					aniset4.addAnimation(rotate_ani5);

					final float anchorx = playing.topUserX;
					final float anchory = playing.topUserY;
					final float shiftx = playing.rightX;
					final float shifty = playing.rightY;
					final Animation trans_ani5 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani5.setDuration(250);
					trans_ani5.setFillAfter(false);
					aniset4.addAnimation(trans_ani5);
				}
				playing.bottomPlayedCard.startAnimation(anim_b3);
				playing.leftPlayedCard.startAnimation(aniset2);
				playing.topPlayedCard.startAnimation(aniset3);
				playing.rightPlayedCard.startAnimation(aniset4);

				final Handler h = Playing.gameHandler;
				if (h != null) {
					h.postDelayed(new DelayedMoveTask(playing, phase, 3), 250);
				}
			} else if (phase == 4) {

				final AnimationSet aniset1;
				final Animation anim_b4;
				final AnimationSet aniset3;
				final AnimationSet aniset4;
				{
					aniset1 = new AnimationSet(true);
					final Animation rotate_ani1 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani1.setStartOffset(50);
					rotate_ani1.setDuration(200);
					aniset1.addAnimation(rotate_ani1);

					// Seat 4's target is the right seat's card position.
					final float anchorx = playing.rightUserX;
					final float anchory = playing.rightUserY;
					final float shiftx = playing.bottomX;
					final float shifty = playing.bottomY;
					final Animation trans_ani1 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani1.setDuration(250);
					trans_ani1.setFillAfter(false);
					aniset1.addAnimation(trans_ani1);
					aniset1.setFillAfter(false);
				}

				{
					// In this branch the left card is the one that only slides.
					final float x1 = playing.rightUserX;
					final float y1 = playing.rightUserY;
					final float x2 = playing.sideMargin;
					final float y2 = playing.sideTop;
					anim_b4 = new TranslateAnimation(0, x1 - x2, 0, y1 - y2);
					anim_b4.setDuration(250);
					anim_b4.setFillAfter(false);
				}

				{
					aniset3 = new AnimationSet(true);
					final Animation rotate_ani3 = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani3.setStartOffset(50);
					rotate_ani3.setDuration(200);
					aniset3.addAnimation(rotate_ani3);

					final float anchorx = playing.rightUserX;
					final float anchory = playing.rightUserY;
					final float shiftx = playing.topX;
					final float shifty = playing.topY;
					final Animation trans_ani3 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani3.setDuration(250);
					trans_ani3.setFillAfter(false);
					aniset3.addAnimation(trans_ani3);
					aniset3.setFillAfter(false);
				}

				{
					aniset4 = new AnimationSet(true);
					Animation rotate_ani4 = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_ani4.setStartOffset(50);
					rotate_ani4.setDuration(200);
					aniset4.addAnimation(rotate_ani4);

					final float anchorx = playing.rightUserX;
					final float anchory = playing.rightUserY;
					final float shiftx = playing.rightX;
					final float shifty = playing.rightY;
					final Animation trans_ani4 = new TranslateAnimation(0, anchorx - shiftx, 0, anchory - shifty);
					trans_ani4.setDuration(250);
					trans_ani4.setFillAfter(false);
					aniset4.addAnimation(trans_ani4);
				}

				playing.bottomPlayedCard.startAnimation(aniset1);
				playing.leftPlayedCard.startAnimation(anim_b4);
				playing.topPlayedCard.startAnimation(aniset3);
				playing.rightPlayedCard.startAnimation(aniset4);

				final Handler h = Playing.gameHandler;
				if (h != null) {
					h.postDelayed(new DelayedMoveTask(playing, phase, 4), 250);
				}
			}

			playing.gameUi.getClass();
			try {
				// The trick sound plays only when sound is on, the app is in the foreground and
				// the keyguard is unlocked; any exception is printed and the reset still follows.
				if (Preference.isSoundOn() && SoundPlayer.isAppInForeground() && !SoundPlayer.isKeyguardLocked()) {
					SoundPlayer.soundPool.play(SoundPlayer.hathSoundId, 100f, 100f, 1, 0, 1f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The reset happens right after the slides start, so tableCards is already empty when
			// the delayed move task runs 250 ms later.
			playing.tableCards.clear();
			playing.leadSuit = "N";
			// The winner found above becomes the seat to move.
			playing.playerSeat = phase;

			final int size = playing.myCards.size();

			// An empty played pile schedules ScoreOrSpinRunnable after 550 ms instead of a turn.
			// Anything thrown while posting is only printed.
			if (size <= 0) {
				try {
					Playing.gameHandler.postDelayed(new androidx.activity.ScoreOrSpinRunnable(this, 12), 550);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// playSeatTurn is called with the winning seat while the 250 ms slides are still
				// running.
				playing.playSeatTurn(phase);
			}
			break;
		}
		case 0:
			// GameAnimationListener action 3 also calls dealHand, after each dealing animation
			// ends.
			playing.dealHand();
			break;

		}
	}

	public CardMoveTask(final Playing play, final int act) {
		this.action = act;
		this.playing = play;
	}
}
