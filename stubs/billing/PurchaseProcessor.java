// Stand-in for the in-app billing library the store uses (not served by any registry here): it
// binds the store's billing service when one exists, and answers unpaid. No purchase flow can be
// started here, so nothing is ever bought through it; a purchase only arrives through the
// activity result a test hands to Stores.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Date;

import purchase.PurchaseEventHandler;

public class PurchaseProcessor {
    /** No date is known to this stand-in. */
    public static Date referenceDate;

    /**
     * This build is given no licence key. The value is not a key, so no purchase signature
     * verifies against it; only a test may set a key of its own.
     */
    public String licenseKey = "no licence key in this build";
    public Object context;
    public PurchaseCache productCache;
    public PurchaseCache subscriptionCache;
    public PurchaseEventHandler eventHandler;
    public Object billingService;
    public BillingServiceConnection serviceConnection;

    public PurchaseProcessor(Activity activity, PurchaseEventHandler eventHandler) {
        this.context = activity;
        this.eventHandler = eventHandler;
        productCache = new PurchaseCache(activity, getPreferencesBaseKey() + ".products.cache.v2_6");
        subscriptionCache = new PurchaseCache(activity, getPreferencesBaseKey() + ".subscriptions.cache.v2_6");
        serviceConnection = new BillingServiceConnection(this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        try {
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e("iabv3", "Billing service can't be bound", e);
        }
    }

    public String getPreferencesBaseKey() {
        return ((Context) context).getPackageName() + "_preferences";
    }

    public void saveString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences((Context) context).edit().putString(key, value).apply();
    }

    /** There is no purchase flow here: every purchase fails, so nothing is bought. */
    public void purchase(Activity activity, String productId) {
        Log.i("iabv3", "Purchase requested: " + productId);
        onPurchaseFailed();
    }

    public void onPurchaseFailed() {
        Log.e("iabv3", "Purchase failed: nothing was bought");
    }
}
