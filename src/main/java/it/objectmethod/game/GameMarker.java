package it.objectmethod.game;

/**
 * Interface with no methods. OMGame only checks whether a handler is set.
 */
public interface GameMarker {


}
