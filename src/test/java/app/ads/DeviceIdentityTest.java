/*
 * Checks how DeviceIdentity picks an advertising identifier and a limitation code. On a device
 * reporting Amazon as manufacturer it reads Settings.Secure values; otherwise it falls back to a
 * stored UUID, and a child-directed privacy standard suppresses the id. Results come back as
 * IdentityInfo, whose identifiers field is Base64-encoded JSON.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import app.util.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a fresh instance per test method, so each test gets a new DeviceIdentity whose
     * construction starts its own fetch.
     */
    private final DeviceIdentity identity = new DeviceIdentity(app, null, new ContextHolder(app), new WhitespaceTrimmer());

    private static String decoded(IdentityInfo info) {
        return new String(Base64.decode(info.getIdentifiers(), Base64.DEFAULT));
    }

    @Test
    public void amazonReadsSystemSettingsAndAZeroIdCountsAsLimited() {
        String manufacturer = Build.MANUFACTURER;
        // Build.MANUFACTURER is static and shared by the JVM, so the finally block puts the real
        // value back for later tests.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        ContentResolver resolver = app.getContentResolver();
        try {
            Settings.Secure.putInt(resolver, "limit_ad_tracking", 0);
            Settings.Secure.putString(resolver, "advertising_id", "ad-1");
            IdentityInfo info = identity.getIdentityInfo(app);
            // With tracking not limited and id ad-1 the code is 2, the uuid field holds nine
            // zeros, and the encoded JSON carries only the gaid.
            assertEquals(2, info.getCode());
            assertEquals("ad-1", info.getGaid());
            assertEquals("000000000", info.getUuid());
            assertEquals("{\"gaid\":\"ad-1\"}", decoded(info));

            Settings.Secure.putString(resolver, "advertising_id", "00000000-0000-0000-0000-000000000000");
            // An all-zero id changes the code to 3, and limit_ad_tracking set to 1 drops the gaid.
            assertEquals(3, identity.getIdentityInfo(app).getCode());
            Settings.Secure.putInt(resolver, "limit_ad_tracking", 1);
            assertNull(identity.getIdentityInfo(app).getGaid());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }

    @Test
    public void otherDevicesUsePlayServicesElseTheStoredUuidAndChildDirectedGivesNoId() {
        IdentityInfo info = identity.getIdentityInfo(app);
        // Without the Amazon branch the result is code 1, carrying the UUID that AndroidUtils
        // stores for the app.
        assertEquals(1, info.getCode());
        assertEquals(AndroidUtils.INSTANCE.getOrCreateUuid(app, false), info.getUuid());
        assertEquals("{\"uuid\":\"" + info.getUuid() + "\"}", decoded(info));

        // The privacy store lives in the singleton, so the coppa entry is removed in finally to
        // keep it out of other tests.
        SdkSettings.INSTANCE.getPrivacyApi().store.standards.put("coppa", new PrivacyStandard("coppa", true));
        try {
            assertEquals(3, identity.getIdentityInfo(app).getCode());
        } finally {
            SdkSettings.INSTANCE.getPrivacyApi().store.standards.remove("coppa");
        }
    }

    @Test
    public void constructionFetchesAndCachesTheIdentity() throws InterruptedException {
        // Polls up to 200 times, idling the main looper and sleeping 10 ms, giving the background
        // fetch about two seconds to fill the cache.
        for (int i = 0; i < 200 && identity.getCachedInfo().get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(identity.getCachedInfo().get());
    }
}
