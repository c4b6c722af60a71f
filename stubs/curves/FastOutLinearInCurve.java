// Stand-in for AndroidX interpolator's FastOutLinearInCurve (not served): the framework's cubic PathInterpolator with that curve.
package curves;

import android.view.animation.PathInterpolator;

public final class FastOutLinearInCurve extends PathInterpolator {
    public FastOutLinearInCurve() {
        super(0.4f,0f,1f,1f);
    }
}
