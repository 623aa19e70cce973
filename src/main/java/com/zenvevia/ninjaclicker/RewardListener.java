package com.zenvevia.ninjaclicker;

import it.objectmethod.game.AdCallback;

/**
 * Ad event raised by maybeShowAd through GameListener.onEvent. It only keeps the world reference.
 */
final class RewardListener implements AdCallback
{
   final ClickerGameWorld game;

   RewardListener(ClickerGameWorld game)
   {
      this.game = game;
   }
}
