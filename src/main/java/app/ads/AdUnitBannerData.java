package app.ads;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static app.util.AndroidUtils.areEqual;

/**
 * A data class that depicts all of the required metadata for a banner ad unit
 */
public final class AdUnitBannerData {

    /**
     * The view to use for the banner
    */
    public final ViewGroup bannerView;
    /**
     * The width of banner view
     */
    public final int bannerWidth;
    /**
     * The height of banner view
     */
    public final int bannerHeight;

    /**
     * Width comes before height here, while LoadParams declares height first. Callers must not
     * swap the two.
     */
    public AdUnitBannerData(ViewGroup bannerView, int bannerWidth, int bannerHeight) {
        this.bannerView = bannerView;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AdUnitBannerData)) return false;

        AdUnitBannerData that = (AdUnitBannerData) other;
        // ViewGroup keeps Object equality, so two instances are equal only when they hold the same
        // view object.
        if (!areEqual(bannerView, that.bannerView)) return false;
        if (bannerWidth != that.bannerWidth) return false;
        if (bannerHeight != that.bannerHeight) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Needs a non-null bannerView. The width and height ints are added directly after each
        // multiply by 31.
        int result = bannerView.hashCode();
        result = 31 * result + bannerWidth;
        result = 31 * result + bannerHeight;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdUnitBannerData(bannerView=" + bannerView + ", bannerWidth=" + bannerWidth + ", bannerHeight=" + bannerHeight + ")";
    }
}
