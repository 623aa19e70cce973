package com.zenvevia.ninjaclicker;

/**
 * Invoked with no arguments when its OMProgressBar reaches its maximum. SkillBarCallback is one
 * implementation.
 */
public interface ClickCallback {
   void onComplete();
}
