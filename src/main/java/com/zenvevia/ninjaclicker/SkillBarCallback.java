/*
 * Runs when the launcher's skill bar fills: it pays gold or resets the skill bar, depending on
 * enemy level, then resets the duration bar and plays a sound.
 */
package com.zenvevia.ninjaclicker;

final class SkillBarCallback implements ClickCallback {
   final SkillsLauncher launcher;

   SkillBarCallback(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   public final void onComplete() {
      if(this.launcher.game.enemy.getLevel() < 5) {
         this.launcher.game.animateGoldLabel();
         // Integer division steps the reward every two levels: levels 2 and 3 give 20, and level 4
         // gives 30.
         this.launcher.game.addGold((this.launcher.game.enemy.getLevel() / 2 + 1) * 10);
      } else {
         SkillsLauncher.resetSkillBar(this.launcher);
      }

      this.launcher.durationBar.reset();
      this.launcher.game.getGame().playSound("barrapiena");
   }
}
