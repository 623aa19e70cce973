/*
 * Abstract base for gameplay screens that, each frame, clears to the world's colour, advances the
 * world and its stage, then draws an optional HUD stage, FPS logging and an on-screen frame
 * counter. Subclasses must assign world, stage and batch before the first frame, and a HUD stage
 * needs hudBatch as well. On resize, a stage already using the project's FitViewport gets a new
 * one built from the game's dimensions.
 */
package it.objectmethod.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class OMGameScreen implements Screen {

    public OrthographicCamera camera;
    
    protected SpriteBatch batch;

    protected SpriteBatch hudBatch;

    protected Stage stage;
    
    protected Stage hudStage;

    protected ShapeRenderer shapeRenderer;
    
    protected FPSLogger fpsLogger;
    
    protected BitmapFont font;
    
    protected OMGameWorld world = null;

    @Override
    public void render(float delta) {
        
        // The world supplies both the clear colour and the update step, so it must be set before
        // the first frame.
        Color col = world.getColor();
        
        if (col == null) {
            Gdx.app.error("OMGameScreen", 
                    "world.currentColor() non implementato !");
        }
        
        // Clear screen
        Gdx.gl.glClearColor(col.r, col.g, col.b, col.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batch.begin();
        
        // Update ################################################
        this.world.update(delta);
        
        // Act and draw #################################################
        stage.act(delta);
        stage.draw();
        
        // #################################################
        batch.end();

        // HUD
        if (this.hudStage != null) {
            // The HUD stage acts and draws after the main stage, so it appears on top of it.
            this.hudBatch.begin();
            this.hudStage.act(delta);
            this.hudStage.draw();
            this.hudBatch.end();
        }

        // ShapeRenderer
        if (this.shapeRenderer != null) {
            this.shapeRenderer.begin(ShapeType.Filled);
            this.shapeRenderer.end();
        }
        
        if (this.fpsLogger != null) {
            this.fpsLogger.log();
        }
        
        // The frame count is drawn with the main batch at (50, 50) in whatever projection that
        // batch holds.
        if (this.font != null) {
            batch.begin();
            
            font.draw(batch, "" + Gdx.graphics.getFramesPerSecond(), 50f, 50f);
            
            batch.end();
        }        
    }

    
    @Override
    public void resize(int width, int height) {
                
    	// Only a stage already using this project's FitViewport is rebuilt; any other viewport
    	// keeps its state on resize.
    	Viewport viewport = this.stage.getViewport();
        
        if (viewport instanceof FitViewport) {
            
            // The screen height accessor returns the same value as getHeight, so the minimum
            // height passed here equals the ideal height.
            this.stage.setViewport(FitViewport.create(
            		
                    world.getGame().getWidth(),
                    world.getGame().getHeight(),
                    world.getGame().getScreenHeight()
                ));
            
            stage.getViewport().update(width, height, true);
            
            // update(..., true) centred the camera on the viewport; this then moves it to the
            // middle of the game area using integer halves, e.g. a 481-wide game gives x = 240.
            stage.getCamera().position.set(
            		world.getGame().getGameWidth() / 2,
            		world.getGame().getGameHeight() / 2, 
            		1.0f
            );
        }
    }

}
