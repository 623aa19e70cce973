// Stand-in for Google Play Games' Leaderboards (not on Maven Central): keeps the best score submitted
// to each leaderboard; like the real one it needs a connected client.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Leaderboards {

    /** Best score by leaderboard id. */
    public final Map<String, Long> scores = new ConcurrentHashMap<>();

    /** The intent that shows the leaderboard. */
    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        connected(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .setPackage("com.google.android.gms")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    /** Submits a score; the leaderboard keeps the best. */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        connected(client);
        scores.merge(leaderboardId, score, Math::max);
    }

    private static void connected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
    }
}
