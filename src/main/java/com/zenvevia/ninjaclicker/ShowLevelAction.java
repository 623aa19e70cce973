/*
 * First step of the sequence onDeath puts on the player: after one second it plays nuvolaEffect
 * over the player.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Action;
import it.objectmethod.game.support.ImageEffects;

final class ShowLevelAction extends Action
{
   final ClickerGameWorld game;
   float elapsed = 0.0F;

   ShowLevelAction(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final boolean act(float delta)
   {
      boolean done = false;
      this.elapsed += delta;
      // Returning false holds the sequence, so the later steps wait for this one.
      if(this.elapsed >= 1.0F)
      {
         this.game.nuvolaEffect.setVisible(true);
         ImageEffects.placeAnimation(this.game.nuvolaEffect, this.game.player);
         this.game.nuvolaEffect.play(PlayMode.NORMAL);
         done = true;
      }

      return done;
   }
}
