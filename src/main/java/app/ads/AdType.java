/*
 * Three ad formats, each carrying a fixed display label.
 */
package app.ads;

public enum AdType {
    INTERSTITIAL("Interstitial"),
    REWARDED_VIDEO("Rewarded"),
    BANNER("Banner");

    public final String label;

    AdType(String label) {
        this.label = label;
    }
}
