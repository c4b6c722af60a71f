package animation;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.DiamondStore;
import com.selnozo.cyranix.MiniGames;
import com.selnozo.cyranix.ScoreSolo;

import cyranix.animation.InterstitialLoadCallback;

/**
 * End of a full-screen ad. Kind 0: Dashboard's interstitial is used up, a new one is requested and
 * the flow named by GameUiHelper.adOrigin goes on. Kind 1: DiamondStore's rewarded video is used up,
 * a new one is requested and the reward cooldown starts.
 */
public final class FullScreenContentListener extends FullScreenContentCallback {
    public final Activity owner;
    public final int kind;

    public FullScreenContentListener(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            Dashboard.interstitialAd = null;
            InterstitialAd.load(owner, owner.getString(R.string.adMob_interstitial),
                    new AdRequest.Builder().build(), new InterstitialLoadCallback((Dashboard) owner));
            if ("MiniGamesBtn".equals(Dashboard.gameConfig.adOrigin)) {
                owner.startActivity(new Intent(owner.getApplicationContext(), MiniGames.class));
            } else if ("Scoreboard".equals(Dashboard.gameConfig.adOrigin) && ScoreSolo.scrhandler != null) {
                ScoreSolo.scrhandler.sendEmptyMessage(1017);
            }
        } else {
            DiamondStore store = (DiamondStore) owner;
            DiamondStore.rewardedAd = null;
            store.loadRewardedAd();
            store.startCooldown();
        }
    }
}
