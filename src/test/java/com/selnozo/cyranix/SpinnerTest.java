/*
 * Exercises the spin-wheel screen. With 0 chips a spin is refused with an out-of-coins dialog.
 * Otherwise a spin locks spin and close, charges one chip when the 4-second turn ends, and shows
 * the prize that spinIndex picks from prizeAmounts. Collect plays a 1.5 s coin animation, then
 * adds the prize and enables spinning again. Chip balances live in the static Preference store and
 * are shown with comma grouping through Preference.formatAmount.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.game.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void spinTurnsTheWheelToAPrizeAndCollectAddsItsChips() {
        // The shared SoundPlayer instance is cleared, so the screen starts without one left over
        // from earlier tests.
        SoundPlayer.instance = null;
        Preference.setChips(5000);
        Spinner screen = Robolectric.buildActivity(Spinner.class).setup().get();
        assertEquals("5,000", screen.chipsButton.getText().toString());

        screen.spinButton.performClick();
        // During the turn, spin and close are both disabled, so the wheel can be neither restarted
        // nor left midway. Close comes back once the wheel stops.
        assertFalse(screen.spinButton.isEnabled());
        assertFalse(screen.closeButton.isEnabled());
        assertEquals(View.VISIBLE, screen.payCoinText.getVisibility());
        assertEquals(View.INVISIBLE, screen.collectButton.getVisibility());
        // 4000 ms covers the whole turn. The chip is paid only at its end, taking the balance from
        // 5000 to 4999, which the second chips button shows.
        idle(4000);
        assertEquals(View.INVISIBLE, screen.payCoinText.getVisibility());
        assertEquals(4999, Preference.getChips()); // the spin's chip
        assertEquals("4,999", screen.chipsButtonOne.getText().toString());
        // The prize is read from the slot the wheel landed on, so the checks hold whichever slot
        // the spin picks.
        int prize = screen.prizeAmounts[screen.spinIndex];
        assertEquals(View.VISIBLE, screen.collectButton.getVisibility());
        assertEquals(View.VISIBLE, screen.prizeText.getVisibility());
        assertEquals(Preference.formatAmount(prize), screen.prizeText.getText().toString());
        assertTrue(screen.closeButton.isEnabled());

        screen.collectButton.performClick();
        assertEquals(View.VISIBLE, screen.coinImages[9].getVisibility());
        // The balance does not change until the collect animation ends. After 1500 ms the prize is
        // added and the tenth coin image is gone.
        assertEquals(4999, Preference.getChips());
        idle(1500);
        assertEquals(4999 + prize, Preference.getChips());
        assertEquals(View.GONE, screen.coinImages[9].getVisibility());
        assertEquals(Preference.formatAmount(4999 + prize), screen.chipsButton.getText().toString());
        assertEquals(View.VISIBLE, screen.spinButton.getVisibility());
        assertTrue(screen.spinButton.isEnabled());

        // Back is ignored on this screen; only the close button finishes it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutChipsSpinAsksToBuyChipsOrCloses() {
        // With zero chips, spin opens the dialog and leaves close enabled. button1 leads to
        // Stores, and the dialog's close starts nothing.
        Preference.setChips(0);
        Spinner screen = Robolectric.buildActivity(Spinner.class).setup().get();
        screen.spinButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Coins", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(screen.closeButton.isEnabled());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Stores.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.spinButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
