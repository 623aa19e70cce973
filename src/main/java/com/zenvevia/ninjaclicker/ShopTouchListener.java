/*
 * Opens the skill shop when the shop button is touched while the world runs. The shop is built
 * from shop.json on the first touch, placed hidden at the origin, given the world as purchase
 * listener, added to popupGroup and reused afterwards.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenvevia.shop.SkillShopPanel;

final class ShopTouchListener extends InputListener
{
   final ClickerGameWorld game;

   ShopTouchListener(ClickerGameWorld game)
   {
      this.game = game;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      boolean handled = false;
      if(this.game.isRunning())
      {
         if(this.game.shop == null)
         {
            this.game.shop = new SkillShopPanel(this.game, "shop.json");
            this.game.shop.buildPanel();
            this.game.shop.setVisible(false);
            this.game.shop.setPosition(0.0F, 0.0F);
            this.game.shop.setListener(this.game);
            this.game.popupGroup.addActor(this.game.shop);
         }

         // A touch while the shop shows is consumed without reopening it.
         if(this.game.shop.isVisible())
         {
            handled = true;
         }
         else
         {
            this.game.maybeShowAd();
            this.game.pause();
            this.game.omGame.playSound("tap");
            this.game.shop.show();
            // Recording the affordable count and showing frame 0 here means addGold flags the
            // button only when more items become affordable than now.
            this.game.lastShopCount = this.game.shop.countAffordable();
            this.game.shopButton.setFrame(0);
            this.game.attackTimer = -1.0F;
            handled = true;
         }
      }

      return handled;
   }
}
