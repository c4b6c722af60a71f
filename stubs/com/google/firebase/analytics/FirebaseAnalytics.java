// Stand-in for Firebase Analytics (not served by any registry here): there is no analytics
// backend, so events are recorded nowhere; nothing here throws.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Logs one event (the call form GameUiHelper uses); it is dropped. */
    public void a(Bundle params) {
    }
}
