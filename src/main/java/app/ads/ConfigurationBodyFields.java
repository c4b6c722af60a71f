/*
 * Holds the configuration part of a request body as an immutable value with value-based equals,
 * hashCode and toString. Only webViewVersion is checked for null. configVariant may be null, and
 * both equals and hashCode handle that case.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static app.util.AndroidUtils.areEqual;
import static app.util.AndroidUtils.checkParameterNotNull;

/**
 * A snapshot data class of the configuration fields of a request body.
 *
 * @param configVariant A configurable name variant for custom request body options
 * @param webViewEnabled Whether webview functionality is enabled
 * @param webViewVersion WebView version
 * */
public final class ConfigurationBodyFields {

    /**
     * May be null; areEqual compares it in equals, and hashCode counts it as 0.
     */
    public final String configVariant;

    public final boolean webViewEnabled;

    @NonNull
    public final String webViewVersion;

    /**
     * The constructor takes its arguments in a different order from the fields: variant, version,
     * then the enabled flag.
     */
    public ConfigurationBodyFields(String configVariant, @NonNull String webViewVersion, boolean webViewEnabled) {
        checkParameterNotNull(webViewVersion, "webViewVersion");
        this.configVariant = configVariant;
        this.webViewEnabled = webViewEnabled;
        this.webViewVersion = webViewVersion;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfigurationBodyFields)) return false;

        ConfigurationBodyFields that = (ConfigurationBodyFields) other;
        if (!areEqual(configVariant, that.configVariant)) return false;
        if (webViewEnabled != that.webViewEnabled) return false;
        if (!areEqual(webViewVersion, that.webViewVersion)) return false;

        return true;
    }

    public int hashCode() {
        // For a null variant, enabled true and version hash v, the result is (0*31 + 1)*31 + v,
        // which is 31 + v.
        int result = configVariant == null ? 0 : configVariant.hashCode();
        result = 31 * result + (webViewEnabled ? 1 : 0);
        result = 31 * result + webViewVersion.hashCode();
        return result;
    }

    @NonNull
    public String toString() {
        return "ConfigurationBodyFields(configVariant=" + configVariant + ", webViewEnabled=" + webViewEnabled + ", webViewVersion=" + webViewVersion + ")";
    }
}
