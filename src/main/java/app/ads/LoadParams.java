/*
 * Holds the inputs for a cache request, an app request and optional banner size, as an immutable
 * value with value-based equals, hashCode and toString.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static app.util.AndroidUtils.areEqual;

/**
 * A data class holding the parameters and metadata for a "Cache" operation.
 */
public final class LoadParams {

    /**
     * Must be non-null, because hashCode calls its hashCode without a null check.
     */
    public final AppRequest appRequest;

    /**
     * The constructor always sets this to true.
     */
    public final boolean isCacheRequest;

    @Nullable
    public final Integer bannerHeight;

    @Nullable
    public final Integer bannerWidth;

    /**
     * The banner height comes before the width, which is the reverse of the usual width-by-height
     * order.
     */
    public LoadParams(
            @NonNull AppRequest appRequest,
            @Nullable Integer bannerHeight,
            @Nullable Integer bannerWidth) {
        this.appRequest = appRequest;
        isCacheRequest = true;
        this.bannerHeight = bannerHeight;
        this.bannerWidth = bannerWidth;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadParams)) return false;

        LoadParams that = (LoadParams) other;
        if (!areEqual(appRequest, that.appRequest)) return false;
        if (isCacheRequest != that.isCacheRequest) return false;
        if (!areEqual(bannerHeight, that.bannerHeight)) return false;
        if (!areEqual(bannerWidth, that.bannerWidth)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = appRequest.hashCode();
        result = 31 * result + (isCacheRequest ? 1 : 0);
        // A null dimension counts as 0, so a missing height and a height of 0 hash the same.
        // equals still tells them apart.
        result = 31 * result + (bannerHeight == null ? 0 : bannerHeight.hashCode());
        result = 31 * result + (bannerWidth == null ? 0 : bannerWidth.hashCode());
        return result;
    }

    @NonNull
    public String toString() {
        return "LoadParams(appRequest=" + appRequest + ", isCacheRequest=" + isCacheRequest + ", bannerHeight=" + bannerHeight + ", bannerWidth=" + bannerWidth + ")";
    }
}
