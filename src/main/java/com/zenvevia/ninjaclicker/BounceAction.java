package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/** An action used in bonus rounds to simulate a
 * bouncing effect on the enemy when it is hit. */
final class BounceAction extends Action {

	final EnemyActor enemy;
	int velocity=12;
	
		
	BounceAction(EnemyActor enemyActor) {
		enemy = enemyActor;
	}

	@Override
	public boolean act(float delta) {
		
		// The step scales with delta*50, so velocity 12 moves about 12 px every 1/50 s.
		enemy.setX(enemy.getX()+(velocity*(delta*50)));

		
		if((enemy.getX() > enemy.homeX+velocity) && velocity>0 || (enemy.getX() < enemy.homeX+velocity) && velocity<0){
			// Each overshoot reverses and halves velocity by integer division: 12, -6, 3, -1, 0.
			// At 0 the bounce ends.
			velocity=-velocity/2;
		}
	
		
		if (velocity==0){
			
			// Clearing busy here is what lets bonus-round taps count again.
			enemy.busy=false;
			return true;
		}
		
		return false;
	}


}
