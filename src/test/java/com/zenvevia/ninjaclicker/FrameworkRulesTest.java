/*
 * Checks three framework rules against one headless game launched once for the whole class: the
 * world sizes FitViewport picks, the updaters OMGameWorld runs in each state, and save and load in
 * GameDataStore. viewportOn sets the screen size that GameDriver's graphics report only while
 * FitViewport.create runs. It then puts back 360 x 640 for the other tests.
 */
package com.zenvevia.ninjaclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Base64Coder;

import it.objectmethod.game.FitViewport;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.GameDataStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The framework rules the game stands on: viewport sizes, world states, saved data. */
public class FrameworkRulesTest {

	static GameDriver driver;

	@BeforeClass
	public static void launch() {
		// One launch on a fresh install serves every test in the class. quit disposes that game
		// after the last one.
		driver = GameDriver.launch(true);
	}

	@AfterClass
	public static void quit() {
		driver.quit();
	}

	private static FitViewport viewportOn(int width, int height, float w, float h, float minHeight) {
		GameDriver.graphics.width = width;
		GameDriver.graphics.height = height;
		try {
			return FitViewport.create(w, h, minHeight);
		} finally {
			GameDriver.graphics.width = 360;
			GameDriver.graphics.height = 640;
		}
	}

	@Test
	public void viewportKeepsTheIdealSizeUnlessTheScreenIsWider() {
		// A screen with the ideal aspect keeps 640 x 1136. A taller screen keeps the width of 640.
		// An 800 x 480 ideal on a 2:1 screen also stays as it is.
		FitViewport same = viewportOn(320, 568, 640, 1136, 1136);
		assertEquals(640, same.getWorldWidth(), 0.01f);
		assertEquals(1136, same.getWorldHeight(), 0.01f);
		FitViewport taller = viewportOn(300, 800, 640, 1136, 1136);
		assertEquals(640, taller.getWorldWidth(), 0.01f);
		FitViewport reachesMinimum = viewportOn(1000, 500, 800, 480, 200);
		assertEquals(800, reachesMinimum.getWorldWidth(), 0.01f);
		assertEquals(480, reachesMinimum.getWorldHeight(), 0.01f);
	}

	@Test
	public void viewportOnAWideScreenWidensToTheMinimumHeightOrCutsTheHeight() {
		// A 1080 x 1440 screen is 3:4. At the minimum height of 1136 the width becomes 1136 * 1080
		// / 1440 = 852. A 200 x 100 screen is 2:1, so keeping the width of 800 gives a height of
		// 400, which the 300 minimum allows.
		FitViewport wide = viewportOn(1080, 1440, 640, 1136, 1136);
		assertEquals(852, wide.getWorldWidth(), 0.01f);
		assertEquals(1136, wide.getWorldHeight(), 0.01f);
		FitViewport cut = viewportOn(200, 100, 800, 480, 300);
		assertEquals(800, cut.getWorldWidth(), 0.01f);
		assertEquals(400, cut.getWorldHeight(), 0.01f);
	}

	/** Counts which updaters a frame runs. */
	static final class CountingWorld extends OMGameWorld {
		int ready, running, always;

		CountingWorld() {
			super(driver.game);
		}

		@Override protected void updateReady(float delta) { ready++; }
		@Override protected void updateRunning(float delta) { running++; }
		@Override public void updateAlways(float delta) { always++; }
		@Override public Color getColor() { return Color.BLACK; }
	}

	@Test
	public void worldRunsTheUpdaterOfItsStateAndResumesWhereItPaused() {
		// Resuming a new world leaves it ready. An update then runs updateReady, onStart switches
		// to running, and after pause neither state updater runs. updateAlways runs on all three
		// frames.
		CountingWorld world = new CountingWorld();
		world.resume();
		assertTrue(world.isReady());
		world.update(0.1f);
		world.onStart();
		world.update(0.1f);
		world.pause();
		world.update(0.1f);
		assertEquals(1, world.ready);
		assertEquals(1, world.running);
		assertEquals(3, world.always);
		world.resume();
		assertTrue(world.isRunning());
		// Two pauses followed by one resume still return to running: the state the world had
		// before it paused is kept.
		world.pause();
		world.pause();
		world.resume();
		assertTrue(world.isRunning());
		assertSame(driver.game, world.getServices());
	}

	@Test
	public void savedDataComesBackAndBadDataLeavesTheTemplate() {
		GameDataStore store = new GameDataStore(driver.game);
		SaveData data = new SaveData();
		data.coins = 1234;
		data.level = 7;
		data.units = new IntPair[] {new IntPair(3, 2)};
		data.soundEnabled = false;
		store.save(data);
		// The saved preference does not show field names such as coins in plain form.
		String raw = Gdx.app.getPreferences(GameConfig.appName).getString("GameData");
		assertFalse(raw.contains("coins"));
		SaveData template = new SaveData();
		SaveData loaded = (SaveData) store.load(template);
		assertEquals(1234, loaded.coins);
		assertEquals(7, loaded.level);
		assertEquals(2, loaded.units[0].getSecond());
		assertFalse(loaded.soundEnabled);
		// Content that cannot be parsed, and an empty value, both make load return the exact
		// template object it was given.
		driver.game.setPreference("GameData", Base64Coder.encodeString("{broken"));
		assertSame(template, store.load(template));
		driver.game.setPreference("GameData", "");
		assertSame(template, store.load(template));
	}
}
