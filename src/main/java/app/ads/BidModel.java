/*
 * Holds one bid from a bid response as an immutable value: ids, price, billing and creative data,
 * markup and an extension object. The constructor checks every reference argument before storing
 * it, and equals, hashCode and toString all cover the same seven fields. Two bids are therefore
 * equal only when every field matches.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static app.util.AndroidUtils.areEqual;
import static app.util.AndroidUtils.checkParameterNotNull;

/**
 *
 * A data transfer object for the bid response for an impression
 *
 * */

public final class BidModel {
    @NonNull
    public final String bidId;

    @NonNull
    public final String impressionId;

    /**
     * Price of the bid
     **/

    public final double price;

    /**
     * Billing notice URL
     **/
    @NonNull
    public final String billingUrl;

    /**
     * Creative id
     **/
    @NonNull
    public final String creativeId;

    /**
     * Markup for the ad
     **/
    @NonNull
    public final String adMarkup;

    /**  Extensions of the bid.
     */
    @NonNull
    public final BidExtension extension;

    /**
     * The primitive price cannot be null, so it is the only argument left unchecked.
     */
    public BidModel(
            @NonNull String bidId,
            @NonNull String impressionId,
            double price,
            @NonNull String billingUrl,
            @NonNull String creativeId,
            @NonNull String adMarkup,
            @NonNull BidExtension extension
    ) {
        // Each check is labelled with the short key that toString also prints (id, impid, burl,
        // crid, adm, ext), so a failure names the field as it appears in the string form.
        checkParameterNotNull(bidId, "id");
        checkParameterNotNull(impressionId, "impid");
        checkParameterNotNull(billingUrl, "burl");
        checkParameterNotNull(creativeId, "crid");
        checkParameterNotNull(adMarkup, "adm");
        checkParameterNotNull(extension, "ext");
        this.bidId = bidId;
        this.impressionId = impressionId;
        this.price = price;
        this.billingUrl = billingUrl;
        this.creativeId = creativeId;
        this.adMarkup = adMarkup;
        this.extension = extension;
    }

    /**
     * Folds the fields in declaration order with the multiplier 31: for fields hashing to a, b, c,
     * the result is (31*a + b)*31 + c, and so on for all seven. The order must match across
     * instances so that equal bids hash alike.
     */
    public int hashCode() {
        int result = bidId.hashCode();
        result = 31 * result + impressionId.hashCode();
        // Boxing uses Double.hashCode, which works from the double's bits, so 0.0 and -0.0 give
        // different hashes.
        result = 31 * result + Double.valueOf(price).hashCode();
        result = 31 * result + billingUrl.hashCode();
        result = 31 * result + creativeId.hashCode();
        result = 31 * result + adMarkup.hashCode();
        result = 31 * result + extension.hashCode();
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof BidModel)) return false;

        BidModel that = (BidModel) other;
        if (!areEqual(bidId, that.bidId)) return false;
        if (!areEqual(impressionId, that.impressionId)) return false;
        if (!areEqual(price, that.price)) return false;
        if (!areEqual(billingUrl, that.billingUrl)) return false;
        if (!areEqual(creativeId, that.creativeId)) return false;
        if (!areEqual(adMarkup, that.adMarkup)) return false;
        if (!areEqual(extension, that.extension)) return false;

        return true;
    }

    /**
     * Uses the short key names instead of the Java field names.
     */
    @NonNull
    public String toString() {
        return "BidModel(id=" + bidId + ", impid=" + impressionId + ", price=" + price + ", " +
                "burl=" + billingUrl + ", crid=" + creativeId + ", adm=" + adMarkup + ", " +
                "ext=" + extension + ")";
    }
}
