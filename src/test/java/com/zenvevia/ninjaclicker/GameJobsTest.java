/*
 * Plays the game headless through GameDriver, with one fresh launch per test. Each job is checked
 * by touching the stage where a player would and by reading the world's actors, labels and bars.
 * Setters push the world into states that would take long play to reach, such as damage equal to
 * the enemy's health or a streak near its end. The game is disposed after each test. The one test
 * that launches again with launch(false) reads back what the earlier game saved.
 */
package com.zenvevia.ninjaclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Input.Keys;
import com.zenvevia.shop.ShopCellWidget;

import it.objectmethod.game.GameScoreboard;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** One test a game job, played through the game's own screens and touches. */
public class GameJobsTest {

	GameDriver driver;

	@After
	public void quit() {
		driver.quit();
	}

	/** Fills the energy bar and plays until the panel has slid. */
	private void fillEnergyBar(ClickerGameWorld world) {
		// advance(500) fills the bar. Half a second of frames lets the panel finish sliding before
		// its icons are touched.
		world.skills.getDurationBar().advance(500);
		driver.play(0.5f);
	}

	private static int labelsReading(ClickerGameWorld world, String text, Label.LabelStyle style) {
		// Counts the labels in effectGroup with this text and this exact style object. The style
		// is what tells a normal hit's label from a crit's.
		int count = 0;
		for (Actor actor : world.effectGroup.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)
					&& ((Label) actor).getStyle() == style) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void logoAndSplashLeadToTheMainScreen() {
		driver = GameDriver.launch(true);
		// Right after launch the logo shows, not the game screen.
		assertFalse(driver.game.getScreen() instanceof GameScreen);
		driver.toMainScreen();
		ClickerGameWorld world = driver.world();
		assertTrue(world.isReady());
		assertTrue(world.startLabel.isVisible());
		// A new game shows level 1 and 15 kills to go.
		assertEquals("LVL: 1", world.levelLabel.getText().toString());
		assertEquals("0/15", world.progressLabel.getText().toString());
	}

