package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/** An action that resets various game states at the beginning of
 * a round.
 */
final class ResetRoundAction extends Action {
	
	final ClickerGameWorld gameStage;

	ResetRoundAction(ClickerGameWorld clickerGame) {
		gameStage = clickerGame;
	}

	@Override
	public boolean act(float delta) {
		
		gameStage.nuvolaEffect.setFrame(0);
		gameStage.nuvolaEffect.reset();
		gameStage.nuvolaEffect.setVisible(false);
		 //Start scrolling the layers
		gameStage.backgroundLayer.setScrolling(true, -1200);
        // The foreground scrolls faster than the background (-2000 against -1200); EndRoundAction
        // stops both once the enemy has entered.
        gameStage.foregroundLayer.setScrolling(true, -2000);
        gameStage.stage.retreat();
        
        //Reset player position
        gameStage.player.returnHome();
        
        // All resets happen in the first act call, so the action finishes in the same frame.
        return true;
	}
	
}
