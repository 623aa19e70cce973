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
	 * A new save starts at level 1 with 100 gold and no gems or wins; units stays null.
	 */
	public SaveData() {
		level = 1L;
		gold = 100L;
		gems = 0;
		wins = 0;
	}

}
