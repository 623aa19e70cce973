package it.objectmethod.game.screens;

/**
 * Last step of the logo's action sequence. It replaces the current screen with a newly created
 * splash screen.
 */
final class ShowNextScreen implements Runnable
{
	final SplashLogoScreen logoScreen;

	ShowNextScreen(SplashLogoScreen screen)
	{
		logoScreen =screen;
	}

	    @Override
	    public final void run()
	    {      	
	    	logoScreen.game.setScreen(logoScreen.game.createSplashScreen());
	    }

}
