/*
 * Updates the score screen's title as the user swipes between round pages. Only page selection
 * matters, so both scroll callbacks do nothing.
 */
package cyranix.animation;

import androidx.viewpager.widget.ViewPager;

import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.ScoreSolo;

/** Shows the round of the page in view in the score screen's title. */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ScoreSolo screen;

    public PageChangeListener(ScoreSolo screen) {
        this.screen = screen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so position 0 shows the title text followed by round 1.
        screen.labeltitle.setText(screen.getString(R.string.scoreboard_title) + " " + (position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
