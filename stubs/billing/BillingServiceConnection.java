// Stand-in for the in-app billing library (not served by any registry here): the connection to
// the store's billing service. Billing is ready once a service is really bound.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    private final PurchaseProcessor processor;

    public BillingServiceConnection(PurchaseProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service == null) {
            return;
        }
        processor.billingService = service;
        if (processor.eventHandler != null) {
            processor.eventHandler.onBillingInitialized();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        processor.billingService = null;
    }
}
