// Stand-in for Play services' security ProviderInstaller (not served by any registry here): there
// is no Play services provider to install, so every request reports failure on the main looper.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class ProviderInstaller {
    /** Play services is missing. */
    static final int SERVICE_MISSING = 1;

    private ProviderInstaller() {
    }

    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onProviderInstallFailed(SERVICE_MISSING, null));
    }

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }
}
