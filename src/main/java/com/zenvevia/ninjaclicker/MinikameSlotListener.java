/*
 * Touch handler for the third skill icon: when no skill is active, the world is not transitioning
 * and icon 2 is fully opaque, it selects MINIKAME, passes getId() - 1 to applySkill, then sets the
 * duration from the skill's timer.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class MinikameSlotListener extends InputListener {
   final SkillsLauncher launcher;

   MinikameSlotListener(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(!this.launcher.active && !this.launcher.game.transitioning && this.launcher.skillIcons[2].getColor().a == 1.0F) {
         this.launcher.skill = SkillsLauncher.Skills.MINIKAME;
         SkillsLauncher.applySkill(this.launcher, this.launcher.skill.getId() - 1);
         // The duration is set after applySkill runs; the touch is consumed whether or not the
         // skill fires.
         this.launcher.duration = this.launcher.skill.getTimer();
      }

      return true;
   }
}
