/*
 * Checks that BidRequestFactory.build gathers app ids, network, carrier, privacy, SDK config and
 * device data from a Robolectric device. setUp writes the shared SdkSettings singleton, enables
 * config c1, stores a GDPR string and a COPPA flag, and reports an active LTE mobile network. Each
 * test then changes device state and builds again.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.network.ConnectionType;
import app.privacy.Coppa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BidRequestFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SdkConfig config = new SdkConfig();
    private BidRequestFactory factory;

    @Before
    public void setUp() {
        // SdkSettings.INSTANCE is process-wide, so these values are set again before each test.
        SdkSettings.INSTANCE.appId = "app";
        SdkSettings.INSTANCE.appSignature = "sig";
        config.setConfigId("c1");
        config.setEnabled(true);
        PrivacyApi privacy = new PrivacyApi(new PrivacyStore());
        privacy.store.standards.put("gdpr", new PrivacyStandard("gdpr", "1"));
        privacy.store.standards.put("coppa", new Coppa(true));
        factory = new BidRequestFactory(app, new DeviceIdentity(app, null, new ContextHolder(app), new WhitespaceTrimmer()),
                new Reachability(app), new AtomicReference<>(config), null, new TimeSource(), new CarrierBuilder(),
                new Session(), privacy, null);
        // A connected mobile LTE network, which the first test expects as OpenRTB type 6 with the
        // name Cellular_4G.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void buildCollectsAppIdentityNetworkPrivacySdkAndDeviceState() {
        BidRequest request = factory.build();
        assertEquals("app", request.getAppId());
        assertNotNull(request.getIdentity().getIdentifiers());
        ReachabilityInfo reach = request.getReachability();
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, reach.getCellularSubtype());
        assertEquals(6, reach.getOpenRtbType());
        assertEquals("Cellular_4G", reach.getConnectionName());
        // There is no carrier without READ_PHONE_STATE, which this test never grants.
        assertNull(request.getCarrier());
        PrivacyInfo privacy = request.getPrivacy();
        assertEquals(1, privacy.getConsentGiven());
        assertEquals(1, privacy.getConsentStatusSet());
        assertEquals(Integer.valueOf(1), privacy.getCoppa());
        assertEquals("1", privacy.getStandardsJson().optString("gdpr"));
        assertEquals("c1", request.getSdk().getConfigId());
        assertTrue(request.getSdk().getEnabled());
        DeviceInfo device = request.getDevice();
        // Default qualifiers give a portrait phone screen, which counts as device type 4.
        assertEquals(4, device.getDeviceType());
        assertEquals(app.getPackageName(), device.getPackageName());
        assertTrue(device.isPortrait());
    }

    @Test
    public void carrierNeedsPermissionAndReadySimAndALargeLandscapeScreenIsATablet() {
        // Even with the permission, the carrier depends on the SIM: absent gives null, and ready
        // gives a carrier whose MCC is the leading "310".
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setSimOperator("310260");
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertNull(factory.build().getCarrier());
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("310", factory.build().getCarrier().getMcc());

        // With no active network, the name is Unknown and the type is ConnectionType.UNKNOWN.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // xlarge-land makes the device a landscape tablet, type 5. Robolectric restores the
        // qualifiers for the next test.
        RuntimeEnvironment.setQualifiers("xlarge-land");
        BidRequest request = factory.build();
        assertEquals("Unknown", request.getReachability().getConnectionName());
        assertEquals(ConnectionType.UNKNOWN, request.getReachability().getConnectionType());
        assertEquals(5, request.getDevice().getDeviceType());
        assertFalse(request.getDevice().isPortrait());
    }
}
