/*
 * Application entry point: create initializes the asset store, loads the configured sounds,
 * creates the save data and catches the back key; getMainScreen builds one GameScreen on first
 * request, and dispose releases whatever was created along with the shared assets.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import it.objectmethod.game.OMGame;
import it.objectmethod.game.OMGameScreen;
import it.objectmethod.game.screens.SplashLogoScreen;
import it.objectmethod.game.support.Assets;

/** The main application class */
public final class NinjaClickerGame extends OMGame {

	@Override
	public final void create () {
		super.create();
		Assets.init();
		Assets.loadSounds(GameConfig.soundNames);
		/** Create the saved game data */
		gameData = new SaveData();
		
		//Set the backkey handler
		Gdx.input.setCatchBackKey(true);
	}
	private SpriteBatch batch;
	private Texture texture;
	private GameScreen screen;
	/**splash screen*/
	SplashLogoScreen splashScreen;

	@Override
	public final void dispose() {
		// Each resource is checked for null because dispose can run when a screen or resource was
		// never created.
		if (batch != null){
			batch.dispose();
		}
		if (texture != null){
			texture.dispose();
		}
		if (screen != null){
			screen.dispose();
		}
		if (splashScreen != null) {
			splashScreen.dispose();
		}
		// Shared assets are released last, after the screens that draw with them.
		Assets.dispose();
	}

	@Override
	public final void pause() {
		
	}

	@Override
	public final void resume() {
		
	}

	@Override
	public final String getPreferencesName() {
		return GameConfig.appName;
	}

	@Override
	public final OMGameScreen getMainScreen() {
		// Built on first request and reused afterwards, so dispose frees this one instance.
		if (screen == null) {
			screen = new GameScreen(this);
		}
		return screen;
	}

	@Override
	public final int getWidth() {
		return GameConfig.viewportWidth;
	}

	@Override
	public final int getHeight() {
		return GameConfig.viewportHeight;
	}

}
