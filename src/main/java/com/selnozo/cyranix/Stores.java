/*
 * Sells in-app packs through Google Play billing and turns completed purchases into cached records
 * and events. onCreate creates a BillingManager. Only when a Play billing service answers the bind
 * intent does it also create a PurchaseProcessor wired to a PurchaseEventHandler; it then finds
 * the pack frames and buy buttons and sets a static handler. Taps reach onClickForPurchase, which
 * debounces them and maps each view id to a product id or a restore message. onActivityResult
 * checks the result Play returns, stores it in the product or subscription cache and reports it to
 * the event handler. finish unbinds the billing service before closing.
 */
package com.selnozo.cyranix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import store.BillingManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.DialogActionListener;
import cyranix.animation.HandlerCallback;
import common.StoreClickListener;

import app.game.GameUiHelper;
import app.game.SoundPlayer;

import purchase.PurchaseEventHandler;

import org.json.JSONObject;

import billing.BillingServiceConnection;
import billing.PurchaseCache;
import billing.PurchaseData;
import billing.PurchaseDetails;
import billing.PurchaseProcessor;

import security.SignatureUtils;

public class Stores extends BaseFullscreenActivity {

    public SoundPlayer soundPlayer;
    public ImageView closeButton;
    public final GameUiHelper utilHelper;
    public long lastClickTime = 0;
    public BillingManager billingManager;

    /**
     * Static and reassigned in each onCreate, so it refers to the handler of the most recently
     * created store screen.
     */
    public static Handler handler;

    public Stores() {
        utilHelper = GameUiHelper.getInstance();
    }

