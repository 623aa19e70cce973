/*
 * Last step of the sequence onLevelComplete puts on nuvolaEffect: it hides that effect, restarts
 * the scrolling layers and calls enter on the enemy, finishing in one act call.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetAfterLevelAction extends Action
{
   final ClickerGameWorld game;

   ResetAfterLevelAction(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final boolean act(float delta)
   {
      this.game.nuvolaEffect.setFrame(0);
      this.game.nuvolaEffect.reset();
      this.game.nuvolaEffect.setVisible(false);
      this.game.backgroundLayer.setScrolling(true, 300.0F);
      this.game.groundLayer.setScrolling(true, 300.0F);
      EnemyActor enemy = this.game.enemy;
      // Only right after a cleared boss at level 75 or less does the background scroll and the
      // foreground slow to 300.
      if(EnemyActor.isMilestoneLevel(enemy.getLevel() - 1) && enemy.getStreak() == 0 && enemy.getLevel() <= 75 && this.game.bossCleared)
      {
         this.game.background.scroll();
         this.game.bossCleared = false;
         this.game.foregroundLayer.setScrolling(true, 300.0F);
      }
      else
      {
         this.game.foregroundLayer.setScrolling(true, 500.0F);
      }

      enemy.enter();
      return true;
   }
}
