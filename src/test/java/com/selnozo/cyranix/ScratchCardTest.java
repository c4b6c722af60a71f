/*
 * Drives the scratch-card game through Robolectric. A play deals three card texts and charges one
 * coin after a short animation, and scratching a card opens ScratchWon with that card's text.
 * ScratchWon's close, back or collect sends a message through ScratchCard's static scratchHandler,
 * which resets the board and shows the stored balance again. The tests share the static Preference
 * store and scratchHandler, so each test sets the coin balance first and expects a finished board
 * to leave the handler null. Time moves by idling the main looper, not by real waiting.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;
import com.utils.ScratchTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    /**
     * The text a losing card carries. A deal must include it once among three distinct texts, and
     * ScratchWon shows it with spaces in place of the line breaks.
     */
    static final String NO_WIN = "Better\nLuck\nNext\nTime";

    /**
     * Runs every main-looper task due within ms of fake time, which lets animations and delayed
     * messages finish at once.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Strokes the finger over the card's cells, row by row, until half of them are scratched. */
    static void scratch(ScratchTextView card) {
        // One timestamp serves every event. The first event is a DOWN and each later one a MOVE,
        // so the grid is one continuous stroke. The points sit at cell centres of a 10 by 10 grid:
        // on a 200 px wide card, col 0 gives x = 10 and col 9 gives x = 190. Rows stop at 6, so 60
        // of the 100 cells are touched.
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 10; col++) {
                float x = (col + 0.5f) * card.getWidth() / 10, y = (row + 0.5f) * card.getHeight() / 10;
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
                action = MotionEvent.ACTION_MOVE;
            }
        }
    }

    @Test
    public void playDealsScratchingRevealsAndBackFromScratchWonResetsTheBoard() {
        // The balance is set before the activity is built, so its creation already shows 5.
        Preference.setCoins(5);
        ScratchCard screen = Robolectric.buildActivity(ScratchCard.class).setup().get();
        assertEquals("5", screen.coinsView.getText().toString());
        screen.playButton.performClick();

        Set<String> texts = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, screen.coverViews[i].getVisibility());
            assertEquals(View.VISIBLE, screen.scratchCards[i].getVisibility());
            String text = screen.scratchCards[i].getText().toString();
            // A text is either the losing text or a whole number from 0 to 9999. The ||
            // short-circuit means parseInt runs only on the other texts.
            assertTrue(text, text.equals(NO_WIN) || Integer.parseInt(text) >= 0 && Integer.parseInt(text) < 10000);
            texts.add(text);
        }
        // Three entries in the set prove that no two cards repeat.
        assertEquals(3, texts.size());
        assertTrue(texts.contains(NO_WIN));
        assertEquals(screen.getString(R.string.start_game_msg), screen.messageView.getText().toString());
        assertEquals(View.VISIBLE, screen.messageView.getVisibility());
        assertEquals(View.INVISIBLE, screen.playButton.getVisibility());
        assertFalse(screen.playButton.isClickable());
        assertEquals(View.VISIBLE, screen.payCoinText.getVisibility());
        // After 1100 ms the coin is charged. The "-1" label is hidden and its translation is back
        // at 0, so the next play starts it from rest.
        idle(1100); // the "-1" drop ends: one diamond is paid
        assertEquals(4, Preference.getCoins());
        assertEquals("4", screen.coinsView.getText().toString());
        assertEquals(View.INVISIBLE, screen.payCoinText.getVisibility());
        assertEquals(0f, screen.payCoinText.getTranslationY(), 0f);

        // Half of the second card scratched: ScratchWon opens with its text, once per deal.
        scratch(screen.scratchCards[1]);
        // getNextStartedActivity consumes the recorded intent. The later null therefore shows that
        // scratching a second card in the same deal starts nothing more.
        Intent won = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScratchWon.class.getName(), won.getComponent().getClassName());
        assertEquals(screen.scratchCards[1].getText().toString(), won.getStringExtra("getscratchcoins"));
        scratch(screen.scratchCards[2]);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // ScratchWon's close sends 1001: the board is reset and the balance shown again.
        Preference.setCoins(42);
        ScratchWon scratchWon = Robolectric.buildActivity(ScratchWon.class, won).setup().get();
        scratchWon.closeButton.performClick();
        // The close's message goes through the main looper, so a short idle lets the handler reset
        // the board before it is checked.
        idle(10);
        assertTrue(scratchWon.isFinishing());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, screen.coverViews[i].getVisibility());
            assertEquals(View.GONE, screen.scratchCards[i].getVisibility());
        }
        assertEquals(View.GONE, screen.messageView.getVisibility());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
        assertTrue(screen.playButton.isClickable());
        assertEquals("42", screen.coinsView.getText().toString());

        screen.closeView.performClick();
        assertTrue(screen.isFinishing());
        assertNull(ScratchCard.scratchHandler);
    }

    @Test
    public void theLastDiamondPaysOnePlayThenPlayAsksToBuyChipsOrCloses() {
        // With one coin, one play takes the balance to 0 once the charge animation ends.
        Preference.setCoins(1);
        ScratchCard screen = Robolectric.buildActivity(ScratchCard.class).setup().get();
        screen.playButton.performClick();
        idle(1100);
        assertEquals("0", screen.coinsView.getText().toString());
        // A Message whose arg1 is 1001, the value ScratchWon's close sends, resets the board
        // without opening ScratchWon.
        Message reset = new Message();
        reset.arg1 = 1001; // as ScratchWon's close sends
        ScratchCard.scratchHandler.sendMessage(reset);
        idle(10);
        // At zero coins, play shows the out-of-coins dialog instead of dealing. The covers stay
        // visible and nothing is charged.
        screen.playButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Coins", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, screen.coverViews[0].getVisibility());
        assertEquals(0, Preference.getCoins());
        // button1 dismisses the dialog and opens Stores. The close view dismisses it and starts
        // nothing, which the null next intent confirms.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Stores.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.playButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close).getVisibility());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back finishes the board as the close view does, and it also leaves the handler null.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(ScratchCard.scratchHandler);
    }

    @Test
    public void scratchWonCollectAddsTheDiamondsAndAfterTheLastCoinResetsTheBoard() {
        Preference.setCoins(10);
        ScratchCard board = Robolectric.buildActivity(ScratchCard.class).setup().get();
        board.playButton.performClick();
        ScratchWon screen = Robolectric.buildActivity(ScratchWon.class,
                new Intent().putExtra("getscratchcoins", "1234")).setup().get();
        assertEquals("Congratulations", screen.messageText.getText().toString());
        assertEquals("1234", screen.coinMessageText.getText().toString());
        assertEquals(View.VISIBLE, screen.collectButton.getVisibility());

        screen.collectButton.performClick();
        // 10 - 1 + 1234 = 1243. Collect also disables its own button, so a second tap cannot add
        // the prize again, and it records the ad origin on Dashboard's shared game config.
        assertEquals(1243, Preference.getCoins()); // 10, less the play's diamond, plus 1234
        assertFalse(screen.collectButton.isEnabled());
        assertEquals("ScratchcardCollectBtn", Dashboard.gameConfig.adOrigin);
        // 2100 ms covers the coin animation. By then ScratchWon has finished, its last coin view
        // (index 14) is detached from the root layout, and the board is reset with the new
        // balance.
        idle(2100);
        assertTrue(screen.isFinishing());
        assertEquals(-1, screen.rootLayout.indexOfChild(screen.coinViews[14]));
        assertEquals(View.VISIBLE, board.playButton.getVisibility());
        assertEquals("1243", board.coinsView.getText().toString());

        board.playButton.performClick();
        ScratchWon noWin = Robolectric.buildActivity(ScratchWon.class,
                new Intent().putExtra("getscratchcoins", NO_WIN)).setup().get();
        // The losing text's line breaks appear as spaces. Neither collect nor the coin store text
        // is visible, so close or back is the only way out.
        assertEquals("Better Luck Next Time", noWin.messageText.getText().toString());
        assertEquals(View.INVISIBLE, noWin.collectButton.getVisibility());
        assertEquals(View.INVISIBLE, noWin.coinStoreText.getVisibility());
        // Back resets the board as close does.
        noWin.onBackPressed();
        idle(10);
        assertTrue(noWin.isFinishing());
        assertEquals(View.VISIBLE, board.playButton.getVisibility());
    }
}
