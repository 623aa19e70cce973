/*
 * Drives the Android activity under Robolectric's activity controller and checks what it builds on
 * launch: one RelativeLayout with the game view and a bottom banner, the interstitial, the Play
 * Games client, the cloud-messaging registration and the store intents. Before each test,
 * servicesAvailableAndConnecting resets three static settings: the services availability, the
 * client's connection failure and the recorded leaderboard scores. Each test then builds a new
 * activity with launch(). Calls from the game come in through the game's scoreboard and listener.
 * fromGameThread makes such a call from another thread, then idles the main looper so that what
 * runOnUiThread posted runs before the asserts.
 */
package com.zenvevia.battle_ninja_clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenvevia.ninjaclicker.NinjaClickerGame;

import it.objectmethod.game.AdCallback;
import it.objectmethod.game.OMGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Android start under Robolectric, from the project's manifest and resources, with the Play
 * services stand-ins of stubs/. The game's own loop never runs here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class BattleNinjaClickerAndroidTest {

    /**
     * These statics are shared by every test and read while the activity is set up, so a test sets
     * them before launch(). Putting them back here keeps one test's failure or stored scores from
     * carrying into the next.
     */
    @Before
    public void servicesAvailableAndConnecting() {
        GooglePlayServicesUtil.availability = ConnectionResult.SUCCESS;
        GoogleApiClient.failure = null;
        Games.Leaderboards.scores.clear();
    }

    @Test
    public void launchPutsGameViewAndBannerInOneLayoutAndHandsTheGameTheActivity() {
        BattleNinjaClickerAndroid activity = launch();
        // android.R.id.content holds what the activity passed to setContentView, and its first
        // child is the layout the activity built. The asserts expect the GL view as child 0 and
        // the banner as child 1.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, layout.getChildCount());
        View gameView = layout.getChildAt(0);
        AdView banner = (AdView) layout.getChildAt(1);
        assertTrue(gameView instanceof GLSurfaceView);
        // The game view takes the layout's full height, and the banner's bottom edge meets the
        // layout's bottom. So the banner sits over the game view instead of shrinking it.
        assertEquals(layout.getHeight(), gameView.getHeight());
        assertEquals(layout.getHeight(), banner.getBottom());
        assertTrue(banner.getHeight() > 0 && banner.getHeight() < layout.getHeight());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

        // The ad views keep the size, unit id and request they were given, so the test reads back
        // what the activity passed. The banner and the interstitial share one AdRequest, the one
        // kept in the adRequest field.
        assertSame(AdSize.BANNER, banner.size);
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.unitId);
        assertSame(field(activity, "adRequest"), banner.request);
        InterstitialAd interstitial = field(activity, "interstitialAd");
        assertEquals(activity.getString(R.string.interstitial_ad_unit_id), interstitial.unitId);

        // The activity is the game's scoreboard, its listener and its lifecycle. That is the route
        // by which OMGame's calls reach the activity's methods.
        OMGame game = game(activity);
        assertTrue(game instanceof NinjaClickerGame);
        assertSame(activity, game.getScoreboard());
        assertSame(activity, game.getListener());
        assertSame(activity, field(game, "lifecycle"));
    }

    @Test
    public void playGamesConnectsAtLaunch() {
        GoogleApiClient client = client(launch());
        assertTrue(client.isConnected());
        assertTrue(client.apis.contains(Games.API));
    }

    @Test
    public void firstConnectionFailureStartsItsResolutionOnceLaterOnesArePrinted() {
        // This failure carries a PendingIntent, so it has a resolution. At launch the activity
        // starts that IntentSender for a result with request code 1001.
        GoogleApiClient.failure = new ConnectionResult(4, PendingIntent.getActivity(
                RuntimeEnvironment.getApplication(), 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE));
        BattleNinjaClickerAndroid activity = launch();
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1001, resolution.requestCode);

        // System.out is swapped for a buffer to catch the printed failure. The finally block
        // restores it, so later tests keep the real stream even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            activity.showLeaderboard(); // not connected: connects again and fails again
            idleMainThread();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("connectionFailed"));
        // The last IntentSender request is still the same one: the second failure is printed and
        // its resolution is not started again.
        assertSame(resolution, shadowOf(activity).getLastIntentSenderRequest());
        assertFalse(client(activity).isConnected());
    }

    @Test
    public void showLeaderboardStartsItWhenConnectedAndConnectsOtherwise() {
        BattleNinjaClickerAndroid activity = launch();
        // The leaderboard is started for a result with request code 9002. Its intent carries the
        // id from the app_leaderboard string resource.
        game(activity).getScoreboard().showLeaderboard();
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9002, shown.requestCode);
        assertEquals(activity.getString(R.string.app_leaderboard),
                shown.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));

        // The second activity launches while connecting fails. The failure is then cleared, so the
        // connect that showLeaderboard asks for succeeds once the main looper runs.
        GoogleApiClient.failure = new ConnectionResult(7, null);
        BattleNinjaClickerAndroid offline = launch();
        GoogleApiClient.failure = null;
        offline.showLeaderboard();
        // Not connected, so no leaderboard opens; the call only starts a new connect.
        assertNull(shadowOf(offline).getNextStartedActivityForResult());
        idleMainThread();
        assertTrue(client(offline).isConnected());
    }

    @Test
    public void submitScoreReachesTheLeaderboardAndNeverThrows() {
        BattleNinjaClickerAndroid activity = launch();
        // Saving a high score goes through the scoreboard to Games.Leaderboards under the
        // app_leaderboard id. The recorded map keeps one value per leaderboard.
        game(activity).saveHighScore(12);
        String leaderboard = activity.getString(R.string.app_leaderboard);
        assertEquals(Long.valueOf(12), Games.Leaderboards.scores.get(leaderboard));

        GoogleApiClient.failure = new ConnectionResult(7, null);
        launch().submitScore(30); // the leaderboard refuses a client that is not connected
        // The value is still 12, so the refused 30 was not recorded. Reaching this line also shows
        // that submitScore did not throw.
        assertEquals(Long.valueOf(12), Games.Leaderboards.scores.get(leaderboard));
    }

    @Test
    public void cloudMessagingIdIsRegisteredInBackgroundStoredAndReusedNextLaunch() throws InterruptedException {
        // Registration runs on its own thread, so awaitRegistration polls registrationId. The
        // issued id is expected to begin with the gcm_sender_id string followed by a colon.
        // Exactly one register call was made.
        BattleNinjaClickerAndroid first = launch();
        String id = awaitRegistration(first);
        assertTrue(id, id.startsWith(first.getString(R.string.gcm_sender_id) + ":"));
        assertEquals(1, ((GoogleCloudMessaging) field(first, "gcmClient")).issued.size());

        // The stored id is read back and no registration is asked for.
        BattleNinjaClickerAndroid next = launch();
        // The new activity gets the id that the first launch wrote to shared preferences, and it
        // calls register zero times.
        assertEquals(id, field(next, "registrationId"));
        assertTrue(((GoogleCloudMessaging) field(next, "gcmClient")).issued.isEmpty());
    }

    @Test
    public void bannerFollowsResumePauseAndDestroy() {
        // setup() takes the activity through create, start and resume, so the banner is already
        // resumed. The controller's pause and resume reach the AdView through the activity's own
        // callbacks.
        ActivityController<BattleNinjaClickerAndroid> controller = Robolectric.buildActivity(BattleNinjaClickerAndroid.class).setup();
        AdView banner = field(controller.get(), "adView");
        assertEquals("resumed", banner.state);
        controller.pause();
        assertEquals("paused", banner.state);
        controller.resume();
        assertEquals("resumed", banner.state);

        ActivityController<BattleNinjaClickerAndroid> closing = Robolectric.buildActivity(BattleNinjaClickerAndroid.class).setup();
        AdView closed = field(closing.get(), "adView");
        // Android orders pause and stop before destroy, and destroy is the step that ends the
        // banner.
        closing.pause().stop().destroy();
        assertEquals("destroyed", closed.state);
    }

    @Test
    public void gameTogglesBannerAndShowsInterstitialLoadingOneFirst() throws InterruptedException {
        BattleNinjaClickerAndroid activity = launch();
        AdView banner = field(activity, "adView");
        InterstitialAd interstitial = field(activity, "interstitialAd");
        OMGame game = game(activity);

        // onToggle only posts to the UI thread. The visibility changes once fromGameThread has
        // idled the main looper.
        fromGameThread(() -> game.getListener().onToggle(false));
        assertEquals(View.GONE, banner.getVisibility());
        fromGameThread(() -> game.getListener().onToggle(true));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // On the first event nothing is loaded yet, so shown stays 0 and loadAd is called with the
        // shared request. The second event finds that ad loaded, shows it once and loads the next
        // one.
        AdCallback reward = new AdCallback() { };
        fromGameThread(() -> game.getListener().onEvent(reward));
        assertEquals(0, interstitial.shown);
        assertTrue(interstitial.loaded);
        assertSame(field(activity, "adRequest"), interstitial.request);
        fromGameThread(() -> game.getListener().onEvent(reward));
        assertEquals(1, interstitial.shown);
        assertTrue(interstitial.loaded);
    }

    @Test
    public void rateAppAndShowMoreGamesOpenStoreViews() {
        BattleNinjaClickerAndroid activity = launch();
        // Rating opens the store's details page by package name. More games opens a store search
        // on the app name, where Uri.encode turns each space into %20.
        game(activity).getScoreboard().rateApp();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenvevia.battle_ninja_clicker", rate.getDataString());
        game(activity).getScoreboard().showMoreGames();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=Battle%20Ninja%20Clicker", more.getDataString());
    }

    @Test
    public void backOutsideTheShopMovesTheTaskToTheBack() {
        BattleNinjaClickerAndroid activity = launch();
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // notifyStop moves the task to the back instead of finishing the activity, so the activity
        // stays alive.
        game(activity).notifyStop();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void unavailableServicesShowTheErrorDialogWhenRecoverableElseFinish() {
        GooglePlayServicesUtil.availability = 2; // out of date: the user can update
        BattleNinjaClickerAndroid recoverable = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(recoverable.isFinishing());
        // With the services unavailable the activity never gets as far as cloud messaging, so
        // gcmClient stays null.
        assertNull(field(recoverable, "gcmClient"));

        GooglePlayServicesUtil.availability = 16; // not recoverable
        BattleNinjaClickerAndroid unsupported = launch();
        // A code that cannot be recovered finishes the activity and opens no new dialog. The
        // latest dialog is still the one from the recoverable launch.
        assertTrue(unsupported.isFinishing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(field(unsupported, "gcmClient"));
    }

    @Test
    public void failureWithoutResolutionStartsNothingAndLaterFailuresAreNotActedOn() {
        // This failure has no resolution. The activity stays disconnected, shows no dialog and
        // does not finish.
        GoogleApiClient.failure = new ConnectionResult(7, null);
        BattleNinjaClickerAndroid activity = launch();
        assertFalse(client(activity).isConnected());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        // After the first failure has been handled, even a failure with a resolution starts no
        // IntentSender request.
        GoogleApiClient.failure = new ConnectionResult(4, PendingIntent.getActivity(
                RuntimeEnvironment.getApplication(), 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE));
        activity.showLeaderboard();
        idleMainThread();
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    /**
     * setup() runs create, start, resume and visible, so each test begins on a fully shown
     * activity.
     */
    private static BattleNinjaClickerAndroid launch() {
        return Robolectric.buildActivity(BattleNinjaClickerAndroid.class).setup().get();
    }

    /**
     * The activity's libGDX ApplicationListener is the OMGame it started.
     */
    private static OMGame game(BattleNinjaClickerAndroid activity) {
        return (OMGame) activity.getApplicationListener();
    }

    private static GoogleApiClient client(BattleNinjaClickerAndroid activity) {
        return field(activity, "apiClient");
    }

    /**
     * Reads a field by name through reflection, private or protected ones too. The result is cast
     * to whatever type the caller assigns it to.
     */
    private static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    private static void idleMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls as the game's render thread does, then runs what it posted to the UI thread. */
    private static void fromGameThread(Runnable call) throws InterruptedException {
        // join waits at most 5 s. If the call has not returned by then, the test goes on and fails
        // on its asserts instead of hanging.
        Thread thread = new Thread(call);
        thread.start();
        thread.join(5000);
        idleMainThread();
    }

    private static String awaitRegistration(BattleNinjaClickerAndroid activity) throws InterruptedException {
        // Polls every 10 ms for up to 5 s and returns whatever the field holds at the deadline.
        // The field starts as what getRegistrationId returned, so it is not null here.
        long deadline = System.currentTimeMillis() + 5000;
        String id = field(activity, "registrationId");
        while (id.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            id = field(activity, "registrationId");
        }
        return id;
    }
}
