package app.lifecycle;

/**
 * Whether the app is in the foreground; VisibilityObserver keeps the flag in step with the lifecycle.
 */
public class AppLifecycleTracker {
    public boolean inForeground;
}
