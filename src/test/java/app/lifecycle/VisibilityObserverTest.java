/*
 * Drives a VisibilityObserver with lifecycle events and reads the inForeground flag of the
 * AppLifecycleTracker it was built with. The test checks that ON_START sets the flag, ON_STOP
 * clears it, and pause and resume change nothing.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;

public class VisibilityObserverTest {

    @Test
    public void startAndStopSetTheForegroundFlagWhileResumeAndPauseLeaveIt() {
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        VisibilityObserver observer = new VisibilityObserver(tracker);
        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertTrue(tracker.inForeground);
        // Pause follows start here, so a flag that stays true shows ON_PAUSE does not clear it.
        // Resume after stop shows ON_RESUME does not set it.
        observer.onStateChanged(null, Lifecycle.Event.ON_PAUSE);
        assertTrue(tracker.inForeground);
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(tracker.inForeground);
        observer.onStateChanged(null, Lifecycle.Event.ON_RESUME);
        assertFalse(tracker.inForeground);
    }
}
