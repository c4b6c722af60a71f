// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 7 runs: asks Play services
// to update the security provider; the ad SDK ignores the outcome.
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

public class s2_2 implements ProviderInstaller.ProviderInstallListener {
    public final Context a;

    public s2_2(Context a) {
        this.a = a;
    }

    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    }
}
