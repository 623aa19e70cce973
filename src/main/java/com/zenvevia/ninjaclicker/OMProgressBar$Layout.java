package com.zenvevia.ninjaclicker;

/**
 * Axis the fill changes along: width for Landscape, height for Portrait.
 */
public enum OMProgressBar$Layout {

	Portrait,
	Landscape
}
