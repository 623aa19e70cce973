/*
 * Checks the game's rules against a single running game, launched once through GameDriver and
 * shared by every test as static state. The tests put the shared enemy at a given level and streak
 * and read back its health, reward, damage and zone. They also drive a progress bar through pause
 * and resume, check skill unlocks and shop prices, and open and close the shop. Tests that move
 * the enemy put it back at level 0 so that later tests start from the same state.
 */
package com.zenvevia.ninjaclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevia.shop.ShopCell;
import com.zenvevia.shop.ShopPricing;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the game jobs rest on: enemies, bars, skills and the shop's prices. */
public class GameRulesTest {

	static GameDriver driver;
	static ClickerGameWorld world;

	/**
	 * Runs once before all tests, so each test sees what earlier tests left in the world.
	 */
	@BeforeClass
	public static void launch() {
		driver = GameDriver.launch(true);
		world = driver.startPlaying();
	}

	@AfterClass
	public static void quit() {
		driver.quit();
	}

	/**
	 * Changes the shared enemy in place and returns it, so every caller reads the same object.
	 */
	private static EnemyActor enemyAt(int level, int streak) {
		world.enemy.setLevel(level);
		world.enemy.setStreak(streak);
		return world.enemy;
	}

	@Test
	public void enemyHealthGrowsPerLevelTriplesOnStreaksAndIsFiveFoldOnBosses() {
		assertEquals(100, enemyAt(0, 0).getHealth());
		// Level 0 at streak 15 expects three times its streak-0 health (300 against 100), while
		// level 4 expects 1650 at streak 1 but 990 at streak 15.
		assertEquals(135, enemyAt(1, 3).getHealth());
		assertEquals(182, enemyAt(2, 0).getHealth());
		assertEquals(300, enemyAt(0, 15).getHealth());
		assertEquals(1650, enemyAt(4, 1).getHealth());
		assertEquals(990, enemyAt(4, 15).getHealth());
	}

	@Test
	public void enemyRewardAndDamageFollowTheirLevelTables() {
		assertEquals(1, enemyAt(0, 0).getReward());
		assertEquals(5, enemyAt(4, 0).getReward());
		assertEquals(10, enemyAt(5, 0).getReward());
		long[] damage = {1, 2, 3, 4};
		for (int level = 0; level < damage.length; level++) {
			assertEquals(damage[level], enemyAt(level, 1).getDamage());
		}
		// Level 4, the first milestone level, breaks from the 1-to-4 run of levels 0 to 3: 18
		// damage at streak 0 and 9 at streak 15.
		assertEquals(18, enemyAt(4, 0).getDamage());
		assertEquals(9, enemyAt(4, 15).getDamage());
	}

	@Test
	public void bossesCloseEachZone() {
		int[] zones = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
		int[] levels = {0, 4, 5, 24, 25, 49, 50, 74, 75, 99};
		for (int i = 0; i < levels.length; i++) {
			assertEquals(zones[i], enemyAt(levels[i], 0).getZone());
			// Odd indexes hold the last level of each zone (4, 24, 49, 74, 99), and only those
			// count as milestones.
			assertEquals(i % 2 == 1, EnemyActor.isMilestoneLevel(levels[i]));
		}
		// Puts the shared enemy back at level 0, streak 0 for the tests that follow.
		enemyAt(0, 0);
	}

