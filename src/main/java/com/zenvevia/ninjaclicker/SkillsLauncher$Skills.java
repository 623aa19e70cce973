package com.zenvevia.ninjaclicker;

/**
 * Ids are compared directly elsewhere: 1 sets damage and 3 stretches delay.
 */
public enum SkillsLauncher$Skills {

	KATANA(10f, 1), 
	POWERPUNCH(10f, 2),
	MINIKAME(10f, 3), 
	KAME(0f, 4);
	
	private SkillsLauncher$Skills(float timer, int id) {
		this.timer = timer;
		this.id = id;

	}

	public final float getTimer() {
		return timer;
	}
	
	public final int getId() {
		return id;
	}
	
	private float timer;
	private int id;
}
