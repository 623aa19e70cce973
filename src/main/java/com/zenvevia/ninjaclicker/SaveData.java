package com.zenvevia.ninjaclicker;

import it.objectmethod.game.support.GameData;

//--------------- SAVE DATA ----------------------------------
public final class SaveData extends GameData {

	public IntPair[] units;
	public long coins;
	public long level;
	public long gold;
	public int gems;
	public int wins;

	/**
	 * A new save starts with tap damage 1 (level), maximum health 100 (gold), crit chance 0 (gems)
	 * and the first enemy level (wins); coins holds the gold total, units the shop levels (null).
	 */
	public SaveData() {
		level = 1L;
		gold = 100L;
		gems = 0;
		wins = 0;
	}

}
