/*
 * Touch handler for the first skill icon: when no skill is active, the world is not transitioning
 * and icon 0 is fully opaque, it selects KATANA, passes getId() - 1 to applySkill, then sets the
 * launcher's duration from the skill's timer.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class KatanaSlotListener extends InputListener {
   final SkillsLauncher launcher;

   KatanaSlotListener(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   /**
    * The touch is consumed even when the skill does not fire, so it never reaches
    * GameInputProcessor as a tap.
    */
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(!this.launcher.active && !this.launcher.game.transitioning && this.launcher.skillIcons[0].getColor().a == 1.0F) {
         this.launcher.skill = SkillsLauncher.Skills.KATANA;
         SkillsLauncher.applySkill(this.launcher, this.launcher.skill.getId() - 1);
         this.launcher.duration = this.launcher.skill.getTimer();
      }

      return true;
   }
}
