// Stand-in for AndroidX interpolator's LinearOutSlowInCurve (not served): the framework's cubic PathInterpolator with that curve.
package curves;

import android.view.animation.PathInterpolator;

public final class LinearOutSlowInCurve extends PathInterpolator {
    public LinearOutSlowInCurve() {
        super(0f,0f,0.2f,1f);
    }
}
