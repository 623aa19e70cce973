// Stand-in for Google Play Games' Games entry point (not on Maven Central): the API token and the
// leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

    /** The Games API. */
    public static final Api API = new Api("Games.API");

    /** The leaderboards. */
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }
}
