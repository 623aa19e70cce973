/*
 * Shows the numbered backgrounds side by side and slides them left on each scroll call. The group
 * holds the current image and, unless it starts at 5, the next one waiting at backgroundWidth;
 * scroll moves both over 4.32 seconds, then a BackgroundSwapAction drops the old one and queues
 * the next.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import it.objectmethod.game.support.ImageEffects;

public final class ScrollingBackground extends Group {
   private int index;
   int nextIndex;

   public ScrollingBackground(int index) {
      this.index = index;
      Image current = ImageEffects.createImage("background" + this.index);
      // -438 is also where the incoming image stops in scroll, so each new current image ends up
      // at the same X.
      current.setX(-438.0F);
      this.addActor(current);
      if(this.index == 5) {
         this.nextIndex = 5;
      } else {
         this.nextIndex = this.index + 1;
         Image next = ImageEffects.createImage("background" + this.nextIndex);
         next.setX(GameConfig.backgroundWidth);
         this.addActor(next);
      }
   }

   public final void scroll() {
      if(this.index < 5) {
         ++this.index;
         // From index 3, scroll gives index 4 and nextIndex 5, so the swap adds background5; from
         // 4 it gives nextIndex 6, and the swap adds nothing.
         this.nextIndex = this.index + 1;
      }

      this.getChildren().first().addAction(Actions.moveTo(-this.getChildren().first().getWidth(), 0.0F, 4.32F));
      // Only the incoming image carries the swap, so the old one is removed after its slide has
      // ended.
      this.getChildren().get(1).addAction(new SequenceAction(Actions.moveTo(-438.0F, 0.0F, 4.32F), new BackgroundSwapAction(this)));
   }
}
