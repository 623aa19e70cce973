package it.objectmethod.game;

/**
 * Marks the object an ad event is raised for (GameListener.onEvent).
 */
public interface AdCallback {
}
