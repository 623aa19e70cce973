package it.objectmethod.game.screens;

/**
 * Last step of the splash image's action sequence. It marks the splash time as over, so the
 * screen may leave once the atlas has loaded.
 */
final class SplashDelayDone implements Runnable
{
	final SplashScreen splashScreen;

	SplashDelayDone(SplashScreen screen)
	{
		splashScreen = screen;
	}

	    @Override
	    public final void run()
	    {
	    	splashScreen.readyToLeave = true;
	    }

}
