package purchase;

import com.utils.Preference;

import billing.PurchaseDetails;
import store.BillingManager;

/**
 * Billing events of the store: billing ready, and a verified purchase, which grants its pack.
 */
public final class PurchaseEventHandler {
    public final BillingManager manager;

    public PurchaseEventHandler(BillingManager manager) {
        this.manager = manager;
    }

    public void onBillingInitialized() {
        manager.initialized = true;
    }

    public void onProductPurchased(String productId, PurchaseDetails details) {
        if (productId.equals("selnozo.callbreakremoveads")) {
            Preference.setShowAds(false);
        } else {
            Preference.setChips(Preference.getChips() + packChips(productId));
        }
        manager.showAlert("Thank you for your purchase.", "Success");
    }

    /** Chips of the packs selnozo.cyranix1..4: the code names no amounts, so these are this build's own choice (the store layout written with it shows the same). */
    public static long packChips(String productId) {
        switch (productId) {
            case "selnozo.cyranix1": return 50000;
            case "selnozo.cyranix2": return 150000;
            case "selnozo.cyranix3": return 500000;
            case "selnozo.cyranix4": return 1500000;
            default: return 0;
        }
    }
}
