package views;

import android.view.ViewGroup;

/**
 * Layout size of a view added in code.
 */
public final class SizeParams extends ViewGroup.LayoutParams {
    public SizeParams(int width, int height) {
        super(width, height);
    }
}
