package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public final class CollectibleImage extends Image {
   private ClickerGameWorld game;
   private boolean movingUp;
   private boolean movingDown;
   private float baseY;
   private boolean collected;

   public CollectibleImage(ClickerGameWorld game, Drawable drawable) {
      super(drawable);
      this.game = game;
      this.movingUp = true;
      this.movingDown = !this.movingUp;
      this.collected = false;
      // A centred origin makes the growth after collection scale outward from the middle.
      this.setOrigin(Align.center);
      // baseY is read on the first act, after the caller has positioned the image, so bobbing is
      // measured from the placed Y.
      this.baseY = Float.NaN;
   }

   public final void act(float delta) {
      super.act(delta);
      if(Float.isNaN(this.baseY)) {
         this.baseY = this.getY();
      }
      // Bobs ±10 px at 100 px per second until collected.
      if(!this.collected) {
         if(this.movingUp) {
            this.setY(this.getY() + delta * 100.0F);
            if(this.getY() > this.baseY + 10.0F) {
               this.movingDown = true;
               this.movingUp = false;
            }
         } else if(this.movingDown) {
            this.setY(this.getY() - delta * 100.0F);
            if(this.getY() < this.baseY - 10.0F) {
               this.movingDown = false;
               this.movingUp = true;
            }
         }
      }

      // Collected once it reaches the player
      if(this.getX() < this.game.player.getX() + this.game.player.getWidth() / 4.0F && !this.collected) {
         // Collected is never cleared, so the sound plays only once.
         this.collected = true;
         this.game.getGame().playSound("colpospeciale");
      }

      if(this.collected) {
         // After collection it grows 7 scale units per second and fades 1 alpha per second,
         // removing itself within a second.
         this.setScale(this.getScaleX() + delta * 7.0F);
         this.getColor().a -= delta;
         if(this.getColor().a <= 0.0F) {
            this.remove();
         }
      }

   }

   /**
    * Ignoring setX after collection keeps later setX calls from moving it.
    */
   public final void setX(float x) {
      if(!this.collected) {
         super.setX(x);
      }

   }
}
