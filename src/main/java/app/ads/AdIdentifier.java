/*
 * Immutable record of an ad's type, location and id, each set once by the constructor.
 */
package app.ads;

public final class AdIdentifier {
    public final AdType adType;
    public final String location;
    public final String adId;

    public AdIdentifier(AdType adType, String location, String adId) {
        super();
        this.adType = adType;
        this.location = location;
        this.adId = adId;
    }
}
