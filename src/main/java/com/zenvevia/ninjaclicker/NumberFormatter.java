/*
 * Turns long amounts into short labels with k, M, B and T suffixes and a comma as the decimal
 * mark. format keeps a fraction and the sign; formatShort drops both and shows whole units only.
 */
package com.zenvevia.ninjaclicker;

import java.util.Locale;

public final class NumberFormatter {
   public static String format(long value) {
      boolean negative = false;
      if(value < 0L) {
         // The sign is removed so each branch works on a non-negative value, then added back at
         // the end: -1500 gives "-1,5 k".
         value = Math.abs(value);
         negative = true;
      }

      String text;
      // Trillions and billions keep one digit when the remainder is whole tenths, otherwise two,
      // with a leading zero. For example 1,230,000,000,000 gives "1,23 T" and 1,050,000,000,000
      // gives "1,05 T".
      if(value >= 1000000000000L) {
         if(value % 1000000000000L == 0L) {
            text = value / 1000000000000L + " T";
         } else if(value % 100000000000L == 0L) {
            text = value / 1000000000000L + "," + value % 1000000000000L / 100000000000L + " T";
         } else {
            text = value / 1000000000000L + "," + String.format(Locale.ENGLISH, "%02d", value % 1000000000000L / 10000000000L) + " T";
         }
      } else if(value >= 1000000000L) {
         // For example 2,500,000,000 gives "2,5 B", while 2,345,678,901 gives "2,34 B", the extra
         // digits being truncated.
         if(value % 1000000000L == 0L) {
            text = value / 1000000000L + " B";
         } else if(value % 100000000L == 0L) {
            text = value / 1000000000L + "," + value % 1000000000L / 100000000L + " B";
         } else {
            text = value / 1000000000L + "," + String.format(Locale.ENGLISH, "%02d", value % 1000000000L / 10000000L) + " B";
         }
      } else if(value >= 1000000L) {
         // Millions and thousands keep just one truncated digit: 1,999,999 gives "1,9 M" and 1,050
         // gives "1,0 k".
         if(value % 1000000L == 0L) {
            text = value / 1000000L + " M";
         } else {
            text = value / 1000000L + "," + value % 1000000L / 100000L + " M";
         }
      } else if(value >= 1000L) {
         if(value % 1000L == 0L) {
            text = value / 1000L + " k";
         } else {
            text = value / 1000L + "," + value % 1000L / 100L + " k";
         }
      } else {
         // Below 1000 the digits print as they are, so 999 gives "999" and 0 gives "0".
         text = String.valueOf(value);
      }

      if(negative) {
         text = "-" + text;
      }

      return text;
   }

   /**
    * formatShort truncates, so 1,999,999 gives "1 M". A negative value is always below 1000 and
    * prints in full: -5000 gives "-5000".
    */
   public static String formatShort(long value) {
      return value >= 1000000000000L?value / 1000000000000L + " T":(value >= 1000000000L?value / 1000000000L + " B":(value >= 1000000L?value / 1000000L + " M":(value >= 1000L?value / 1000L + " k":String.valueOf(value))));
   }
}