	@Test
	public void barsFillOrDrainAndCallTheirListenerOnlyWhileTheGameRuns() {
		OMProgressBar bar = new OMProgressBar(world, 400, 20, OMProgressBar.Mode.Normal, OMProgressBar.Layout.Landscape);
		bar.setMaxValue(2);
		int[] calls = {0};
		bar.addListener(() -> calls[0]++);
		bar.act(0.5f);
		assertEquals(0.25f, bar.getProgress(), 0.0001f);
		// With a max of 2, half a second fills a quarter of the bar, and child 1 is then 400 ×
		// 0.25 = 100 wide.
		assertEquals(100f, bar.getChildren().get(1).getWidth(), 0.01f);
		world.pause();
		bar.act(5);
		assertEquals(0, calls[0]);
		world.resume();
		bar.act(5);
		assertEquals(1f, bar.getProgress(), 0f);
		assertEquals(1, calls[0]);
		// Once the bar is full, acting again does not call the listener a second time.
		bar.act(1);
		assertEquals(1, calls[0]);
		bar.reset();
		assertEquals(0f, bar.getProgress(), 0f);

		bar.setMode(OMProgressBar.Mode.CountDownManual);
		// In CountDownManual mode, time alone does not move the bar; only advance does.
		bar.act(5);
		assertEquals(0f, bar.getProgress(), 0f);
		bar.advance(0.5f);
		assertEquals(300f, bar.getChildren().get(1).getWidth(), 0.01f);
		// A negative advance returns the drained child to the full 400 and no further.
		bar.advance(-1);
		assertEquals(400f, bar.getChildren().get(1).getWidth(), 0.01f);
	}

	@Test
	public void skillsUnlockFromLevelFiveOnePerTwentyFiveLevels() {
		int[][] unlocked = {{4, 0}, {5, 1}, {24, 1}, {30, 2}, {50, 3}, {75, 4}};
		for (int[] row : unlocked) {
			world.enemy.setLevel(row[0]);
			// Unlocks are only reapplied by this reset, so it must follow each level change.
			SkillsLauncher.resetSkillBar(world.skills);
			for (int i = 0; i < 4; i++) {
				assertEquals(i < row[1] ? 1f : 0.3f, world.skills.skillIcons[i].getColor().a, 0f);
			}
		}
		world.enemy.setLevel(0);
	}

	@Test
	public void shopPricesAndBonusesGrowPerItemAndLevel() {
		assertEquals(10, ShopPricing.priceOf(0, 0));
		assertEquals(8, ShopPricing.priceOf(1, 0));
		assertEquals(80, ShopPricing.priceOf(2, 0));
		assertEquals(10 + 2, ShopPricing.priceOf(0, 1));
		assertEquals(10 + 9 * 2 * 2, ShopPricing.priceOf(0, 9));
		assertEquals(125, ShopPricing.equalBonusOf(3));
		assertEquals(55, ShopPricing.lessBonusOf(1));
		assertEquals(1, ShopPricing.greaterBonusOf(14));
		assertEquals(3, ShopPricing.greaterBonusOf(34));
		assertEquals("shopitems/shop_item1", ShopPricing.iconPath(0));
		// Item titles show the level one higher than the level passed in (49 gives "L.50").
		assertEquals("World's End L.50", ShopPricing.itemTitle(34, 49));
	}

	@Test
	public void aMaxedShopItemCostsAndGivesNothing() {
		world.addGold(0);
		driver.touch(world.shopButton);
		ShopCell[] items = world.shop.copyItems();
		ShopCell kick = items[2];
		assertEquals(ShopPricing.priceOf(2, 0), kick.getCost());
		assertEquals(5, kick.getEqualBonus());
		// At level 50 the item counts as maxed, and every price and bonus getter returns -1.
		kick.showLevel(50, world.styleTiny);
		assertEquals(-1, kick.getCost());
		assertEquals(-1, kick.getEqualBonus());
		assertEquals(-1, kick.getLessBonus());
		assertEquals(-1, kick.getGreaterBonus());
		assertEquals("Kick L.50", kick.getNameLabel().getText().toString());
		// The cost label reads "MAX" only after the shop refreshes.
		world.shop.refresh();
		assertEquals("MAX", kick.getCostLabel().getText().toString());
		assertEquals(1, items[14].getGreaterBonus());
		assertEquals(0, items[14].getEqualBonus());
		assertEquals(55, items[3].getLessBonus());
		driver.input.processor.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		assertFalse(world.shop.isVisible());
		assertTrue(world.isRunning());
	}
}
