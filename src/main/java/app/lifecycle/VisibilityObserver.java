/*
 * Keeps the tracker's inForeground flag in step with lifecycle events. ON_START sets it, ON_STOP
 * clears it, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.AndroidUtils;

public final class VisibilityObserver implements LifecycleEventObserver {
    public final AppLifecycleTracker tracker;

    public VisibilityObserver(AppLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AndroidUtils.checkParameterNotNull(this.tracker, "this$0");
        // The observed owner is whichever one this observer is registered on; the flag follows
        // that owner's start and stop events.
        if (event == Lifecycle.Event.ON_START) {
            this.tracker.inForeground = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.tracker.inForeground = false;
        }
    }
}
