/*
 * Base for saved game state serialized as JSON; sound starts enabled.
 */
package it.objectmethod.game.support;

public abstract class GameData {

    public long lastSaved;

    public boolean soundEnabled;
    
    public GameData() {
    	this.soundEnabled = true;
    }
    
}
