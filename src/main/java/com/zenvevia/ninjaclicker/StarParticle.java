/*
 * A spinning star spawned at a random point around the enemy, carrying a gold reward. Each act
 * turns it, decays speed toward a floor of 120, grows rise toward targetY, and fades it near the
 * gold label. Its own act never moves it; speed and rise are only read through the getters.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import it.objectmethod.game.support.ImageEffects;

public final class StarParticle extends Image {
   private ClickerGameWorld world;
   private float speed;
   private float baseSpeed;
   private float rise;
   private float targetY;
   private long reward;

   public StarParticle(ClickerGameWorld world, long reward) {
      super(ImageEffects.createImage("star").getDrawable());
      this.world = world;
      // The random offsets set both spawn and motion: offsetX 0 to 199 spreads X by minus 100 to
      // plus 99 around the enemy's centre and makes baseSpeed 120 to 319, while offsetY spreads Y
      // by 60 either way and lowers targetY by the same amount.
      int offsetX = world.random.nextInt(200);
      int offsetY = world.random.nextInt(120);
      this.setPosition(world.enemy.getX() + world.enemy.getWidth() / 2.0F + offsetX - 100.0F, world.enemy.getY() + world.enemy.getHeight() / 3.0F + offsetY - 60.0F);
      this.baseSpeed = offsetX + 120.0F;
      this.targetY = world.goldLabel.getY() - offsetY + 450.0F;
      this.reward = reward;
      this.speed = this.baseSpeed;
      this.rise = 450.0F;
   }

   public final void act(float delta) {
      super.act(delta);
      this.setRotation(this.getRotation() - delta * 100.0F);
      // Speed loses a third of itself per second: 300 at delta 0.03 drops to 297, and it never
      // goes below 120.
      this.speed -= this.speed * delta / 3.0F;
      if(this.speed <= 120.0F) {
         this.speed = 120.0F;
      }

      // Rise grows by its own value times delta, 450 becoming 459 at delta 0.02, and is capped at
      // targetY.
      this.rise += this.rise * delta;
      if(this.rise >= this.targetY) {
         this.rise = this.targetY;
      }

      // Fade out once the star gets close to the gold label
      if(this.getY() > this.world.goldLabel.getY() - 150.0F) {
         // At 7 per second alpha falls from 1 to 0 in about 0.14 seconds; it is clamped at 0 and
         // the star is left in place.
         this.getColor().a -= delta * 7.0F;
         if(this.getColor().a <= 0.0F) {
            this.getColor().a = 0.0F;
         }
      }

   }

   public final float getSpeed() {
      return this.speed;
   }

   public final float getRise() {
      return this.rise;
   }

   public final long getReward() {
      return this.reward;
   }
}
