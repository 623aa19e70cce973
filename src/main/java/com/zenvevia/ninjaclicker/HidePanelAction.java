/*
 * A one-shot action that re-lays out the launcher's skill icons, then fades its timer panel out
 * over 0.1 seconds; returning true ends it at once.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HidePanelAction extends Action {
   final SkillsLauncher launcher;

   HidePanelAction(SkillsLauncher launcher) {
      this.launcher = launcher;
   }

   public final boolean act(float delta) {
      this.launcher.layoutIcons();
      this.launcher.timerPanel.addAction(Actions.fadeOut(0.1F));
      return true;
   }
}
