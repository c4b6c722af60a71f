// Stand-in for AndroidX core's XML path interpolator (not served): hands on to the framework's PathInterpolator,
// which reads the same attributes.
package animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import org.xmlpull.v1.XmlPullParser;

public final class XmlPathInterpolator implements Interpolator {
    private final PathInterpolator path;

    public XmlPathInterpolator(Context context, AttributeSet attributes, XmlPullParser parser) {
        this.path = new PathInterpolator(context, attributes);
    }

    @Override
    public float getInterpolation(float input) {
        return path.getInterpolation(input);
    }
}
