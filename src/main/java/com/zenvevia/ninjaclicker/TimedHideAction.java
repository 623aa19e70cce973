package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/** An action that hides the player after a short delay and completes
 * after half a second.
 */
final class TimedHideAction extends Action {

	final ClickerGameWorld world;

	float elapsed= 0;

	TimedHideAction(final ClickerGameWorld world ) {
		// The player is hidden from 0.15 s; the visibility check avoids calling setVisible again
		// on later frames.
		this.world = world;
	}
	

	@Override
	public boolean act(float delta) {
		
		elapsed+= delta;
		if (elapsed >= .15f) {
			if (world.player.isVisible()) {
				world.player.setVisible(false);
			}
		}

		// Returning true ends the action at 0.5 s, so the player stays hidden for the last 0.35 s.
		if (elapsed >= .5f) {
			return true;
		}
		return false;
	}
	
}
