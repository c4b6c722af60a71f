/*
 * Checks the Private table screen's bet slider and Create button under Robolectric. open() sets
 * the chips, builds the screen and lets 1100 ms of looper time pass. The stake on GameUiHelper is
 * the slider progress times betStep. Creating a table needs twice the stake in chips, else an Out
 * Of Coins dialog opens. With 800 or 900 chips that dialog opens at once and Create starts
 * nothing.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import app.game.GameUiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivateTest {

    private static Private open(long chips) {
        Preference.setChips(chips);
        Private table = Robolectric.buildActivity(Private.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the title animation; taps count after a second
        return table;
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theSliderStepsByAShareOfHalfTheChipsAndSetsTheStake() {
        Private table = open(20000); // the title slides in (DispatchRunnable kind 14)
        // 20000 chips: half is 10000, in 10 steps of 1000, so progress 3 gives a stake of 3000.
        assertEquals(10, table.betSeekBar.getMax());
        assertEquals(1000, GameUiHelper.getInstance().stake);
        table.betSeekBar.setProgress(3);
        assertEquals(3000, GameUiHelper.getInstance().stake);
        assertEquals(Preference.formatAmount(3000), table.betAmountText.getText().toString());

        Private small = open(3000); // 1500/10 = 150 a step, so 3 steps of 500
        assertEquals(3, small.betSeekBar.getMax());
        assertEquals(500, small.betStep);
        // Half of 3,000,000 is 1,500,000, yet the step is 100,000.
        assertEquals(100000, open(3000000).betStep);

        Preference.setCoins(0); // a new player: 5,000 chips give 5 steps of 500, up to 2,500
        Private newPlayer = open(5000);
        assertEquals(5, newPlayer.betSeekBar.getMax());
        newPlayer.betSeekBar.setProgress(5);
        assertEquals(2500, GameUiHelper.getInstance().stake);
    }

    @Test
    public void createNeedsTwiceTheStakeElseOffersChipsThenStartsTheTable() {
        Private table = open(1900); // 2 steps of 500
        // Progress 2 gives a 1000 stake, which needs 2000 chips against the 1900 held.
        table.betSeekBar.setProgress(2);
        table.createTableButton.performClick();
        Dialog outOfCoins = ShadowDialog.getLatestDialog();
        assertEquals("Out Of Coins", title(outOfCoins));
        assertFalse(table.isFinishing());
        outOfCoins.findViewById(R.id.close).performClick();
        assertFalse(outOfCoins.isShowing());

        // A 500 stake needs 1000 chips, which 1900 covers; this tap also waits more than a second.
        table.betSeekBar.setProgress(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.createTableButton.performClick();
        assertEquals(Playing.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        assertTrue(table.isFinishing());
    }

    @Test
    public void belowAThousandChipsTheDialogOpensTheStoreAndCreateDoesNothing() {
        Preference.setCoins(20000); // diamonds do not count
        // 800 chips open the dialog during open(), before any tap.
        Private table = open(800);
        Dialog outOfCoins = ShadowDialog.getLatestDialog();
        assertEquals("Out Of Coins", title(outOfCoins));
        outOfCoins.findViewById(R.id.button1).performClick();
        assertFalse(outOfCoins.isShowing());
        assertEquals(Stores.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        // Create starts nothing while the chips are short.
        table.createTableButton.performClick();
        assertNull(shadowOf(table).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.closeButton.performClick();
        assertTrue(table.isFinishing());
        Private other = open(900);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
