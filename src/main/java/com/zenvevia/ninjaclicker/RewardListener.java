package com.zenvevia.ninjaclicker;

import it.objectmethod.game.AdCallback;

/**
 * Callback for showRewardedAd. It only keeps the world reference.
 */
final class RewardListener implements AdCallback
{
   final ClickerGameWorld game;

   RewardListener(ClickerGameWorld game)
   {
      this.game = game;
   }
}
