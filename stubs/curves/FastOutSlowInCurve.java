// Stand-in for AndroidX interpolator's FastOutSlowInCurve (not served): the framework's cubic PathInterpolator with that curve.
package curves;

import android.view.animation.PathInterpolator;

public final class FastOutSlowInCurve extends PathInterpolator {
    public FastOutSlowInCurve() {
        super(0.4f,0f,0.2f,1f);
    }
}
