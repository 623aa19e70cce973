/*
 * Holds the level-end sequence for at least 0.5 s and while a level-cleared panel is showing; a
 * panel never built counts as closed.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class WaitForPopupAction extends Action
{
   final ClickerGameWorld game;
   float elapsed = 0.0F;

   WaitForPopupAction(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final boolean act(float delta)
   {
      this.elapsed += delta;
      return this.elapsed >= 0.5F && (this.game.levelClearedPanel == null || !this.game.levelClearedPanel.isShowing());
   }
}
