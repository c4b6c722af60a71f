/*
 * Wraps an accessibility action object and, in the static block, builds one instance per standard
 * action id. It keeps four of them in fields and drops the rest right after construction. What
 * value holds depends on the running API level, as the constructor describes. equals and hashCode
 * look only at value, so wrappers around equal actions match, and wrappers whose value is null all
 * match each other. The constructor does not store its class argument.
 */
package compat.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Kept instance for id 4096. It is built with a null action, so from API 21 it holds a newly
     * made platform action rather than a shared platform constant.
     */
    public static final AccessibilityActionCompat SCROLL_FORWARD;
    /**
     * Same pattern as SCROLL_FORWARD, for id 8192.
     */
    public static final AccessibilityActionCompat SCROLL_BACKWARD;
    /**
     * Kept instance given the platform ACTION_SCROLL_UP from API 23; on API 21 and 22 the
     * constructor makes an action from android.R.id.accessibilityActionScrollUp instead.
     */
    public static final AccessibilityActionCompat SCROLL_UP;
    /**
     * Same pattern as SCROLL_UP, with the scroll-down constant and resource id.
     */
    public static final AccessibilityActionCompat SCROLL_DOWN;
    /**
     * The wrapped platform action or null; it is the only state that equals and hashCode read.
     */
    public final Object value;

    /**
     * Below API 21 the value is action as given, which is null for every constant built here. From
     * API 21 on, a non-null action is kept, and a null one is replaced by a new platform action
     * with the id and no label.
     */
    public AccessibilityActionCompat(Object action, int id, Class commandClass) {
        // The platform action class is constructed only in the else branch, so on levels below 21
        // it is never constructed here.
        if (Build.VERSION.SDK_INT < 21 || action != null) {
            this.value = action;
        } else {
            // Example: SCROLL_FORWARD on API 25 reaches this line with id 4096 and gets a new
            // action whose label is null.
            this.value = new AccessibilityNodeInfo.AccessibilityAction(id, null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherValue = ((AccessibilityActionCompat) obj).value;
        Object ownValue = this.value;
        // Two null values count as equal, so below API 21 all instances built in the static block
        // equal one another. A non-null value defers to its own equals, and otherValue is passed
        // even when it is null.
        if (ownValue == null) {
            if (otherValue != null) {
                return false;
            }
            return true;
        } else if (!ownValue.equals(otherValue)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals: a null value maps to 0, so every null-valued wrapper gets the same hash.
        Object value = this.value;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    static {
        // Ids 1 to 2097152 double at each step, 2 to the power 0 through 21. Of these 22
        // instances, only the two assigned to fields below are kept.
        new AccessibilityActionCompat(null, 1, null);
        new AccessibilityActionCompat(null, 2, null);
        new AccessibilityActionCompat(null, 4, null);
        new AccessibilityActionCompat(null, 8, null);
        new AccessibilityActionCompat(null, 16, null);
        new AccessibilityActionCompat(null, 32, null);
        new AccessibilityActionCompat(null, 64, null);
        new AccessibilityActionCompat(null, 128, null);
        // The handler class is passed but the constructor discards it, so the resulting value is
        // the same as if null were passed.
        new AccessibilityActionCompat(null, 256, ActionPressHandler.class);
        new AccessibilityActionCompat(null, 512, ActionPressHandler.class);
        new AccessibilityActionCompat(null, 1024, ActionScrollHandler.class);
        new AccessibilityActionCompat(null, 2048, ActionScrollHandler.class);
        SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null);
        SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null);
        new AccessibilityActionCompat(null, 16384, null);
        new AccessibilityActionCompat(null, 32768, null);
        new AccessibilityActionCompat(null, 65536, null);
        new AccessibilityActionCompat(null, 131072, ActionSelectionHandler.class);
        new AccessibilityActionCompat(null, 262144, null);
        new AccessibilityActionCompat(null, 524288, null);
        new AccessibilityActionCompat(null, 1048576, null);
        new AccessibilityActionCompat(null, 2097152, ActionHandler.class);
        // From here on, ids come from android.R.id resources, and a platform constant is passed
        // when the running level has it. On API 21 and 22 the null fallback builds each action
        // from its resource id.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, ActionScrollToHandler.class);
        SCROLL_UP = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null);
        SCROLL_DOWN = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null);
        // The page actions are gated at API 29, so on API 23 to 28 they are also rebuilt from
        // their ids.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null);
        // Gated at API 24; later actions below are gated at API 26, 28 and 30.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, ActionProgressHandler.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, ActionMoveHandler.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null);
        // The drag actions require API 32, and the final entry requires API 33.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null);
    }
}
