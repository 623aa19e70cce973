/*
 * Completion callback on the player's health bar that only calls onDeath on the world.
 */
package com.zenvevia.ninjaclicker;

final class DeathCallback implements ClickCallback
{
   final ClickerGameWorld game;

   DeathCallback(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final void onComplete()
   {
      this.game.onDeath();
   }
}
