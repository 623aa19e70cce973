/*
 * Finishes one ScrollingBackground scroll: removes the group's first image and, while nextIndex is
 * at most 5, adds that numbered background at backgroundWidth.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import it.objectmethod.game.support.ImageEffects;

final class BackgroundSwapAction extends Action {
   final ScrollingBackground owner;

   BackgroundSwapAction(ScrollingBackground owner) {
      this.owner = owner;
   }

   public final boolean act(float delta) {
      this.owner.getChildren().first().remove();
      if(this.owner.nextIndex <= 5) {
         Image next = ImageEffects.createImage("background" + this.owner.nextIndex);
         next.setX(GameConfig.backgroundWidth);
         this.owner.addActor(next);
      }

      // True ends the action on its first act, so each swap runs only once per scroll.
      return true;
   }
}
