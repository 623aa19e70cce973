/*
 * Shows a splash image on a white background while the common texture atlas loads, then moves the
 * game to its main screen. show starts asset loading and queues a fade-in and a hold on the image,
 * ending with a SplashDelayDone built with this screen. render acts and draws the stage, and on
 * each frame it checks whether the atlas is loaded and readyToLeave is set before switching
 * screens. The stage uses a viewport from FitViewport.create, which resize builds again for the
 * new size.
 */
package it.objectmethod.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;

import it.objectmethod.game.FitViewport;
import it.objectmethod.game.OMGame;
import it.objectmethod.game.support.Assets;
import it.objectmethod.game.support.ImageEffects;

public final class SplashScreen
  implements Screen
{
	private final String screenName = "SplashScreen";

	private OMGame game;

	float delay = 2.0f;
	boolean assetsReady=false;
	boolean finished = false;
	boolean readyToLeave = false;

	private Stage stage;

	protected OrthographicCamera camera;
	private SpriteBatch batch;

	BitmapFont font;

	private Texture splashTexture;
	private Image splashImage;

	public SplashScreen(OMGame aGame)
	{
		game = aGame;
		stage = new Stage();
		float viewWidth = game.getWidth();
		float viewHeight = game.getHeight();
		Viewport viewport=FitViewport.create(viewWidth, viewHeight, game.getHeight());
		stage.setViewport(viewport);
		
		// Read after setViewport because the stage's camera is the viewport's camera; set up
		// before that call, it would configure the camera being replaced.
		camera = (OrthographicCamera)stage.getCamera();
		camera.setToOrtho(false, game.getWidth(), game.getHeight());
		camera.update();
		batch = new SpriteBatch();	
		batch.setProjectionMatrix(camera.combined);

		font = new BitmapFont();
		font.getData().setScale(200.0f);

		splashTexture = new Texture(Gdx.files.internal("data/splash.png"));
	    splashImage = new Image(splashTexture);

	    ImageEffects.centerOnScreen(splashImage);
	  	stage.addActor(splashImage);
		
	}

	public final void show()
	{
		// Assets.init is called before the atlas is requested, and render polls Assets.isLoaded
		// for this load.
		Assets.init();		
		finished=false;
		if (game.getListener()!=null) game.getListener().onToggle(false);
		Assets.loadAtlas("data/common.atlas");
		
		float fadeInTime = 0.75f;
        float waitTime = 2.5f;

        if (game.isDataLoaded()) {
        	fadeInTime=0f;
        	waitTime=0f;
        }
        
        // With the default times the image reaches full opacity after 0.75 seconds and
        // SplashDelayDone runs 2.5 seconds later, 3.25 in all; there is no fade-out, so the image
        // is fully visible when the screen changes.
        splashImage.addAction(Actions.sequence(Actions.alpha(0),Actions.fadeIn(fadeInTime), Actions.delay(waitTime), Actions.run(new SplashDelayDone(this))));
           
	}

	public final void render(float delta)
	{
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act();
		stage.draw();

		// Both conditions must hold on the same frame: a finished load alone does not leave, and
		// neither does readyToLeave while the atlas is still loading. The check follows drawing,
		// so the current frame is drawn before setScreen.
		if (Assets.isLoaded() && readyToLeave) {   
			game.setScreen(game.getMainScreen());
		}
		
	}

	public final void dispose()
	{
		splashTexture.dispose();
		this.stage.dispose();
		batch.dispose();
		font.dispose();
	}

	public final void hide()
	{
		
	}

	public final void pause()
	{
	}

	@Override
	public final void resize(int width, int height)
	{
		// Only a FitViewport is rebuilt. With any other viewport, resize leaves the stage
		// unchanged.
		if (stage.getViewport() instanceof FitViewport) 
		{
			float viewWidth = game.getWidth();
			float viewHeight = game.getHeight();
			Viewport viewport=FitViewport.create(viewWidth, viewHeight, game.getScreenHeight());
			stage.setViewport(viewport);
			// Passing true centres the camera for the new size; the position set just after
			// replaces x and y with the middle of the game area.
			stage.getViewport().update(width, height, true);
	
			stage.getCamera().position.set(game.getWidth() / 2, game.getHeight() / 2, 1f);
		}
		
	}

	public final void resume()
	{
	}
}
