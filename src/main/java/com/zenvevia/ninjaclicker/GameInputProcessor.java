/*
 * Handles input that the stage passes on. Back closes a visible shop or else stops the game. A
 * touch starts a ready run or counts as a tap while running. Touches are ignored while the world
 * is transitioning or justShot is set, and an accepted touch sets justShot, so only one registers
 * until it is cleared again.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

public final class GameInputProcessor implements InputProcessor {
   private GameScreen screen;
   private ClickerGameWorld gameWorld;

   public GameInputProcessor(GameScreen screen, ClickerGameWorld gameWorld) {
      this.screen = screen;
      this.gameWorld = gameWorld;
   }

   /**
    * Returns true for every key, not only Back. The shop gets priority, and notifyStop runs
    * only when none is shown.
    */
   public final boolean keyDown(int keycode) {
      if(keycode == Keys.BACK) {
         if(this.gameWorld.shop != null && this.gameWorld.shop.isVisible()) {
            this.gameWorld.shop.close();
         } else {
            this.gameWorld.notifyStop();
         }
      }

      return true;
   }

   public final boolean keyUp(int keycode) {
      return false;
   }

   public final boolean keyTyped(char character) {
      return false;
   }

   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      Vector3 touchPoint = new Vector3(screenX, screenY, 0.0F);
      this.screen.camera.unproject(touchPoint);
      if(!this.gameWorld.transitioning && !this.gameWorld.justShot) {
         // justShot is set before onStart or onTap runs, and elapsedTime restarts at zero with
         // each accepted touch, even one that neither starts nor taps.
         this.gameWorld.justShot = true;
         this.gameWorld.elapsedTime = 0.0F;
         // An idle, ready world starts the run. Otherwise the tap counts only while running.
         if(this.gameWorld.isReady() && this.gameWorld.ready) {
            this.gameWorld.onStart();
         } else if(this.gameWorld.isRunning()) {
            this.gameWorld.onTap();
         }
      }

      // Returning true from touchDown and touchUp marks every touch as handled, ignored ones
      // included, so no processor after this one in the multiplexer sees it.
      return true;
   }

   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return true;
   }

   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      // Drags, mouse moves and scrolls return false, so they pass on to any later processor.
      return false;
   }

   public final boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   public final boolean scrolled(float amountX, float amountY) {
      return false;
   }
}
