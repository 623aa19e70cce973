package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/** An action that resets various game states at the beginning of
 * a round.
 */
final class ResetRoundAction extends Action {
	
	final ClickerGameWorld world;

	ResetRoundAction(ClickerGameWorld world) {
		this.world = world;
	}

	@Override
	public boolean act(float delta) {
		
		world.nuvolaEffect.setFrame(0);
		world.nuvolaEffect.reset();
		world.nuvolaEffect.setVisible(false);
		 //Start scrolling the layers
		world.backgroundLayer.setScrolling(true, -1200);
        // The foreground scrolls faster than the background (-2000 against -1200); EndRoundAction
        // stops both once the enemy has entered.
        world.foregroundLayer.setScrolling(true, -2000);
        world.enemy.retreat();
        
        //Reset player position
        world.player.returnHome();
        
        // All resets happen in the first act call, so the action finishes in the same frame.
        return true;
	}
	
}
