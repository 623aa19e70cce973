package it.objectmethod.game;

/**
 * Callbacks to the action handler: events arrive with an AdCallback, switches with their new
 * boolean value.
 */
public interface GameListener {
    void onEvent(AdCallback aEvent);
    void onToggle(boolean aToggleValue);    
}