	@Test
	public void firstTouchStartsAndANewGamePagesThroughTheTutorial() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.toMainScreen().world();
		// The first touch hides the start label and opens the tutorial while the world stays
		// stopped. Five more touches page through it, and then the world runs.
		driver.touch(320, 568);
		Actor tutorial = world.overlayGroup.findActor("tutorialUiElements");
		assertFalse(world.startLabel.isVisible());
		assertTrue(tutorial.isVisible());
		assertFalse(world.isRunning());
		for (int page = 0; page < 5; page++) {
			assertTrue(tutorial.isVisible());
			driver.touch(320, 568);
		}
		assertFalse(tutorial.isVisible());
		assertTrue(world.isRunning());
	}

	@Test
	public void tapsHurtTheEnemyWithLabelsAndCritsHitDoubleInLargeType() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// Three taps at damage 1 put the enemy bar at 0.03, each with a small -1 label. Crit
		// chance 1000 makes the next tap a crit: it hits for 2, the bar goes to 0.05, and the
		// label is large.
		driver.tapEnemy(3);
		assertEquals(0.03f, world.enemyHealthBar.getProgress(), 0.0001f);
		assertEquals(3, labelsReading(world, "-1", world.styleSmall));
		world.player.setCritChance(1000);
		driver.tapEnemy(1);
		assertEquals(0.05f, world.enemyHealthBar.getProgress(), 0.0001f);
		assertEquals(1, labelsReading(world, "-2", world.styleLarge));
	}

	@Test
	public void leftAloneTheEnemyHitsBackAndDeathWalksThePlayerBackIn() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// Left alone for 2.1 s, the enemy hits once, for 0.01 of the player's bar. A streak of 3
		// and a bar maximum of 2 make the next hits kill the player. Death resets the streak to 0,
		// and the player hides, then walks back in at x -40 with the bar at 0.
		driver.play(2.1f);
		assertEquals(0.01f, world.playerHealthBar.getProgress(), 0.0001f);
		world.enemy.setStreak(3);
		world.playerHealthBar.setMaxValue(2);
		driver.play(2.1f);
		assertTrue(world.transitioning);
		assertEquals(0, world.enemy.getStreak());
		assertEquals(1, world.effectGroup.getChildren().size);
		driver.playUntil(() -> !world.player.isVisible(), 2);
		driver.playUntil(() -> !world.transitioning, 10);
		assertTrue(world.player.isVisible());
		assertEquals(0f, world.playerHealthBar.getProgress(), 0f);
		assertEquals(-40f, world.player.getX(), 0f);
	}

	@Test
	public void killsPayGoldThroughStarsAndCountTheStreak() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// With damage equal to the enemy's health, one tap kills it. The kill drops one star,
		// which flies to the counter and pays 1 gold, then leaves starGroup empty.
		world.player.setDamage(world.enemy.getHealth());
		driver.tapEnemy(1);
		assertEquals(1, world.starGroup.getChildren().size);
		assertEquals("1/15", world.progressLabel.getText().toString());
		driver.playUntil(() -> world.getGold() == 1, 5);
		assertEquals("1", world.goldLabel.getText().toString());
		assertEquals(0, world.starGroup.getChildren().size);
		driver.playUntil(() -> !world.transitioning, 10);
		driver.killEnemy();
		assertEquals("2/15", world.progressLabel.getText().toString());
	}

	@Test
	public void theStreakClearsTheLevelAndABossDropsASkillAndLoadsNewEnemies() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// Streak 15 makes this kill clear the level. The cleared panel shows, the labels go to
		// level 2 and 0/15, and the background scrolls and then stops once transitioning ends.
		world.enemy.setStreak(15);
		world.player.setDamage(world.enemy.getHealth());
		driver.tapEnemy(1);
		assertTrue(world.levelClearedPanel.isShowing());
		assertEquals("LVL: 2", world.levelLabel.getText().toString());
		assertEquals("0/15", world.progressLabel.getText().toString());
		driver.playUntil(() -> world.backgroundLayer.isScrolling(), 10);
		driver.playUntil(() -> !world.transitioning, 10);
		assertFalse(world.levelClearedPanel.isVisible());
		assertFalse(world.backgroundLayer.isScrolling());

		// The asserts read the level label as level + 1. Level 3 becomes 4 on this clear, a boss
		// follows, and beating the boss leaves level 5, shown as LVL: 6.
		world.enemy.setLevel(3);
		world.enemy.setStreak(15);
		driver.killEnemy();
		assertEquals("BOSS ", world.progressLabel.getText().toString());
		world.player.setDamage(world.enemy.getHealth());
		driver.tapEnemy(1);
		assertEquals("LVL: 6", world.levelLabel.getText().toString());
		driver.playUntil(() -> world.levelClearedPanel.getChildren().peek().isVisible(), 3);
		assertEquals("LOADING\nNEW ENEMIES...", ((Label) world.levelClearedPanel.getChildren().peek()).getText().toString());
		// The boss drops a CollectibleImage on the ground layer. After the transition, bossCleared
		// is false, the background's next index is 3 and the enemy is in zone 2.
		driver.playUntil(() -> world.groundLayer.getChildren().size > 0, 10);
		assertTrue(world.groundLayer.getChildren().first() instanceof CollectibleImage);
		driver.playUntil(() -> !world.transitioning, 20);
		assertFalse(world.bossCleared);
		assertEquals(3, world.background.nextIndex);
		assertEquals(2, world.enemy.getZone());

		// A collectible placed by hand at y 100 stays within 10.5 of that height over half a
		// second.
		CollectibleImage placed = new CollectibleImage(world, world.skills.skillIcons[0].getDrawable());
		placed.setPosition(600, 100);
		world.groundLayer.addActor(placed);
		driver.play(0.5f);
		assertEquals(100, placed.getY(), 10.5f);
	}

	@Test
	public void theEnergyBarPaysGoldEarlyThenLaunchesEachUnlockedSkill() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// Starting from 498, two taps fill the bar before any skill is in use. The full bar pays
		// 10 gold and empties.
		world.skills.getDurationBar().advance(498);
		driver.tapEnemy(2);
		driver.play(0.5f);
		assertEquals(10, world.getGold());
		assertEquals(0f, world.skills.getDurationBar().getProgress(), 0f);

		// Level 75 lets the skills launch. The very large bar maximums keep both fighters alive
		// through the long skill runs.
		world.enemy.setLevel(75);
		world.playerHealthBar.setMaxValue(1e12f);
		world.enemyHealthBar.setMaxValue(1e6f);
		fillEnergyBar(world);
		assertFalse(world.skills.isActive());
		driver.touch(world.skills.skillIcons[0]);
		// While KATANA lasts the crit chance is 500, and it drops to 0 when KATANA ends. The
		// duration label shows one decimal, formatted in the English locale.
		assertEquals(SkillsLauncher.Skills.KATANA, world.skills.skill);
		assertEquals(500, world.player.computeCritChance(false));
		driver.play(1);
		assertTrue(world.skills.getDuration() < 9.1f);
		assertEquals("DURATION: " + String.format(java.util.Locale.ENGLISH, "%.1f", world.skills.getDuration()),
				world.skills.durationLabel.getText().toString());
		driver.playUntil(() -> world.skills.getDuration() <= 0, 10);
		assertEquals(0, world.player.computeCritChance(false));

		fillEnergyBar(world);
		driver.touch(world.skills.skillIcons[1]);
		// The second skill wears the enemy down over time, so its bar rises within one second.
		float before = world.enemyHealthBar.getProgress();
		driver.play(1);
		assertTrue(world.enemyHealthBar.getProgress() > before);
		driver.playUntil(() -> world.skills.getDuration() <= 0, 10);

		fillEnergyBar(world);
		driver.touch(world.skills.skillIcons[2]);
		world.player.setDamage(100);
		// With the third skill active, a damage of 100 comes out as 121.
		assertEquals(121, world.player.computeDamage(false));
		driver.playUntil(() -> world.skills.getDuration() <= 0, 10);

		fillEnergyBar(world);
		// On a reset bar, with damage 50000, the fourth skill leaves the enemy's bar at 0.5.
		world.enemyHealthBar.reset();
		world.player.setDamage(50000);
		driver.touch(world.skills.skillIcons[3]);
		assertEquals(0.5f, world.enemyHealthBar.getProgress(), 0.0001f);
	}

	@Test
	public void theShopSellsWhatGoldAllowsRefusesTheRestShowsMaxAndCloses() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		((SaveData) driver.game.getGameData()).units = new IntPair[] {new IntPair(2, 50)};
		world.addGold(100);
		driver.touch(world.shopButton);
		assertTrue(world.shop.isVisible());
		assertFalse(world.isRunning());
		ShopCellWidget punch = world.shop.findActor("cella 0");
		driver.touch(punch);
		// Cell 0 costs 10 here, and its first level raises damage to 2. Cell 4 and the maxed cell
		// 2 are both refused, so the gold stays at 90.
		assertEquals(90, world.getGold());
		assertEquals(1, punch.getItem().getCurrentLevel());
		assertEquals(2, world.player.computeDamage(true));
		assertEquals(100, world.player.getMaxHealth());
		driver.touch(world.shop.findActor("cella 4"));
		assertEquals(90, world.getGold());
		ShopCellWidget maxed = world.shop.findActor("cella 2");
		assertEquals("MAX", maxed.getItem().getCostLabel().getText().toString());
		driver.touch(maxed);
		assertEquals(90, world.getGold());
		// The shop's last child is its close button. Closing the shop runs the world again.
		driver.touch(world.shop.getChildren().peek());
		assertFalse(world.shop.isVisible());
		assertTrue(world.isRunning());

		world.addGold(1000);
		// With 1000 gold the shop button shows frame 1, and opening the shop sets it back to 0.
		// BACK closes the shop just as the close button does.
		assertEquals(1, world.shopButton.getFrame());
		driver.touch(world.shopButton);
		assertEquals(0, world.shopButton.getFrame());
		driver.input.processor.keyDown(Keys.BACK);
		assertFalse(world.shop.isVisible());
		assertTrue(world.isRunning());
	}

	@Test
	public void theMenuPausesSwitchesSoundOpensTheTutorialAndTheScoreboardAndCloses() {
		driver = GameDriver.launch(true);
		List<String> calls = new ArrayList<>();
		// This scoreboard records, in order, the calls that the menu buttons make.
		driver.game.setScoreboard(new GameScoreboard() {
			@Override public void submitScore(int aScore) { calls.add("score " + aScore); }
			@Override public void refresh() { calls.add("refresh"); }
			@Override public void showLeaderboard() { calls.add("leaderboard"); }
			@Override public void rateApp() { calls.add("rate"); }
			@Override public void showMoreGames() { calls.add("more"); }
		});
		ClickerGameWorld world = driver.startPlaying();
		driver.touch(world.menuButton);
		assertTrue(world.menuPanel.isVisible());
		assertFalse(world.isRunning());
		// By index, menu child 1 closes the menu and 2 switches sound. Children 3, 5 and 6 call
		// the scoreboard, and 4 opens the tutorial, which takes five touches to page through.
		driver.touch(world.menuPanel.getChildren().get(2));
		assertFalse(driver.game.isSoundEnabled());
		assertFalse(driver.game.getGameData().soundEnabled);
		driver.touch(world.menuPanel.getChildren().get(3));
		driver.touch(world.menuPanel.getChildren().get(5));
		driver.touch(world.menuPanel.getChildren().get(6));
		assertEquals(List.of("leaderboard", "rate", "more"), calls);
		driver.touch(world.menuPanel.getChildren().get(4));
		assertFalse(world.menuPanel.isVisible());
		for (int page = 0; page < 5; page++) {
			driver.touch(320, 568);
		}
		assertTrue(world.isRunning());
		driver.touch(world.menuButton);
		driver.touch(world.menuPanel.getChildren().get(1));
		assertFalse(world.menuPanel.isVisible());
		assertTrue(world.isRunning());
	}

	@Test
	public void quittingAndStartingAgainRestoresProgressSettingsAndHighScore() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		driver.killEnemy();
		world.enemy.setLevel(7);
		world.addGold(100);
		driver.touch(world.shopButton);
		driver.touch(world.shop.findActor("cella 0"));
		driver.input.processor.keyDown(Keys.BACK);
		driver.touch(world.menuButton);
		driver.touch(world.menuPanel.getChildren().get(2));
		// Damage is read before quitting so that the relaunched game can be compared with it.
		long damage = world.player.computeDamage(true);
		driver.quit();

		// launch(false) keeps the preferences. Gold 91 is 1 from the kill plus the 100 added,
		// minus the 10 paid for cell 0. Level 7 shows as LVL: 8, and the one kill is the high
		// score.
		driver = GameDriver.launch(false);
		ClickerGameWorld again = driver.toMainScreen().world();
		assertEquals(91, again.getGold());
		assertEquals(damage, again.player.computeDamage(true));
		assertEquals(100, again.player.getMaxHealth());
		assertEquals(7, again.enemy.getLevel());
		assertEquals("LVL: 8", again.levelLabel.getText().toString());
		assertFalse(driver.game.isSoundEnabled());
		assertEquals(1, driver.game.getHighScore());
		driver.touch(320, 568);
		assertTrue(again.isRunning());
		driver.play(0.5f);
		driver.touch(again.shopButton);
		assertEquals(1, ((ShopCellWidget) again.shop.findActor("cella 0")).getItem().getCurrentLevel());
	}

	@Test
	public void birdsFlyByChirpingOnceAndLeave() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// Seed 7 makes the bird draw repeatable. A bird moves 150 to the left in half a second and
		// sets active once, when it chirps, before it leaves the group.
		world.random.setSeed(7);
		driver.playUntil(() -> world.birdGroup.getChildren().size > 0, 60);
		BobbingSprite bird = (BobbingSprite) world.birdGroup.getChildren().first();
		float x = bird.getX();
		assertFalse(bird.active);
		driver.play(0.5f);
		assertEquals(x - 150, bird.getX(), 1f);
		driver.playUntil(() -> bird.active, 5);
		driver.playUntil(() -> world.birdGroup.getChildren().size == 0, 10);
	}

	@Test
	public void fifteenthEnemiesGlowAndBonusCartRoundsRestoreHealth() {
		driver = GameDriver.launch(true);
		ClickerGameWorld world = driver.startPlaying();
		// Streak 14 makes the next kill the fifteenth. The enemy after it shows its glow child and
		// has 300 health.
		world.enemy.setStreak(14);
		driver.killEnemy();
		assertTrue(world.enemy.getChildren().first().isVisible());
		assertEquals(300, world.enemy.getHealth());

		// Damaging the player first lets the bonus round's restore show: the bar reads 0 once the
		// round ends.
		world.playerHealthBar.advance(50);
		// The bonus draw can need two passes over its 30 entries, so allow 70 kills.
		for (int kill = 0; kill < 70 && !world.enemy.isBonusRound(); kill++) {
			world.enemy.setStreak(1);
			driver.killEnemy();
		}
		assertTrue(world.enemy.isBonusRound());
		assertFalse(world.skills.isVisible());
		// At damage 1, 45 taps end the bonus cart round, which then starts a transition.
		world.player.setDamage(1);
		driver.tapEnemy(45);
		driver.play(0.1f);
		assertTrue(world.transitioning);
		assertEquals(0f, world.playerHealthBar.getProgress(), 0f);
		driver.playUntil(() -> !world.transitioning, 10);
		assertFalse(world.enemy.isBonusRound());
	}
}
