// Stand-in for a Firebase Messaging internal (not served by any registry here): an intent being
// processed and the task that ends with it.
package m4;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class g0_2 {
    public Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
