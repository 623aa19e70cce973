/*
 * Completion callback on the enemy's health bar: it sets the world's score, then calls
 * onLevelComplete(true).
 */
package com.zenvevia.ninjaclicker;

final class LevelUpCallback implements ClickCallback
{
   final ClickerGameWorld game;

   LevelUpCallback(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final void onComplete()
   {
      // Example: level 5 and streak 3 give 84, less 5 / 5 * 15, so 69.
      this.game.score = this.game.enemy.getLevel() * 16 + this.game.enemy.getStreak() + 1;
      this.game.score -= this.game.enemy.getLevel() / 5 * 15;
      this.game.onLevelComplete(true);
   }
}
