package it.objectmethod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import it.objectmethod.game.AdCallback;
import it.objectmethod.game.LifecycleListener;

/**
 * Base Android activity of the games: keeps the banner, the interstitial and the cloud-messaging
 * registration, opens the store views, and takes the game's lifecycle calls. Subclasses build the
 * views and fill the fields in onCreate.
 */
public abstract class OMAndroidApp extends AndroidApplication implements LifecycleListener {

	private static final String TAG = "OMAndroidApp";
	private static final String PROPERTY_REG_ID = "registration_id";

	protected Context context;
	protected String appName;
	protected AdView adView;
	protected InterstitialAd interstitialAd;
	protected AdRequest adRequest;
	protected GoogleCloudMessaging gcmClient;
	protected volatile String registrationId;

	/**
	 * The cloud-messaging id stored in this app's shared preferences, "" when none.
	 */
	protected String getRegistrationId(Context aContext) {
		return aContext.getSharedPreferences(aContext.getPackageName(), Context.MODE_PRIVATE)
				.getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Asks gcmClient, on a background thread, for an id for the sender id of the string resource
	 * gcm_sender_id, then stores it in the preferences and in registrationId.
	 */
	protected void registerInBackground() {
		final String senderId = getString(getResources().getIdentifier("gcm_sender_id", "string", getPackageName()));
		new Thread(() -> {
			try {
				String id = gcmClient.register(senderId);
				context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
						.putString(PROPERTY_REG_ID, id).apply();
				registrationId = id;
			} catch (IOException e) {
				Log.i(TAG, "Registration failed: " + e.getMessage());
			}
		}, "gcm-register").start();
	}

	/**
	 * Shows or hides the banner.
	 */
	public void onToggle(final boolean aToggleValue) {
		runOnUiThread(() -> adView.setVisibility(aToggleValue ? View.VISIBLE : View.GONE));
	}

	/**
	 * Shows the interstitial when one is loaded, and loads the next one either way.
	 */
	public void onEvent(AdCallback aEvent) {
		runOnUiThread(() -> {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			interstitialAd.loadAd(adRequest);
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Also reached by BACK outside the shop (OMGame.notifyStop): the app goes to the back.
	 */
	@Override
	public void onStop() {
		super.onStop();
		moveTaskToBack(true);
	}

	@Override
	public void onPause2() {
		// Nothing to add on Android: libGDX pauses the game with the activity.
	}

	public void refresh() {
		// Nothing calls refreshScoreboard: scores reach the leaderboard in submitScore.
	}

	/**
	 * Opens the store page of this app.
	 */
	public void rateApp() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	/**
	 * Opens a store search for the app's name.
	 */
	public void showMoreGames() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(appName))));
	}
}