    public TextView buyButton1;
    public TextView buyButton2;
    public TextView buyButton3;
    public TextView buyButton4;
    public TextView buyButton5;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.store);

        billingManager = new BillingManager();
        billingManager.activity = this;
        Date referenceDate = PurchaseProcessor.referenceDate;
        PackageManager pm = getPackageManager();
        // Asks the package manager whether the Play Store package exposes the in-app billing
        // service. A null or empty answer shows an alert, and no processor is created here.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> packages = pm.queryIntentServices(serviceIntent, 0);
        boolean isAvailable = packages != null && packages.size() > 0;
        if (!isAvailable) {
            billingManager.showAlert("In-app billing service is unavailable, please \n upgrade Android Market/Play to version >= 3.9.16.", "Service Unavailable");
        } else {
            billingManager.client = new PurchaseProcessor((Activity) billingManager.activity, new PurchaseEventHandler(billingManager));
        }
        soundPlayer = SoundPlayer.getInstance(this);
        TextView screenTitle = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        ImageView divider1 = findViewById(R.id.line);
        ImageView bg6 = findViewById(R.id.imgbgrestore);
        TextView restoreTitle = findViewById(R.id.imgchips6);
        ImageView restoreIcon = findViewById(R.id.imgrestore);
        TextView restoreButton = findViewById(R.id.txtbtnrestore);
        ImageView bg1 = findViewById(R.id.imgbg);
        TextView price1 = findViewById(R.id.txttitle1);
        ImageView chips1 = findViewById(R.id.imgchips1);
        ImageView bg2 = findViewById(R.id.imgbg2);
        TextView price2 = findViewById(R.id.txttitle2);
        ImageView chips2 = findViewById(R.id.imgchips2);
        ImageView bg3 = findViewById(R.id.imgbg3);
        TextView price3 = findViewById(R.id.txttitle3);
        ImageView chips3 = findViewById(R.id.imgchips3);
        ImageView bg4 = findViewById(R.id.imgbg4);
        TextView price4 = findViewById(R.id.txttitle4);
        ImageView chips4 = findViewById(R.id.imgchips4);
        ImageView bg5 = findViewById(R.id.imgbg5);
        TextView price5 = findViewById(R.id.txttitle5);
        ImageView chips5 = findViewById(R.id.imgchips5);
        for (int i = 0; i < packFrames.length; i++) {
            // Frame ids are looked up by the names frm_1 to frm_5 at runtime; a name that doesn't
            // exist makes getIdentifier return 0.
            int id = getResources().getIdentifier("frm_" + (i + 1), "id", getPackageName());
            packFrames[i] = findViewById(id);
        }
        for (int i = 0; i < packButtons.length; i++) {
            int id = buyButtonIds[i];
            packButtons[i] = findViewById(id);
        }
        closeButton.setOnClickListener(new StoreClickListener(this, 1));

        handler = new Handler(new HandlerCallback(this, 6));

        this.buyButton1 = findViewById(R.id.txtbtnbuy1);
        this.buyButton2 = findViewById(R.id.txtbtnbuy2);
        this.buyButton3 = findViewById(R.id.txtbtnbuy3);
        this.buyButton4 = findViewById(R.id.txtbtnbuy4);
        this.buyButton5 = findViewById(R.id.txtbtnbuy5);

        final ImageView closeView = findViewById(R.id.close);
        closeView.setOnClickListener(new StoreClickListener(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PurchaseProcessor processor = (PurchaseProcessor) billingManager.client;
        // handled becomes true only for request code 32459 with non-null data. Any other code, or
        // null data, falls through to super.
        boolean handled = false;
        // Result of a purchase flow started by the billing processor
        if (requestCode == 32459) {
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!");
            } else {
                // RESPONSE_CODE defaults to 0 when absent. Success needs both RESULT_OK (-1) and
                // response code 0; anything else reports a failed purchase.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String.format("resultCode = %d, responseCode = %d", Integer.valueOf(resultCode), Integer.valueOf(responseCode));
                if (resultCode == -1 && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        String licenseKey = processor.licenseKey;
                        boolean verified = false;
                        try {
                            // Verification passes when the processor has no license key or when
                            // the signature check accepts the data. An exception thrown by the
                            // check leaves verified false.
                            if (TextUtils.isEmpty(licenseKey) || SignatureUtils.verifyPurchase(productId, licenseKey, purchaseData, dataSignature)) {
                                verified = true;
                            }
                        } catch (Exception e) {}
                        if (verified) {
                            // The last-purchase type is read from default shared preferences under
                            // the processor's base key plus .purchase.last.v2_6. A null
                            // preferences object counts as no stored type.
                            String lastPurchaseKey = processor.getPreferencesBaseKey() + ".purchase.last.v2_6";
                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((Context) processor.context);
                            String lastPurchaseType;
                            if (defaultSharedPreferences != null) {
                                lastPurchaseType = defaultSharedPreferences.getString(lastPurchaseKey, null);
                            } else {
                                lastPurchaseType = null;
                            }
                            PurchaseCache cache;
                            // The purchase goes to the subscription cache if the stored type
                            // starts with "subs" or the JSON has an autoRenewing field; otherwise
                            // it goes to the product cache.
                            if ((!TextUtils.isEmpty(lastPurchaseType) && lastPurchaseType.startsWith("subs") || purchase.has("autoRenewing")
                                    ? "subs" : "inapp").equals("subs")) {
                                cache = processor.subscriptionCache;
                            } else {
                                cache = processor.productCache;
                            }
                            // Reloading first means the duplicate check and the save work on the
                            // latest stored entries. A product id already present keeps its
                            // existing record.
                            cache.reload();
                            HashMap entries = cache.entries;
                            if (!entries.containsKey(productId)) {
                                entries.put(productId, new PurchaseData(purchaseData, dataSignature));
                                cache.save();
                            }
                            PurchaseEventHandler eventHandler = processor.eventHandler;
                            // The event handler is told of the purchase even when the id was
                            // already cached.
                            if (eventHandler != null) {
                                eventHandler.onProductPurchased(productId, new PurchaseDetails(new PurchaseData(purchaseData, dataSignature)));
                            }
                        } else {
                            Log.e("iabv3", "Public key signature doesn't match!");
                            processor.onPurchaseFailed();
                        }
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in handleActivityResult", e);
                        processor.onPurchaseFailed();
                    }
                    // The stored last-purchase type is cleared after both passed and failed
                    // verification, but not when Play reported the result as unsuccessful.
                    processor.saveString(processor.getPreferencesBaseKey() + ".purchase.last.v2_6", null);
                } else {
                    processor.onPurchaseFailed();
                }
                handled = true;
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onClickForPurchase(View view) {
        // elapsedRealtime counts from boot and ignores device clock changes. A tap 1500 ms after
        // the last accepted one falls inside the 2000 ms window and is dropped.
        long now = SystemClock.elapsedRealtime();

        if (now - lastClickTime < 2000) {
            return;
        }
        // The time is recorded before the billing check, so a tap rejected as not initialized
        // still starts a new 2000 ms window.
        lastClickTime = SystemClock.elapsedRealtime();

        int id = view.getId();

        soundPlayer.getClass();
        SoundPlayer.playClickSound();

        BillingManager manager = billingManager;
        if (!manager.initialized) {
            Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show();
            return;
        }

        switch (id) {
            case R.id.imgbg:
                ((PurchaseProcessor) manager.client).purchase(this, "selnozo.cyranix4");
                break;
            case R.id.imgbg2:
                ((PurchaseProcessor) billingManager.client).purchase(this, "selnozo.cyranix3");
                break;
            case R.id.imgbg3:
                ((PurchaseProcessor) billingManager.client).purchase(this, "selnozo.cyranix2");
                break;
            case R.id.imgbg4:
                ((PurchaseProcessor) billingManager.client).purchase(this, "selnozo.cyranix1");
                break;
            case R.id.imgbg5:
                // isshowAd defaults to true, so the fifth pack starts a purchase until ads are
                // turned off; after that, a message points to restore instead.
                if (Preference.prefs.getBoolean("isshowAd", true)) {
                    ((PurchaseProcessor) billingManager.client).purchase(this, "selnozo.callbreakremoveads");
                } else {
                    showDialog("You have allready purchase this package\nPlease Press restore button", "Already Purchase");
                }
                break;
            case R.id.imgbgrestore:
                // Restore makes no billing query. It reads the same flag, and when ads are already
                // off it confirms and writes showAds false again.
                if (Preference.prefs.getBoolean("isshowAd", true)) {
                    showDialog("You have not purchased any pack", "Restore");
                } else {
                    showDialog("Remove Ads Successfully", "Restore");
                    Preference.setShowAds(false);
                }
                break;
        }
    }

    @Override
    public final void finish() {
        // The service is unbound only when both a billing service and its connection exist. An
        // unbind error is logged, and billingService is still cleared.
        try {
            // Each step has its own try, so any exception, including one from a billingManager
            // already cleared by an earlier finish call, is printed and super.finish still runs.
            PurchaseProcessor processor = (PurchaseProcessor) billingManager.client;
            if (processor != null && processor.billingService != null) {
                BillingServiceConnection connection = processor.serviceConnection;
                if (connection != null) {
                    try {
                        ((Context) processor.context).unbindService(connection);
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in release", e);
                    }
                    processor.billingService = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (billingManager != null) {
                billingManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // Back press is ignored on this screen
    }
    /**
     * Five slots each, indexed 0 to 4 for packs 1 to 5; buyButtonIds must keep the same order and
     * length as packButtons.
     */
    public final FrameLayout[] packFrames = new FrameLayout[5];
    public final TextView[] packButtons = new TextView[5];
    public final int[] buyButtonIds = {
            R.id.txtbtnbuy1,
            R.id.txtbtnbuy2,
            R.id.txtbtnbuy3,
            R.id.txtbtnbuy4,
            R.id.txtbtnbuy5
    };

    /**
     * Builds a non-cancelable dialog from the shared dialog layout, so back and outside taps don't
     * close it, and hands the dialog to the OK button's listener. The animation style is written
     * into the window's attributes object before the dialog is shown.
     */
    public final void showDialog(String message, String title) {
        final Dialog dialog = new Dialog((Context)this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.PauseDialogAnimation;
        final TextView titleText = dialog.findViewById(R.id.title);
        final TextView messageText =  dialog.findViewById(R.id.message);
        Button button =  dialog.findViewById(R.id.button1);
        titleText.setText(String.format("%s", title));
        messageText.setText(String.format("%s", message));
        button.setText(this.getResources().getString(R.string.ok_button));
        button.setOnClickListener(new DialogActionListener(this, dialog, 2));
        // Skipped while finishing, so no dialog window is attached to an activity that is being
        // closed.
        if (!this.isFinishing()) {
            GameUiHelper.showWithoutNavBar((Dialog)dialog, (Context)this);
        }
    }
}
