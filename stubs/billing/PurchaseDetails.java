// Stand-in for the in-app billing library (not served by any registry here): a purchase handed to
// the store's event handler.
package billing;

public class PurchaseDetails {
    public final PurchaseData purchaseData;

    public PurchaseDetails(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }
}
