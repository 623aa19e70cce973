/*
 * Mutable static settings shared across the game: the virtual viewport size, the image width
 * ScrollingBackground uses to place the next background, a scale factor, the app name and the
 * sound names.
 */
package com.zenvevia.ninjaclicker;

public final class GameConfig {
   public static int viewportWidth = 640;
   public static int viewportHeight = 1136;
   public static int backgroundWidth = 852;
   public static int scaleFactor = 2;
   public static String appName = "Ninja Clicker";
   public static String[] soundNames = new String[]{"acquistato", "stella", "hit1", "hit2", "hit3", "cip1", "cip2", "cip3", "tap", "unavailable", "shopattivo", "barrapiena", "levelcleared", "gong", "pop", "colpospeciale"};
}
