/*
 * Android host activity that creates the game and registers itself as the game's scoreboard,
 * listener and lifecycle listener. It stacks the game view and a bottom banner ad in one
 * RelativeLayout. onCreate also starts a GoogleApiClient for the Games API, which showLeaderboard
 * and submitScore later use. It then registers for cloud messaging when Play services report
 * success. Connection failures try one resolution, guarded by resolvingError, and the banner is
 * paused, resumed and destroyed along with the activity.
 */
package com.zenvevia.battle_ninja_clicker;

import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenvevia.ninjaclicker.NinjaClickerGame;

import it.objectmethod.OMAndroidApp;
import it.objectmethod.game.GameListener;
import it.objectmethod.game.GameScoreboard;
import it.objectmethod.game.OMGame;

public class BattleNinjaClickerAndroid extends OMAndroidApp implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GameListener, GameScoreboard {

	private static String TAG = "MainActivity";
    /**
     * The three ids are read from string resources in onCreate and are empty only until then.
     */
    private String leaderboardId = "";
	private String bannerAdUnitId = "";
	private String interstitialAdUnitId = "";
    private GoogleApiClient apiClient;
    /**
     * Once true, later onConnectionFailed calls only log the result; nothing in this class sets it
     * back to false.
     */
    private boolean resolvingError = false;
    private View gameView;

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // context, appName, adView, interstitialAd, adRequest, gcmClient and registrationId are
        // not declared here, so they are fields inherited from OMAndroidApp; context is read by
        // getRegistrationId below.
        context = getApplicationContext();

        leaderboardId = getString(R.string.app_leaderboard);
        bannerAdUnitId = getString(R.string.banner_ad_unit_id);
        interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);
		appName = getString(R.string.app_name);

        // The game receives this activity as scoreboard, listener and lifecycle listener before
        // initializeForView starts it.
        OMGame game = new NinjaClickerGame();
        game.setScoreboard(this);
        game.setListener(this);
        game.setLifecycleListener(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(relativeLayoutParams);

        // initializeForView returns the view that renders the game; it gets the same full-parent
        // params as the root layout.
        gameView = initializeForView(game, config);
        gameView.setLayoutParams(relativeLayoutParams);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdUnitId);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is pinned to the bottom edge and centred, so it sits over the lower part of
        // the full-screen game view.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParams.addRule( RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE );
        adParams.addRule(RelativeLayout.BELOW, adView.getId());

        /////////////
        // GMS
        /////////////
        int googlePlayAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // This result is only logged; the same check is repeated below to decide on cloud
        // messaging.
        System.out.println("isGooglePlayServicesAvailable " + googlePlayAvailable);
        // Connection results arrive through onConnected, onConnectionSuspended and
        // onConnectionFailed on this activity.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).useDefaultAccount().build();
        apiClient.connect();
        //////////////

        layout.addView(gameView);
        adView.setLayoutParams(adParams);
        layout.addView(adView);
        setContentView(layout);

        // The emulator is registered as a test device, so ads requested from it are test ads.
        final AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        builder.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE");
        adRequest = builder.build();
        adView.loadAd(adRequest);

        boolean cloudMessagingSupported = false;
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A recoverable status shows the Play services error dialog and keeps the activity; any
        // other failure ends the activity with finish().
        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, this).show();
            } else {
                Log.i("OMAndroidApp", "This device is not supported.");
                finish();
            }
        } else {
            cloudMessagingSupported = true;
        }

        if (cloudMessagingSupported) {
            gcmClient = GoogleCloudMessaging.getInstance(this);

            // Background registration runs only when no stored registration id exists, whether it
            // is null or empty.
            registrationId = getRegistrationId(context);
            if (registrationId == null || registrationId.length() == 0) {
                registerInBackground();
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }

	// GMS Connection --------------------------------------------------------------------------


    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
       System.out.println("GooglePlayServices connectionFailed " +connectionResult.toString());
        if (!resolvingError) {
            if (connectionResult.hasResolution()) {
                try {
                    resolvingError = true;
                    // Request code 1001 identifies the resolution activity; if its intent cannot
                    // be sent, the client simply tries to connect again.
                    connectionResult.startResolutionForResult(this, 1001);
                } catch (IntentSender.SendIntentException e) {
                    apiClient.connect();
                }
            } else {
                ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                Bundle args = new Bundle();
                args.putInt("dialog_error", connectionResult.getErrorCode());
                // Without a resolution the flag is still set, so no further resolution is
                // attempted for later failures.
                resolvingError = true;
            }
        }
    }

	//--- End GMS  -------------------------------------------------------------------------------

	@Override
	public final void showLeaderboard() {
		// Request code 9002 identifies the leaderboard activity; when not connected, this call
		// only starts a connection, and a later call can then open the board.
		if (apiClient.isConnected()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, leaderboardId),
					9002);
		} else {
            apiClient.connect();
		}
	}

    @Override
    public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
    }

    @Override
    public void onPause() {
		// The banner is paused before super.onPause and destroyed before super.onDestroy, the
		// reverse of onResume's order.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
    }

    @Override
    public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
    }


    @Override
    public final void submitScore(int score) {
		// Any Throwable from the submission is caught and dropped, so a failed upload never
		// reaches the game code and that score is not retried.
		try
		{
			if (apiClient != null) {
				Games.Leaderboards.submitScore(apiClient, leaderboardId, score);
			}
		}catch (Throwable e){
		}

    }

}
