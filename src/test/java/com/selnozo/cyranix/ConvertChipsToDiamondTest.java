/*
 * Runs the chip-to-diamond conversion screen under Robolectric with a 5000-chip balance. The test
 * types amounts, taps convert, and reads the dialogs shown and the chip and coin balances in
 * Preference. Typing 2500 previews "2 Diamond", and converting deducts the full 2500 typed chips
 * while adding 2 coins. A second 2500 against the remaining 2500 is refused, so the balance must
 * be strictly larger than the typed amount.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvertChipsToDiamondTest {

    /**
     * Reads the most recent AlertDialog, so each call checks the dialog raised by the click just
     * before it.
     */
    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void convertsTypedChipsWhileTheBalanceIsLarger() {
        Preference.setChips(5000);
        ConvertChipsToDiamond screen = Robolectric.buildActivity(ConvertChipsToDiamond.class).setup().get();

        // Nothing typed: nothing to convert.
        screen.convertButton.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        screen.diamondInput.setText("2500");
        assertEquals("2 Diamond", screen.chipsText.getText().toString());
        screen.convertButton.performClick();
        assertDialog("Success", "Successfully Converted 2 Diamond.");
        assertEquals(2500, Preference.getChips());
        assertEquals(2, Preference.getCoins());
        // After a successful conversion the preview text is cleared and the input is reset to "0",
        // ready for the next amount.
        assertEquals("", screen.chipsText.getText().toString());
        assertEquals("0", screen.diamondInput.getText().toString());

        // The whole balance is not enough.
        screen.diamondInput.setText("2500");
        screen.convertButton.performClick();
        // Both balances are unchanged after the refusal, so a failed conversion writes nothing to
        // Preference.
        assertDialog("Alert", "You don't have enough chips..!");
        assertEquals(2500, Preference.getChips());
        assertEquals(2, Preference.getCoins());

        // The close button finishes the activity, which isFinishing reports.
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
