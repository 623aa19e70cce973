/*
 * Checks how NumberFormatter shortens large numbers with k, M, B and T suffixes and a comma
 * decimal mark. format truncates rather than rounds, so 1999 becomes "1,9 k", and it drops
 * trailing zeros, so 1050000000 becomes "1,05 B". It keeps the sign on negatives. formatShort
 * keeps only the whole part and prints negatives as plain digits.
 */
package com.zenvevia.ninjaclicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

	@Test
	public void formatKeepsTruncatedFractionsPerSuffix() {
		assertEquals("999", NumberFormatter.format(999));
		assertEquals("1 k", NumberFormatter.format(1000));
		assertEquals("1,9 k", NumberFormatter.format(1999));
		assertEquals("1,2 M", NumberFormatter.format(1250000));
		assertEquals("3 B", NumberFormatter.format(3000000000L));
		assertEquals("1,5 B", NumberFormatter.format(1500000000L));
		assertEquals("1,23 B", NumberFormatter.format(1234567890L));
		assertEquals("1,05 B", NumberFormatter.format(1050000000L));
		assertEquals("1,05 T", NumberFormatter.format(1050000000000L));
		assertEquals("1,23 T", NumberFormatter.format(1230000000000L));
		assertEquals("-1,5 k", NumberFormatter.format(-1500));
	}

	@Test
	public void formatShortDropsFractionsAndLeavesNegativesPlain() {
		assertEquals("1 M", NumberFormatter.formatShort(1999999));
		assertEquals("12 k", NumberFormatter.formatShort(12345));
		assertEquals("2 T", NumberFormatter.formatShort(2500000000000L));
		assertEquals("-5000", NumberFormatter.formatShort(-5000));
	}
}
