package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HideAfterDelayAction extends Action {
   final PlayerActor controller;
   float elapsed = 0.0f;

   HideAfterDelayAction(PlayerActor controller) {
      this.controller = controller;
   }

   public final boolean act(float delta) {
      // Halts both scroll layers. Only the background layer is checked, so this runs only while
      // that layer is scrolling.
      if(this.controller.game.backgroundLayer.isScrolling()) {
         this.controller.game.backgroundLayer.setScrolling(false, 0.0F);
         this.controller.game.foregroundLayer.setScrolling(false, 0.0F);
      }

      this.elapsed += delta;
      // After 0.5 s of accumulated time it calls onLevelComplete(false). Returning true then ends
      // the action, so this fires once.
      if(this.elapsed >= 0.5F) {
         this.controller.game.onLevelComplete(false);
         return true;
      } else {
         return false;
      }
   }
}
