/*
 * Tests three CompatUtils helpers under Robolectric: turning an error string into a Status,
 * merging two strings character by character, and building an interpolator from animation XML. The
 * status cases show how the string is read. It is split at its first colon, and the trimmed part
 * before the colon picks the code. A known name keeps only the text after the colon as the
 * message, while an unknown name falls to 17499 and keeps the whole trimmed text.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    /**
     * Checks both the numeric code and the message, so a case with the right code but a dropped or
     * changed message still fails.
     */
    private static void assertStatus(int code, String message, Status status) {
        assertEquals(code, status.getStatusCode());
        assertEquals(message, status.getStatusMessage());
    }

    @Test
    public void errorMessagesMapToStatusCodes() {
        assertStatus(17007, "taken", CompatUtils.statusFromMessage("EMAIL_EXISTS : taken"));
        assertStatus(17011, null, CompatUtils.statusFromMessage("USER_NOT_FOUND"));
        // Only the first colon splits, so the rest of the string, "a:b", stays whole as the
        // message.
        assertStatus(18001, "a:b", CompatUtils.statusFromMessage("USER_CANCELLED: a:b"));
        // The unknown name keeps both trimmed parts, joined again as "FOO:bar". With no colon the
        // name alone is the message, and an empty string gives no message at all.
        assertStatus(17499, "FOO:bar", CompatUtils.statusFromMessage("FOO : bar"));
        assertStatus(17499, "FOO", CompatUtils.statusFromMessage("FOO"));
        assertStatus(17499, null, CompatUtils.statusFromMessage(""));
        // The empty input above maps to 17499, but a null code passed straight to
        // statusFromErrorCode throws instead.
        assertThrows(NullPointerException.class, () -> CompatUtils.statusFromErrorCode(null, "x"));
    }

    @Test
    public void interleaveNeedsTheFirstStringEqualOrOneLonger() {
        // Characters alternate, starting with the first string, so "ace" and "bd" give a, b, c, d,
        // e. The first string may be one longer, to supply the last character.
        assertEquals("abcde", CompatUtils.interleave("ace", "bd"));
        assertEquals("abcd", CompatUtils.interleave("ac", "bd"));
        // A second string longer than the first, or a first string longer by two, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.interleave("ab", "abc"));
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.interleave("abc", "a"));
    }

    @Test
    public void interpolatorXmlIsReadByElementNameAndUnknownNamesFail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Framework interpolator resources are recognised by their root element.
        // accelerateInterpolator yields the platform class, while pathInterpolator yields the
        // library's XmlPathInterpolator.
        assertTrue(CompatUtils.loadInterpolator(context,
                context.getResources().getAnimation(android.R.anim.accelerate_interpolator)) instanceof AccelerateInterpolator);
        assertTrue(CompatUtils.loadInterpolator(context,
                context.getResources().getAnimation(android.R.interpolator.fast_out_slow_in)) instanceof animation.XmlPathInterpolator);
        // fade_in is an alpha animation rather than an interpolator, so its alpha root element
        // reaches the unknown-name branch, and the message quotes that name.
        RuntimeException unknown = assertThrows(RuntimeException.class, () -> CompatUtils.loadInterpolator(context,
                context.getResources().getAnimation(android.R.anim.fade_in)));
        assertEquals("Unknown interpolator name: alpha", unknown.getMessage());
    }
}
