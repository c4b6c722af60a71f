/*
 * Checks that AccessibilityActionCompat constants wrap platform AccessibilityAction objects, and
 * that equality and hash codes follow the wrapped action. A fresh wrapper of ACTION_SCROLL_FORWARD
 * therefore equals the constant and has its hash, while a wrapper never equals a bare platform
 * action.
 */
package compat.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityActionCompatTest {

    @Test
    public void constantsWrapThePlatformActionsAndCompareByThem() {
        // Forward and backward are checked by their action ids, 4096 and 8192. Up and down must be
        // the very platform instances.
        assertEquals(4096, ((AccessibilityAction) AccessibilityActionCompat.SCROLL_FORWARD.value).getId());
        assertEquals(8192, ((AccessibilityAction) AccessibilityActionCompat.SCROLL_BACKWARD.value).getId());
        assertSame(AccessibilityAction.ACTION_SCROLL_UP, AccessibilityActionCompat.SCROLL_UP.value);
        assertSame(AccessibilityAction.ACTION_SCROLL_DOWN, AccessibilityActionCompat.SCROLL_DOWN.value);

        AccessibilityActionCompat forward = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_FORWARD, 0, null);
        assertEquals(forward, AccessibilityActionCompat.SCROLL_FORWARD);
        assertEquals(forward.hashCode(), AccessibilityActionCompat.SCROLL_FORWARD.hashCode());
        assertNotEquals(AccessibilityActionCompat.SCROLL_FORWARD, AccessibilityActionCompat.SCROLL_BACKWARD);
        assertNotEquals(AccessibilityActionCompat.SCROLL_UP, AccessibilityAction.ACTION_SCROLL_UP);
    }
}
