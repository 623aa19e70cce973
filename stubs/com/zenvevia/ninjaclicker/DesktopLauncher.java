package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the phone: opens the game in a 360 x 640 desktop window through libGDX's desktop
 * backend; the mouse stands in for touches.
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(GameConfig.appName);
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new NinjaClickerGame(), config);
	}
}
