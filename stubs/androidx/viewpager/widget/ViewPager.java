// Stand-in for AndroidX ViewPager (androidx.viewpager is not served by any registry here): shows
// the adapter's page for the current item, moves with setCurrentItem or a horizontal fling, and
// reports each move to the page-change listener. It jumps without a scroll animation.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private final GestureDetector swipes;
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Clamped to the adapter's pages; a move to another page is reported to the listener. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) {
            return;
        }
        removePage();
        current = item;
        showPage();
        if (listener != null) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    private void showPage() {
        if (adapter != null && current < adapter.getCount()) {
            page = adapter.instantiateItem(this, current);
        }
    }

    /** Watches every gesture for a fling while the pages still get their touches. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        swipes.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
