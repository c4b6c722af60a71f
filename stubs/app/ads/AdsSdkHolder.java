// Stand-in for the ad SDK's holder of its global container (see SdkSettings).
package app.ads;

public final class AdsSdkHolder {
    public static final SdkSettings container = SdkSettings.INSTANCE;
}
