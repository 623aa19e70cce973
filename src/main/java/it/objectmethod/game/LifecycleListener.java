package it.objectmethod.game;

/**
 * Target of OMGame's notifyStart, notifyPause and notifyStop, called only when one is registered.
 */
public interface LifecycleListener {
    
    void onStart();
    
    void onPause2();
    
    void onStop();
}
