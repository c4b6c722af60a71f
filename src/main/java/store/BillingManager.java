package store;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The store's billing state: its activity, the purchase client, and whether billing is ready.
 */
public final class BillingManager {
    public Object activity;
    public Object client;
    public boolean initialized;

    public void showAlert(String message, String title) {
        Activity owner = (Activity) activity;
        if (!owner.isFinishing()) {
            new AlertDialog.Builder(owner).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
