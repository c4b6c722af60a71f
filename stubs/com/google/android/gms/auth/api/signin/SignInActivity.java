// Stand-in for Google Sign-In's sign-in screen (Play services; not served by any registry here):
// there is no account service, so it returns RESULT_CANCELED at once.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
