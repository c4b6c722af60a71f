// Stand-in for Google Sign-In's client (Play services; not served by any registry here):
// silent sign-in fails, and the sign-in Intent opens SignInActivity, which cancels.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.failed(GoogleSignIn.SIGN_IN_REQUIRED, "no account is signed in");
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }
}
