package com.zenvevia.ninjaclicker;

/** Wrapper class for a pair of integers. */
public final class IntPair{
	private int first, second;

	/**
	 * Both values stay zero, since there are no setters.
	 */
	public IntPair(){
	
	}
	
	public IntPair(int first, int second){
		this.first=first;
		this.second=second;
	}

	/** @return the first */
	public final int getFirst(){
		return first;
	}

	/** @return the second */
	public final int getSecond(){
		return second;
	}

	

}
