package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/** An action that disables various flags and resets settings once the
 * enemy has finished entering. */
final class EndRoundAction extends Action {
	
	final EnemyActor enemy;

	EndRoundAction(EnemyActor enemyActor) {
			enemy = enemyActor;
	}

	@Override
	public boolean act(float delta) {
		//Set scrolling back to zero.
		enemy.world.backgroundLayer.setScrolling(false,0);
		// The ground layer is stopped as well, although ResetRoundAction starts only background
		// and foreground.
		enemy.world.groundLayer.setScrolling(false,0);
		enemy.world.foregroundLayer.setScrolling(false,0);

		// Player input and the transition flag are restored only after the entry move, so taps
		// during the move are not handled.
		enemy.world.player.idle();
		

		// End the transition
		enemy.world.transitioning = false;
		return true;
	}


}
