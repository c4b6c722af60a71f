/*
 * Turns a callback that receives a Context into a call to ComponentActivity.a on the activity
 * given at construction.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Forwards the callback to ComponentActivity.a for the held activity.
 */
public final class ContextAvailableForwarder implements c.b_2 {
    public final ComponentActivity activity;

    public ContextAvailableForwarder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // The context argument is ignored; only the stored activity is passed on.
        ComponentActivity.a(activity);
    }
}
