/*
 * Builds the scene for the clicker world by adding its actors to the stage in a fixed order, then
 * fits the view to the configured virtual size.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Stage;
import it.objectmethod.game.FitViewport;
import it.objectmethod.game.OMGameWorld;

public final class GameStage extends Stage {
   private ClickerGameWorld world;

   public GameStage(OMGameWorld gameWorld) {
      // The cast requires a ClickerGameWorld; any other OMGameWorld throws ClassCastException.
      this.world = (ClickerGameWorld)gameWorld;
      // Order matters: actors added later draw over earlier ones and are hit-tested first. The
      // background is at the bottom, the player draws over the enemy, effects over the foreground,
      // and the popup group sits on top of everything and gets touches before any other actor.
      this.addActor(this.world.background);
      this.addActor(this.world.birdGroup);
      this.addActor(this.world.backgroundLayer);
      this.addActor(this.world.enemyHealthBar);
      this.addActor(this.world.playerHealthBar);
      this.addActor(this.world.expPanel);
      this.addActor(this.world.enemy);
      this.addActor(this.world.groundLayer);
      this.addActor(this.world.player);
      this.addActor(this.world.slashGroup);
      this.addActor(this.world.nuvolaEffect);
      this.addActor(this.world.foregroundLayer);
      this.addActor(this.world.effectGroup);
      this.addActor(this.world.menuButton);
      this.addActor(this.world.shopButton);
      this.addActor(this.world.skills);
      this.addActor(this.world.starGroup);
      this.addActor(this.world.goldLabel);
      this.addActor(this.world.progressLabel);
      this.addActor(this.world.levelLabel);
      this.addActor(this.world.startLabel);
      this.addActor(this.world.overlayGroup);
      this.addActor(this.world.popupGroup);
      this.setViewport(FitViewport.create(GameConfig.viewportWidth, GameConfig.viewportHeight, GameConfig.viewportHeight));
   }
}
