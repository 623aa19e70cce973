package com.zenvevia.ninjaclicker;

/**
 * The Manual variants move only through explicit advance calls, never in act.
 */
public enum OMProgressBar$Mode {

	Normal,
	CountDown,
	NormalManual,
	CountDownManual

}
