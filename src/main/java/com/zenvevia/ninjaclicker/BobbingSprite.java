/*
 * An animated image that bobs up and down around baseY at 100 units per second, reversing once it
 * passes baseY plus or minus amplitude.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import it.objectmethod.game.ui.AnimatedImage;

public final class BobbingSprite extends AnimatedImage {
   private boolean movingUp;
   private boolean movingDown;
   private int baseY;
   private int amplitude;
   boolean active = false;

   public BobbingSprite(TextureRegion[] regions, boolean movingUp, int baseY, int amplitude) {
      super(regions);
      this.movingUp = movingUp;
      // Exactly one direction flag is true from the start, so act always moves the sprite one way
      // or the other.
      this.movingDown = !this.movingUp;
      this.baseY = baseY;
      this.amplitude = amplitude;
      this.setY(this.baseY);
   }

   public final void act(float delta) {
      super.act(delta);
      if(this.movingUp) {
         // The step scales with frame time: at delta 0.016 the sprite rises 1.6 units. The bound
         // is checked after the move, so it can overshoot by up to one step before turning.
         this.setY(this.getY() + delta * 100.0F);
         if(this.getY() > this.baseY + this.amplitude) {
            this.movingDown = true;
            this.movingUp = false;
         }
      } else if(this.movingDown) {
         this.setY(this.getY() - delta * 100.0F);
         if(this.getY() < this.baseY - this.amplitude) {
            this.movingDown = false;
            this.movingUp = true;
         }
      }

   }
}
