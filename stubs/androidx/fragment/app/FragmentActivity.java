// Stand-in for AndroidX FragmentActivity (not served by any registry here): a plain Activity;
// callers use the framework's own fragment manager.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
}
