/*
 * Stops both scrolling layers, then after half a second of summed delta calls
 * onLevelComplete(false) once and finishes.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HideAfterDelayAction extends Action {
   final PlayerActor player;
   float elapsed = 0.0f;

   HideAfterDelayAction(PlayerActor player) {
      this.player = player;
   }

   public final boolean act(float delta) {
      if(this.player.game.backgroundLayer.isScrolling()) {
         this.player.game.backgroundLayer.setScrolling(false, 0.0F);
         this.player.game.foregroundLayer.setScrolling(false, 0.0F);
      }

      this.elapsed += delta;
      // Until then false keeps the action running; at 60 frames a second that is about 30 frames.
      if(this.elapsed >= 0.5F) {
         this.player.game.onLevelComplete(false);
         return true;
      } else {
         return false;
      }
   }
}
