package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import it.objectmethod.game.OMGame;
import it.objectmethod.game.OMGameScreen;

public final class GameScreen extends OMGameScreen {
   private OMGame app;
   private InputMultiplexer inputMultiplexer;
   private GameInputProcessor inputHandler;

   public GameScreen(OMGame game) {
      this.app = game;
      // The world comes before the stage, because GameStage's constructor adds the world's actors.
      this.world = new ClickerGameWorld(game);
      this.stage = new GameStage(this.world);
      this.batch = new SpriteBatch();
      this.camera = (OrthographicCamera)this.stage.getCamera();
      // Keep the virtual height fixed and derive the width from the screen's aspect ratio
      float viewportWidth = (float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight() * GameConfig.viewportHeight;
      // For example a 1080x1920 screen gives 1080 / 1920 * 1136 = 639 units wide.
      this.camera.setToOrtho(false, viewportWidth, GameConfig.viewportHeight);
      this.camera.update();
      // SpriteBatch copies the matrix, so later camera changes need this call repeated.
      this.batch.setProjectionMatrix(this.camera.combined);
      this.inputMultiplexer = new InputMultiplexer();
      this.inputHandler = new GameInputProcessor(this, (ClickerGameWorld)this.world);
   }

   public final void show() {
      // The stage comes first, so a touch its actors handle never reaches inputHandler. Each
      // call to show starts from an empty list, so a second show adds neither twice.
      this.inputMultiplexer.clear();
      this.inputMultiplexer.addProcessor(this.stage);
      this.inputMultiplexer.addProcessor(this.inputHandler);
      Gdx.input.setInputProcessor(this.inputMultiplexer);
      if(this.app.getListener() != null) {
         this.app.getListener().onToggle(true);
      }

   }

   public final void hide() {
   }

   public final void pause() {
   }

   public final void resume() {
   }

   public final void dispose() {
      this.stage.dispose();
      this.batch.dispose();
   }
}
