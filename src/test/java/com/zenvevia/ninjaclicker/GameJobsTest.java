package com.zenvevia.ninjaclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** One test a game job, played through the game's own screens and touches. */
public class GameJobsTest {

	GameDriver driver;

	@After
	public void quit() {
		driver.quit();
	}

	@Test
	public void logoAndSplashLeadToTheMainScreen() {
		driver = GameDriver.launch(true);
		assertFalse(driver.game.getScreen() instanceof GameScreen);
		driver.toMainScreen();
		ClickerGameWorld world = driver.world();
		assertTrue(world.isReady());
		assertTrue(world.startLabel.isVisible());
		assertEquals("LVL: 1", world.levelLabel.getText().toString());
		assertEquals("0/15", world.progressLabel.getText().toString());
	}
}
