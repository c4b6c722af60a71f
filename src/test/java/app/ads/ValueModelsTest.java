package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueModelsTest {
    private static void assertValue(Object value, Object same, Object other, String text) {
        assertEquals(value, same);
        assertEquals(value.hashCode(), same.hashCode());
        assertNotEquals(value, other);
        assertEquals(text, value.toString());
    }

    @Test
    public void valuesCompareHashAndPrintByTheirFields() {
        BidExtension ext = new BidExtension();
        assertValue(new BidModel("b", "i", 1.5, "u", "c", "m", ext), new BidModel("b", "i", 1.5, "u", "c", "m", ext),
                new BidModel("b", "i", 2.5, "u", "c", "m", ext), "BidModel(id=b, impid=i, price=1.5, burl=u, crid=c, adm=m, ext=" + ext + ")");
        AppRequest request = new AppRequest();
        assertValue(new LoadParams(request, null, 50), new LoadParams(request, null, 50), new LoadParams(request, 50, null),
                "LoadParams(appRequest=" + request + ", isCacheRequest=true, bannerHeight=null, bannerWidth=50)");
        assertValue(new MediationBodyFields("m", null, "2"), new MediationBodyFields("m", null, "2"), new MediationBodyFields("m", "1", "2"),
                "MediationBodyFields(mediationName=m, libraryVersion=null, adapterVersion=2)");
        assertEquals((("m".hashCode() * 31 + "1".hashCode()) * 31) + "2".hashCode(), new MediationBodyFields("m", "1", "2").hashCode());
        assertValue(new ReachabilityBodyFields(13, null, "WIFI", 2), new ReachabilityBodyFields(13, null, "WIFI", 2),
                new ReachabilityBodyFields(13, null, "WIFI", 0),
                "ReachabilityBodyFields(cellularConnectionType=13, connectionTypeFromActiveNetwork=null, detailedConnectionType=WIFI, openRTBConnectionType=WIFI)");
        assertValue(new ConfigurationBodyFields(null, "1.0", true), new ConfigurationBodyFields(null, "1.0", true),
                new ConfigurationBodyFields(null, "1.0", false), "ConfigurationBodyFields(configVariant=null, webViewEnabled=true, webViewVersion=1.0)");
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        assertValue(new AdUnitBannerData(view, 320, 50), new AdUnitBannerData(view, 320, 50), new AdUnitBannerData(view, 320, 60),
                "AdUnitBannerData(bannerView=" + view + ", bannerWidth=320, bannerHeight=50)");
    }

    private static void assertNullNamed(String parameter, Runnable construct) {
        try {
            construct.run();
            fail(parameter);
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(", parameter " + parameter));
        }
    }

    @Test
    public void requiredFieldsRefuseNullByName() {
        assertNullNamed("crid", () -> new BidModel("b", "i", 1, "u", null, "m", new BidExtension()));
        assertNullNamed("mediationName", () -> new MediationBodyFields(null, "1", "2"));
        assertNullNamed("webViewVersion", () -> new ConfigurationBodyFields("v", null, true));
        assertNullNamed("context", () -> new ContextHolder(null));
        assertNullNamed("uiHandler", () -> new VideoAssetLoader(new Downloader(), new TimeSource(), new VideoRepository(), null, null));
        new VideoAssetLoader(new Downloader(), new TimeSource(), new VideoRepository(), new Handler(Looper.getMainLooper()),
                new AdIdentifier(AdType.BANNER, "home", "1"));
    }

    @Test
    public void trimmerDropsNewlinesAndControlCharactersAtTheEnds() {
        assertEquals("ab cd", WhitespaceTrimmer.trim(" \t a\nb cd\n \u0001"));
        assertEquals("", WhitespaceTrimmer.trim(" \n "));
    }
}
