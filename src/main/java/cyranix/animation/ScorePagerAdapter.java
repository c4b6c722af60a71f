/*
 * Builds each round page in code when the ViewPager asks for it, reading the screen's scoreJson
 * under data.result. The page count follows the screen's round field. Each page view is its own
 * key object, so destroyItem removes exactly the view that instantiateItem returned.
 */
package cyranix.animation;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selnozo.cyranix.ScoreSolo;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page per round of the score data: each seat's round score and running total. */
public final class ScorePagerAdapter extends PagerAdapter {
    public final ScoreSolo screen;
    public final FragmentManager fragmentManager;

    public ScorePagerAdapter(ScoreSolo screen, FragmentManager fragmentManager) {
        this.screen = screen;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return screen.round;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(screen);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(screen);
        title.setText("Round " + (position + 1));
        page.addView(title);
        try {
            // Position indexes result directly, so result needs at least round entries. A missing
            // key or a short array throws, and the trace is printed. The page then keeps its title
            // and any rows added before the failure.
            JSONArray result = screen.scoreJson.getJSONObject("data").getJSONArray("result");
            JSONObject round = result.getJSONObject(position);
            // Seats are read from the keys g1 through g4, and each row shows rtotal then total,
            // separated by three spaces.
            for (int seat = 1; seat <= 4; seat++) {
                JSONObject g = round.getJSONObject("g" + seat);
                TextView row = new TextView(screen);
                row.setText(g.get("rtotal") + "   " + g.get("total"));
                page.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
