/*
 * A one-shot action that fades the launcher's timer panel in over 0.2 seconds and shows its
 * duration label; returning true ends it after one act.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ShowPanelAction extends Action {
   final SkillsLauncher launcher;

   ShowPanelAction(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   public final boolean act(float delta) {
      this.launcher.timerPanel.addAction(Actions.fadeIn(0.2F));
      this.launcher.durationLabel.setVisible(true);
      return true;
   }
}
