package it.objectmethod.game;

/**
 * The platform's scoreboard and store: OMGame submits scores to it and forwards the leaderboard,
 * rate and more-games buttons to it.
 */
public interface GameScoreboard {

    void submitScore(int aScore);

    void refresh();

    void showLeaderboard();

    void rateApp();

    void showMoreGames();
}
