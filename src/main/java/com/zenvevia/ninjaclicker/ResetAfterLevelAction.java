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
      EnemyActor stage = this.game.stage;
      if(EnemyActor.isMilestoneLevel(stage.getLevel() - 1) && stage.getStreak() == 0 && stage.getLevel() <= 75 && this.game.bossCleared)
      {
         this.game.background.scroll();
         this.game.bossCleared = false;
         this.game.foregroundLayer.setScrolling(true, 300.0F);
      }
      else
      {
         this.game.foregroundLayer.setScrolling(true, 500.0F);
      }

      stage.enter();
      return true;
   }
}
