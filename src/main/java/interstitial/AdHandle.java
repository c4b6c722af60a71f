package interstitial;

/**
 * An ad that the SDK's callbacks and notifiers are about: it can be shown, and it names its location.
 */
public interface AdHandle {
    void show();

    String getLocation();
}
