// Stand-in for Google Play Games' leaderboards (Play services; not served by any registry here):
// scores go nowhere and the leaderboard screen cannot be had.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class LeaderboardsClient {
    LeaderboardsClient() {
    }

    /** No games service here: the score is not sent. */
    public void submitScore(String leaderboardId, long score) {
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
        source.trySetException(new ApiException(4, "no account is signed in"));
        return source.getTask();
    }
}
