/*
 * Displays a logo on a white background, fades it in, holds it, fades it out, then runs a
 * ShowNextScreen action that makes the game switch to its splash screen. The constructor builds
 * the stage, camera, batch and logo image once. show attaches the logo and queues the timed action
 * sequence, and render plays it by acting and drawing the stage each frame. When the game reports
 * its data as already loaded, every phase lasts zero seconds, so the switch comes almost at once.
 */
package it.objectmethod.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.OMGame;
import it.objectmethod.game.support.ImageEffects;

/**
 * Shows the logo with a fade-in, hold and fade-out, then switches to the splash screen.
 */
public final class SplashLogoScreen implements Screen {
	private final String screenName="SplashLogo";
	OMGame game;

	private Stage stage;
	protected OrthographicCamera camera;
	protected SpriteBatch batch;

	private Texture logoTexture;
	private Image logoImage;
	
	public SplashLogoScreen(OMGame game) 
	{
		this.game = game;
		this.stage=new Stage();
	
		
        // The camera belongs to the stage, so this ortho setup fixes the space the stage draws in:
        // origin at bottom left, game width by game height units.
        camera = (OrthographicCamera) this.stage.getCamera();		
        camera.setToOrtho(false, game.getWidth(), game.getHeight());
        camera.update();
		
		batch=new SpriteBatch();
	    batch.setProjectionMatrix(camera.combined);
	    
	    logoTexture=new Texture(Gdx.files.internal("data/logo.png"));
	    logoImage=new Image(logoTexture);
	    
	    // scale the logo down when it is wider than the game area
	    float lw=logoImage.getWidth();
	    float lh=logoImage.getHeight();
	    // Only a logo wider than the game is resized, to 90% of the game width, with the height
	    // scaled by the same factor; a game width of 480 and a 600x200 logo give 432x144. Narrower
	    // logos keep their texture size.
	    if (lw > game.getWidth()) {
	    	logoImage.setWidth(game.getWidth()*0.9f);
	    	logoImage.setHeight(lh*game.getWidth()*0.9f/lw);
	    }
	    
	    ImageEffects.centerOnScreen(logoImage);
	    
	}
	
    @Override public final void show() 
    {
    	
    	if (game.getListener()!=null) game.getListener().onToggle(false);
    	this.stage.addActor(logoImage);

    	float fadeInTime = 0.75f;
        float waitTime = 2.5f;
        float fadeOutTime = 0.75f;

        if (game.isDataLoaded()) {
        	fadeInTime=0f;
        	waitTime=0f;
        	fadeOutTime=0f;
        }       	
        
        // alpha(0) hides the logo before the fade-in starts; with the default times the screen
        // switch runs after 0.75 + 2.5 + 0.75 = 4 seconds.
        logoImage.addAction(Actions.sequence(Actions.alpha(0),Actions.fadeIn(fadeInTime), Actions.delay(waitTime), Actions.fadeOut(fadeOutTime), Actions.run(new ShowNextScreen(this))));

    }

    @Override public final void render(float delta) 
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Stage.act() with no argument reads the frame time from Gdx.graphics, so the delta
		// parameter goes unused; acting is what moves the logo's actions forward.
		stage.act();		
		stage.draw();
	}

    @Override public final void resize(int width, int height) {}
    @Override public final void hide() {}
    @Override public final void pause() {}
    @Override public final void resume() {}

    @Override public final void dispose() 
    {
    	logoTexture.dispose();
    	this.stage.dispose();
    	batch.dispose();
    }
}
