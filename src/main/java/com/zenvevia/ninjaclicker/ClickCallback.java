package com.zenvevia.ninjaclicker;

/**
 * Invoked with no arguments when its owner reports a click. SkillBarCallback is one
 * implementation.
 */
public interface ClickCallback {
   void onClick();
}
