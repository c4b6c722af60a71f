// Stand-in for the in-app billing library (not served by any registry here): a purchase as the
// store reports it, its JSON and signature.
package billing;

public class PurchaseData {
    public final String json;
    public final String signature;

    public PurchaseData(String json, String signature) {
        this.json = json;
        this.signature = signature;
    }
}
