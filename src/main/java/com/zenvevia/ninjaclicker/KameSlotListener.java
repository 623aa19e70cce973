/*
 * Touch handler for the fourth skill icon, which fires KAME on the spot. Unlike the other slot
 * listeners it does not go through applySkill: it activates the launcher itself, sets the duration
 * from the skill timer, starts player attack 5, resets the enemy, advances the enemy health bar
 * and shows the damage as floating text.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class KameSlotListener extends InputListener {
   final SkillsLauncher launcher;

   KameSlotListener(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Fires only when no skill is active, the world is not transitioning and icon 3 is fully
      // opaque; an icon with alpha below 1 does nothing.
      if(!this.launcher.active && !this.launcher.game.transitioning && this.launcher.skillIcons[3].getColor().a == 1.0F) {
         this.launcher.activate(true);
         this.launcher.skill = SkillsLauncher.Skills.KAME;
         this.launcher.duration = this.launcher.skill.getTimer();
         this.launcher.game.player.attack(5);
         this.launcher.game.enemy.reset();
         // The damage is computeDamage(true) * 10. The label below recomputes the same figure
         // instead of reusing it.
         this.launcher.game.enemyHealthBar.advance(this.launcher.game.player.computeDamage(true) * 10L);
         this.launcher.game.getGame().playSound("hit1");
         // Floating damage text placed at a random horizontal spot over the target
         Label damageLabel = new Label("-" + NumberFormatter.formatShort(this.launcher.game.player.computeDamage(true) * 10L), this.launcher.game.styleLarge);
         this.launcher.game.effectGroup.addActor(damageLabel);
         // nextInt needs a positive bound, so the enemy must be wider than 250. With width 400 the
         // label lands between enemy X plus 100 and plus 249, and half the enemy's width above its
         // Y.
         damageLabel.setPosition(this.launcher.game.enemy.getX() + 100.0F + this.launcher.game.random.nextInt((int)this.launcher.game.enemy.getWidth() - 250), this.launcher.game.enemy.getY() + this.launcher.game.enemy.getWidth() / 2.0F);
      }

      // Returning true even when the skill does not fire consumes the touch, so it never falls
      // through to GameInputProcessor as a tap.
      return true;
   }
}
