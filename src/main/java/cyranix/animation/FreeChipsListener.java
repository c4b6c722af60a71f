package cyranix.animation;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.DiamondStore;

/**
 * The "free chips" button of the out-of-chips prompt: opens the rewarded-video store.
 */
public final class FreeChipsListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), DiamondStore.class));
    }
}
