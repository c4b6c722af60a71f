// Stand-in for AndroidX ConstraintLayout (not served by any registry here): a FrameLayout, so it
// inflates from XML and takes any LayoutParams its children are added with; constraints are not
// solved.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
