/*
 * Opens the pause menu when the menu button is touched while the world runs. The panel is created
 * hidden in overlayGroup on the first touch and reused afterwards.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenvevia.ui.MainMenu;

final class MenuTouchListener extends InputListener
{
   final ClickerGameWorld game;

   MenuTouchListener(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      boolean handled = false;
      // Outside the running state, the touch is left unhandled.
      if(this.game.isRunning())
      {
         if(this.game.menuPanel == null)
         {
            this.game.menuPanel = new MainMenu(this.game);
            this.game.menuPanel.setVisible(false);
            this.game.overlayGroup.addActor(this.game.menuPanel);
         }

         // A touch while the menu shows is consumed without reopening it.
         if(this.game.menuPanel.isVisible())
         {
            handled = true;
         }
         else
         {
            this.game.maybeShowAd();
            this.game.omGame.playSound("tap");
            this.game.pause();
            this.game.attackTimer = -1.0F;
            this.game.menuPanel.setVisible(true);
            handled = true;
         }
      }

      return handled;
   }
}
