/*
 * Handles two Play services task results for Dashboard. As a completion listener it receives a
 * sign-in task: on success it stores the account and shows its email. Otherwise it starts the
 * interactive Google sign-in screen under request code 5000, requesting an ID token, two Games
 * scopes and the email. As a success listener it starts the Intent it receives under request code
 * 9004, so both results return to Dashboard.onActivityResult.
 */
package cyranix.animation;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.selnozo.cyranix.Dashboard;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.gpk17.gbrowser.ph777com2.R;

import java.util.Objects;

public final class DashboardSignInListener implements OnCompleteListener, OnSuccessListener {
    public final Dashboard dashboard;

    public DashboardSignInListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Dashboard dashboard = this.dashboard;
        dashboard.getClass();
        Log.e(dashboard.tag, "signInSilently: signInSilently 1 " + task.isSuccessful());
        if (task.isSuccessful()) {
            Toast.makeText(dashboard, "Sign In Success", Toast.LENGTH_SHORT).show();
            Log.e(dashboard.tag, "signInSilently: Sign In Success");
            // getResult is read only after isSuccessful, since on a failed task it throws instead.
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) task.getResult();
            dashboard.signInAccount = googleSignInAccount;
            TextView textView = dashboard.emailText;
            // A null account throws NullPointerException here, before setText runs.
            Objects.requireNonNull(googleSignInAccount);
            textView.setText(googleSignInAccount.getEmail());
            return;
        }
        Log.e(dashboard.tag, "signInSilently: signInSilently 2 " + task.getException());
        // The sign-in options are built anew on each failure, using the client_id string resource.
        dashboard.startActivityForResult(GoogleSignIn.getClient(dashboard, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(dashboard.getString(R.string.client_id)).requestScopes(Games.SCOPE_GAMES_LITE).requestScopes(Games.SCOPE_GAMES).requestEmail().build()).getSignInIntent(), 5000);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The cast assumes the task yielded an Intent; any other result throws ClassCastException.
        Intent intent = (Intent) obj;
        Dashboard dashboard = this.dashboard;
        Log.e(dashboard.tag, "onClick: leader board load on success listener ");
        dashboard.startActivityForResult(intent, 9004);
    }
}
