package leaderboard;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.utils.Preference;

/**
 * Kind 0: the leaderboard screen could not be had, which is logged. Kind 1: the player watched
 * DiamondStore's rewarded video, and the reward is added to the diamonds.
 */
public final class LeaderboardFailureListener implements OnFailureListener, OnUserEarnedRewardListener {
    public final int kind;

    public LeaderboardFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Leaderboard", "leaderboard intent failed", e);
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        Preference.setCoins(Preference.getCoins() + reward.getAmount());
    }
}
