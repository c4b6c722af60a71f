// Stand-in for Google Sign-In (Play services; not served by any registry here): nobody is ever
// signed in (unless a test sets one), silent sign-in fails, and the interactive sign-in screen only cancels.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /** No account is stored here; only a test's own call sets one. */
    public static GoogleSignInAccount lastSignedIn;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    /** No scope is ever granted here. */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return false;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The result of SignInActivity, which always cancels. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return failed(SIGN_IN_CANCELLED, "sign-in cancelled");
    }

    static Task<GoogleSignInAccount> failed(int statusCode, String message) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        source.trySetException(new ApiException(statusCode, message));
        return source.getTask();
    }
}
