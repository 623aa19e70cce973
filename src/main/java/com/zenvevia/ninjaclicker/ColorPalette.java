/*
 * Holds two tables of hex colour strings, six palettes of five shades each, and turns a 1-based
 * palette number and a 0-based shade into a libGDX Color.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.graphics.Color;

public final class ColorPalette {
   public static String[][] palettes = new String[][]{{"1a1637", "192769", "1e50af", "248fd2", "2cc7ff"}, {"4e0a2c", "85166b", "ad4b90", "e02f88", "ff684d"}, {"014e3c", "037322", "12a402", "40d102", "a9ff29"}, {"591a11", "d52e17", "ff7434", "ffbd20", "fcff27"}, {"042138", "085f68", "028f90", "03c1c2", "29ffc6"}, {"e33635", "0ccce9", "a95dff", "f3c112", "19f38f"}};
   public static String[][] darkPalettes = new String[][]{{"3b0b04", "591a11", "d52e17", "ff7434", "ffbd20"}, {"3b0b04", "591a11", "d14734", "ff7434", "ffbd20"}, {"3b0b04", "591a11", "d52e17", "ff7434", "ffbd20"}, {"3b0b04", "591a11", "d52e17", "ff7434", "ffbd20"}, {"3b0b04", "591a11", "d52e17", "ff7434", "ffbd20"}, {"c02a29", "0d7989", "9664d0", "fff190", "1fa96a"}};

   // Palette numbers start at 1
   public static Color getColor(int palette, int shade) {
      // Color.valueOf parses the string on each call and returns a new Color. getColor(2, 0) reads
      // palettes[1][0]. A palette of 0 or above 6, or a shade above 4, throws
      // ArrayIndexOutOfBoundsException.
      return Color.valueOf(palettes[palette - 1][shade]);
   }

   public static Color getDarkColor(int palette, int shade) {
      return Color.valueOf(darkPalettes[palette - 1][shade]);
   }
}
