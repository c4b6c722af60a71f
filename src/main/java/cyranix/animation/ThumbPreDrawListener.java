/*
 * One-shot pre-draw listener for the bet seek bar on Private. Before the next frame it swaps the
 * thumb for the button drawable scaled to a 50 dp square, unregisters itself and sets a 5 dp thumb
 * offset. Returning true lets that frame draw with the new thumb.
 */
package cyranix.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.AbsSeekBar;

import com.selnozo.cyranix.Private;
import com.gpk17.gbrowser.ph777com2.R;

public final class ThumbPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Private activity;

    public ThumbPreDrawListener(Private activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Private activity = this.activity;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // 50 dp at density 2.0 gives 100 px.
        int thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, displayMetrics);
        AbsSeekBar seekBar = activity.betSeekBar;
        Resources resources = activity.getResources();
        // The cast assumes R.drawable.button is a bitmap drawable; any other drawable type throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.button);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // Filtering is on, which smooths the scaled bitmap.
        BitmapDrawable scaledThumb = new BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true));
        scaledThumb.setBounds(0, 0, scaledThumb.getIntrinsicWidth(), scaledThumb.getIntrinsicHeight());
        seekBar.setThumb(scaledThumb);
        // Removal from the seek bar's own observer is what makes this run only once, provided it
        // was registered there.
        activity.betSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
        int thumbOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, activity.getResources().getDisplayMetrics());
        activity.betSeekBar.setThumbOffset(thumbOffset);
        return true;
    }
}
