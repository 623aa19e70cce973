package it.objectmethod.game.screens;

/**
 * Last step of the logo's action sequence. It replaces the current screen with a newly created
 * result screen.
 */
final class ShowNextScreen implements Runnable
{
	final SplashLogoScreen splashScreen;

	ShowNextScreen(SplashLogoScreen screen)
	{
		splashScreen =screen;
	}

	    @Override
	    public final void run()
	    {      	
	    	splashScreen.game.setScreen(splashScreen.game.createResultScreen());
	    }

}
