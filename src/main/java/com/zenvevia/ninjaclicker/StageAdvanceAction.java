package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Steps the sprite through frames 0 to 2 and finishes only after the second step.
 */
final class StageAdvanceAction extends Action {
   float elapsed = 0.0f;
   final PlayerActor player;

   StageAdvanceAction(PlayerActor player) {
      this.player = player;
   }

   // Steps the sprite from frame 0 to 1 after 0.1s and to 2 after 0.2s, then finishes.
   public final boolean act(float delta) {
      this.elapsed += delta;
      // Each call advances at most one frame, so even one long delta needs two calls to reach
      // frame 2.
      if(this.elapsed > 0.1F && this.player.sprite.getFrame() == 0) {
         this.player.sprite.setFrame(1);
         return false;
      } else if(this.elapsed > 0.2F && this.player.sprite.getFrame() == 1) {
         this.player.sprite.setFrame(2);
         return true;
      } else {
         // If the frame is neither 0 nor 1, this never returns true and the action stays attached.
         return false;
      }
   }
}
