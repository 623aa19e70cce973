/*
 * Touch handler for the second skill icon: when no skill is active, the world is not transitioning
 * and icon 1 is fully opaque, it selects POWERPUNCH, passes getId() - 1 to applySkill, then sets
 * the duration from the skill's timer.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PowerPunchSlotListener extends InputListener {
   final SkillsLauncher launcher;

   PowerPunchSlotListener(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(!this.launcher.active && !this.launcher.game.transitioning && this.launcher.skillIcons[1].getColor().a == 1.0F) {
         this.launcher.skill = SkillsLauncher.Skills.POWERPUNCH;
         SkillsLauncher.applySkill(this.launcher, this.launcher.skill.getId() - 1);
         this.launcher.duration = this.launcher.skill.getTimer();
      }

      // True is returned in every case, so a touch on this icon never reaches the game's own tap
      // handling.
      return true;
   }
}
