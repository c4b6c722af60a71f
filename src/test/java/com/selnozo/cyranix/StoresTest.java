/*
 * Tests the chip store's billing flow. Taps that come within 2 s of the previous one are ignored,
 * so tap idles 2100 ms, clicks, then runs the pending work. Without a resolvable billing service
 * the store shows an alert and billingManager.client stays null. When the test registers a service
 * and a binder, binding makes the manager initialized, and purchase requests and failures are
 * logged under the "iabv3" tag. onActivityResult grants a pack only for an OK result with response
 * code 0 whose purchase JSON verifies against the processor's licence key.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;

import billing.PurchaseProcessor;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private static void tap(Stores store, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        store.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the "iabv3" log lines that contain text. ShadowLog keeps earlier lines within a test,
     * so each count is cumulative.
     */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("iabv3").stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * Reads the message view of the most recent dialog, which the store uses for its restore and
     * already-purchased notices.
     */
    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** A billing service the test makes present; binding it makes billing ready. */
    private static Stores storeWithBillingService() {
        // The package manager is taught to resolve the billing bind intent to a service, and
        // bindService is given a Binder for that component. The store's bind then succeeds, and
        // its connection runs on the following idle.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), new Binder());
        Stores store = Robolectric.buildActivity(Stores.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void withoutBillingServiceTheStoreSaysSoAndEveryPackWaitsForBilling() {
        Stores store = Robolectric.buildActivity(Stores.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Service Unavailable", shadowOf(alert).getTitle().toString());
        assertNull(store.billingManager.client);
        for (int id : new int[] {R.id.imgbg, R.id.imgbg2, R.id.imgbg3, R.id.imgbg4, R.id.imgbg5, R.id.imgbgrestore}) {
            assertTrue(store.findViewById(id).isShown());
        }
        tap(store, R.id.imgbg);
        // Without billing, a pack tap only shows a toast. Restore also shows one, two toasts in
        // all, and the chips stay at 5000.
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        tap(store, R.id.imgbgrestore);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(5000, Preference.getChips());
        // A second tap within 2 s is ignored.
        store.findViewById(R.id.imgbg).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        store.findViewById(R.id.close).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void onceBillingIsReadyPacksGoToTheStandInWhichAnswersUnpaid() {
        Stores store = storeWithBillingService();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(store.billingManager.initialized);

        tap(store, R.id.imgbg);
        tap(store, R.id.imgbg4);
        tap(store, R.id.imgbg5);
        // Each of the three tiles requests its own product id once, and each request is logged as
        // failed. Chips and the ads setting stay as they were.
        assertEquals(1, logged("Purchase requested: selnozo.cyranix4"));
        assertEquals(1, logged("Purchase requested: selnozo.cyranix1"));
        assertEquals(1, logged("Purchase requested: selnozo.callbreakremoveads"));
        assertEquals(3, logged("Purchase failed"));
        assertEquals(5000, Preference.getChips());
        assertTrue(Preference.isAdsEnabled());

        // Restore with nothing owned says no pack was bought. Once ads are off, the remove-ads
        // tile refuses with the restore hint and makes no new request, so the count stays 1.
        // Restore then reports that ads were removed.
        tap(store, R.id.imgbgrestore);
        assertEquals("You have not purchased any pack", latestDialogMessage());
        Preference.setShowAds(false);
        tap(store, R.id.imgbg5);
        assertEquals("You have allready purchase this package\nPlease Press restore button", latestDialogMessage());
        tap(store, R.id.imgbgrestore);
        assertEquals("Remove Ads Successfully", latestDialogMessage());
        assertFalse(Preference.isAdsEnabled());
        assertEquals(1, logged("Purchase requested: selnozo.callbreakremoveads"));

        store.findViewById(R.id.close).performClick();
        assertTrue(store.isFinishing());
    }

    /**
     * Builds a purchase result: a minimal purchase JSON signed with SHA1withRSA by signer, the
     * signature encoded as Base64 without line wraps, and response code 0.
     */
    private static Intent result(String productId, KeyPair signer) throws Exception {
        String json = "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token\"}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signer.getPrivate());
        signature.update(json.getBytes(StandardCharsets.UTF_8));
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    }

    @Test
    public void onlyAVerifiedSuccessfulPurchaseResultGrantsThePack() throws Exception {
        Stores store = storeWithBillingService();
        PurchaseProcessor processor = (PurchaseProcessor) store.billingManager.client;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair key = generator.generateKeyPair();
        KeyPair otherKey = generator.generateKeyPair();

        // The build's own licence value verifies no signature.
        store.onActivityResult(32459, Activity.RESULT_OK, result("selnozo.cyranix1", key));
        assertEquals(1, logged("Purchase failed"));
        assertEquals(5000, Preference.getChips());

        // With key's public half installed, three results still fail: one signed by otherKey, one
        // with RESULT_CANCELED, and one with RESPONSE_CODE 1. That takes the failure count from 1
        // to 4.
        processor.licenseKey = Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
        store.onActivityResult(32459, Activity.RESULT_OK, result("selnozo.cyranix1", otherKey));
        store.onActivityResult(32459, Activity.RESULT_CANCELED, result("selnozo.cyranix1", key));
        store.onActivityResult(32459, Activity.RESULT_OK, result("selnozo.cyranix1", key).putExtra("RESPONSE_CODE", 1));
        assertEquals(4, logged("Purchase failed"));
        assertEquals(5000, Preference.getChips());
        assertTrue(Preference.isAdsEnabled());

        // A verified cyranix1 result adds 50000 chips, taking 5000 to 55000. A verified remove-ads
        // result turns ads off, leaves chips alone and logs no failure.
        store.onActivityResult(32459, Activity.RESULT_OK, result("selnozo.cyranix1", key));
        assertEquals(55000, Preference.getChips());
        assertTrue(Preference.isAdsEnabled());
        store.onActivityResult(32459, Activity.RESULT_OK, result("selnozo.callbreakremoveads", key));
        assertFalse(Preference.isAdsEnabled());
        assertEquals(55000, Preference.getChips());
        assertEquals(4, logged("Purchase failed"));
    }
}
