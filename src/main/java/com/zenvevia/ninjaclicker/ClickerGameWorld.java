/*
 * Runs a tap-to-attack fight between the player and a stream of enemies, with birds, slash
 * flashes, floating damage text and gold stars as effects. The constructor builds fonts, actors,
 * health bars and labels from the saved data and sets ready last. Each frame, updateRunning
 * advances the enemy's strike timers and pushes enemy damage into the player's health bar, while
 * onTap pushes player damage into the enemy's bar. The listeners on those bars call onDeath and
 * onLevelComplete. Both of those set transitioning, which halts the timers, and queue actions that
 * set up the next round. saveState writes stats, level and gold back at the end of addGold,
 * onPurchase, onLevelComplete and onDeath.
 */
package com.zenvevia.ninjaclicker;

import java.util.Iterator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.zenvevia.shop.PurchaseListener;
import com.zenvevia.shop.ShopCell;
import com.zenvevia.shop.SkillShopPanel;
import com.zenvevia.ui.LevelClearedPanel;
import com.zenvevia.ui.MainMenu;
import com.zenvevia.ui.TutorialOverlay;
import it.objectmethod.game.OMGame;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.Assets;
import it.objectmethod.game.support.ImageEffects;
import it.objectmethod.game.ui.AnimatedImage;

public final class ClickerGameWorld extends OMGameWorld implements PurchaseListener
{
   /**
    * Seconds summed in updateAlways; justShot is cleared once this passes 0.15.
    */
   public float elapsedTime;
   /**
    * False while the constructor runs, and set true only after every member is built.
    */
   public boolean ready;
   public RandomXS128 random;
   public LabelStyle styleSmall;
   public LabelStyle styleMedium;
   public LabelStyle styleLarge;
   public LabelStyle styleTiny;
   public LabelStyle styleHuge;
   /**
    * Seconds since the last enemy strike or player tap, and the enemy strikes at 2. The menu and
    * shop listeners set it to -1, so the next strike comes 3 s after the timer runs again.
    */
   float attackTimer;
   /**
    * Zeroed only by an enemy strike, not by taps, so even constant tapping draws a strike once it
    * passes 4 s.
    */
   private float comboTimer;
   /**
    * Grows only while the skill with id 2 runs; every 0.1 s it fires one onTap.
    */
   private float autoTapTimer;
   /**
    * Counts menu and shop openings; maybeShowAd raises an ad event on every even count.
    */
   private int panelOpenCount;
   /**
    * Cycles 1, 2, 3 to pick which cip sound a bird plays.
    */
   private int soundIndex;
   /**
    * Either +1 or -1: the sign of the start label's alpha change, flipped at 0 and at 1.
    */
   private int blinkDirection;
   public boolean transitioning;
   /**
    * Set when a milestone enemy is beaten; ResetAfterLevelAction reads it and clears it.
    */
   boolean bossCleared;
   /**
    * Cleared by updateAlways once elapsedTime passes 0.15.
    */
   public boolean justShot;
   private TextureRegion[] birdFrames;
   private TextureRegionDrawable[] flashFrames;
   private TextureRegionDrawable[] critFrames;
   public PlayerActor player;
   public EnemyActor enemy;
   public ScrollingBackground background;
   public AnimatedImage nuvolaEffect;
   public Image expPanel;
   private TutorialOverlay tutorial;
   public MainMenu menuPanel;
   public SkillShopPanel shop;
   /**
    * Number of affordable shop items last seen; addGold plays the shop cue only when the count
    * rises above it.
    */
   int lastShopCount;
   public LevelClearedPanel levelClearedPanel;
   public Group effectGroup;
   public Group birdGroup;
   public Group slashGroup;
   public Group starGroup;
   public Group popupGroup;
   public Group overlayGroup;
   public ScrollingStrip backgroundLayer;
   public ScrollingStrip groundLayer;
   public ScrollingStrip foregroundLayer;
   public OMProgressBar playerHealthBar;
   public OMProgressBar enemyHealthBar;
   public Image menuButton;
   public AnimatedImage shopButton;
   public SkillsLauncher skills;
   /**
    * Saved as coins by saveState and shown in full in goldLabel.
    */
   private long gold;
   /**
    * Set by LevelUpCallback on each win; saveState stores it as the high score when it beats the
    * saved one.
    */
   long score;
   public Label goldLabel;
   public Label levelLabel;
   public Label progressLabel;
   public Label startLabel;

   public ClickerGameWorld(final OMGame omGameInstance)
   {
      super(omGameInstance);

      this.ready = false;
      // The saved data is loaded before any field below reads it through getGameData.
      omGame.setWorld(this);
      omGameInstance.loadGameData();
      random = new RandomXS128();

      // One FreeType generator yields all five white label styles (40 small, 55 medium, 80 large,
      // 35 tiny, 70 huge). Each font texture gets linear filtering so scaled text stays smooth,
      // and the generator is disposed once the last font is made.
      FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/nukunuku.ttf"));
      FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
      parameter.size = 40;
      BitmapFont font = generator.generateFont(parameter);
      font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.styleSmall = new LabelStyle(font, Color.WHITE);
      parameter.size = 55;
      font = generator.generateFont(parameter);
      font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.styleMedium = new LabelStyle(font, Color.WHITE);
      parameter.size = 80;
      font = generator.generateFont(parameter);
      font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.styleLarge = new LabelStyle(font, Color.WHITE);
      parameter.size = 35;
      font = generator.generateFont(parameter);
      font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.styleTiny = new LabelStyle(font, Color.WHITE);
      parameter.size = 70;
      font = generator.generateFont(parameter);
      font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.styleHuge = new LabelStyle(font, Color.WHITE);
      generator.dispose();
      this.attackTimer = 0.0F;
      this.comboTimer = 0.0F;
      this.autoTapTimer = 0.0F;
      this.panelOpenCount = 0;
      this.soundIndex = 0;
      this.blinkDirection = -1;
      this.transitioning = false;
      this.bossCleared = false;
      this.justShot = false;
      // Frames are looked up by name plus a 1-based index, giving uccellino1 and uccellino2; the
      // flash and crit loops below follow the same scheme.
      this.birdFrames = new TextureRegion[2];

      for(int i = 0; i < this.birdFrames.length; ++i)
      {
         this.birdFrames[i] = Assets.getRegion("uccellino" + (i + 1));
      }

      this.flashFrames = new TextureRegionDrawable[4];

      for(int i = 0; i < this.flashFrames.length; ++i)
      {
         this.flashFrames[i] = new TextureRegionDrawable(Assets.getRegion("flash" + (i + 1)));
      }

      this.critFrames = new TextureRegionDrawable[2];

      for(int i = 0; i < this.critFrames.length; ++i)
      {
         this.critFrames[i] = new TextureRegionDrawable(Assets.getRegion("crit" + (i + 1)));
      }

      // The saved fields level, gold and gems hold damage, max health and crit chance, the same
      // fields saveState writes them back to.
      this.player = new PlayerActor(this);
      this.player.setDamage(this.getGameData().level);
      this.player.setMaxHealth(this.getGameData().gold);
      this.player.setCritChance(this.getGameData().gems);
      // The enemy is placed 40 px past the right screen edge.
      this.enemy = new EnemyActor(this, ImageEffects.getScreenWidth() + 40);
      this.background = new ScrollingBackground(this.enemy.getZone());
      this.nuvolaEffect = new AnimatedImage(0.09F, "nuvola", 5);
      this.nuvolaEffect.setY(this.enemy.getY());
      this.nuvolaEffect.setVisible(false);
      // The exp panel sits centred, 20 px below the top. The health bars and the gold, level and
      // progress labels are placed by offsets from its corner.
      this.expPanel = ImageEffects.createImage("exp_panel");
      ImageEffects.centerOnScreenX(this.expPanel);
      this.expPanel.setY(ImageEffects.getScreenHeight() - this.expPanel.getHeight() - 20.0F);
      this.effectGroup = new Group();
      this.birdGroup = new Group();
      this.slashGroup = new Group();
      this.starGroup = new Group();
      this.popupGroup = new Group();
      this.overlayGroup = new Group();
      this.backgroundLayer = new ScrollingStrip(this, "background_ob", 3, 4);
      this.backgroundLayer.setY(570.0F);
      this.groundLayer = new ScrollingStrip(this);
      this.groundLayer.setY(this.enemy.getY() + this.enemy.getHeight() / 3.0F);
      this.foregroundLayer = new ScrollingStrip(this, "foreground_ob", 2, 2);
      this.foregroundLayer.setY(30.0F);
      // The player's health bar maximum follows player.getMaxHealth(), and its listener routes to onDeath.
      // onPurchase resets the maximum after each purchase.
      this.playerHealthBar = new OMProgressBar(this, 182.0F, 35.0F, OMProgressBar.Mode.CountDownManual, OMProgressBar.Layout.Landscape);
      this.playerHealthBar.setMaxValue(this.player.getMaxHealth());
      this.playerHealthBar.setPosition(this.expPanel.getX() + 79.0F, this.expPanel.getY() + 146.0F);
      this.playerHealthBar.addListener(new DeathCallback(this));
      this.playerHealthBar.setBackgroundColor(Color.valueOf("54302e"));
      this.playerHealthBar.setFillColor(Color.valueOf("ff5757"));
      // The enemy's health bar maximum is the current enemy's health. Its listener completes the level.
      this.enemyHealthBar = new OMProgressBar(this, 402.0F, 45.0F, OMProgressBar.Mode.CountDownManual, OMProgressBar.Layout.Landscape);
      this.enemyHealthBar.setMaxValue(this.enemy.getHealth());
      this.enemyHealthBar.setPosition(this.expPanel.getX() + 110.0F, this.expPanel.getY() + 60.0F);
      this.enemyHealthBar.addListener(new LevelUpCallback(this));
      this.enemyHealthBar.setBackgroundColor(Color.valueOf("54302e"));
      this.enemyHealthBar.setFillColor(Color.valueOf("ff5757"));
      this.menuButton = ImageEffects.createImage("menu_button");
      this.menuButton.setPosition(320.0F, 100.0F);
      this.menuButton.addListener(new MenuTouchListener(this));
      this.shopButton = new AnimatedImage(Assets.getRegion("shop_button1"), Assets.getRegion("shop_button2"));
      this.shopButton.setFrame(0);
      this.shopButton.setWidth(this.shopButton.getAnimationDrawable().getMinWidth());
      this.shopButton.setHeight(this.shopButton.getAnimationDrawable().getMinHeight());
      this.shopButton.setPosition(50.0F, 100.0F);
      this.shopButton.addListener(new ShopTouchListener(this));
      this.skills = new SkillsLauncher(this);
      // Gold resumes from the saved coins field.
      this.gold = this.getGameData().coins;
      this.goldLabel = new Label("" + this.gold, this.styleSmall);
      this.goldLabel.setWidth(450.0F);
      this.goldLabel.setHeight(35.0F);
      this.goldLabel.setAlignment(Align.center);
      this.goldLabel.setX(this.expPanel.getX() + 130.0F);
      this.goldLabel.setY(this.expPanel.getY() + this.expPanel.getHeight() - 50.0F);
      this.goldLabel.setOrigin(Align.center);
      this.goldLabel.setColor(Color.valueOf("54302E"));
      // The label shows the level 1-based: enemy level 0 displays LVL: 1.
      this.levelLabel = new Label("LVL: " + (this.enemy.getLevel() + 1), this.styleSmall);
      this.levelLabel.pack();
      this.levelLabel.setX(this.expPanel.getX() + 285.0F);
      this.levelLabel.setY(this.expPanel.getY() + this.expPanel.getHeight() - 116.0F);
      this.levelLabel.setColor(Color.valueOf("54302E"));
      // Shows the streak out of 15, replaced by BOSS on a milestone enemy; onLevelComplete makes
      // the same choice after each win.
      this.progressLabel = new Label(this.enemy.getStreak() + "/15", this.styleMedium);
      this.progressLabel.setWidth(120.0F);
      this.progressLabel.setAlignment(Align.right);
      this.progressLabel.setX(this.expPanel.getX() + 465.0F);
      this.progressLabel.setY(this.expPanel.getY() + this.expPanel.getHeight() - 124.0F);
      this.progressLabel.setColor(Color.valueOf("54302E"));
      if(this.enemy.isMilestone())
      {
         this.progressLabel.setText("BOSS ");
      }
      else
      {
         this.progressLabel.setText(this.enemy.getStreak() + "/15");
      }

      this.startLabel = new Label("TOUCH TO START", this.styleLarge);
      this.startLabel.setColor(Color.valueOf("8e391f"));
      this.startLabel.pack();
      ImageEffects.centerOnScreen(this.startLabel);
      this.ready = true;
   }

   @Override
   public final void onStart()
   {
      super.onStart();

      // The tutorial is shown only on a new game: computeDamage(true) is 1 and the level is 0.
      if(this.player.computeDamage(true) == 1L && this.enemy.getLevel() == 0)
      {
         this.showTutorial();
      }

      // Play begins with the start prompt hidden and both fighters idle.
      this.startLabel.setVisible(false);
      this.player.idle();
      this.enemy.startIdle();
   }

   @Override
   protected final void updateReady(float delta)
   {
      // Blinks the start prompt by moving alpha 1 per second, clamping at 0 and 1 and reversing
      // there. Example: alpha 0.3, delta 0.5 and direction -1 give -0.2, which is clamped to 0,
      // and the direction turns +1.
      this.startLabel.getColor().a += this.blinkDirection * delta;
      if(this.startLabel.getColor().a <= 0.0F)
      {
         this.startLabel.getColor().a = 0.0F;
         this.blinkDirection *= -1;
      }
      else if(this.startLabel.getColor().a >= 1.0F)
      {
         this.startLabel.getColor().a = 1.0F;
         this.blinkDirection *= -1;
      }

      // Until play starts, the player's animation is stopped and the enemy is reset on every
      // frame.
      this.player.stopAnim();
      this.enemy.reset();
   }

   @Override
   protected final void updateRunning(float delta)
   {
      // In a bonus round no timer advances and the enemy never strikes; only animations and birds
      // update.
      if(!this.enemy.isBonusRound())
      {
         if(!this.transitioning)
         {
            this.attackTimer += delta;
            this.comboTimer += delta;
            // The skill duration counts down. The auto-tap timer only accumulates while the skill
            // is the one with id 2.
            if(this.skills.getDuration() > 0.0F)
            {
               this.skills.setDuration(this.skills.getDuration() - delta);
               if(this.skills.skill.getId() == 2)
               {
                  this.autoTapTimer += delta;
               }
            }
         }

         // At most one automatic tap fires per frame, because the timer is zeroed rather than
         // reduced: a 0.25 s frame still fires a single tap.
         if(this.autoTapTimer >= 0.1F && !this.transitioning)
         {
            this.autoTapTimer = 0.0F;
            this.onTap();
         }

         // Example: with no taps the enemy strikes every 2 s. With a tap every second, attackTimer
         // never reaches 2, and comboTimer triggers the strike just after 4 s.
         if(this.attackTimer >= 2.0F || this.comboTimer > 4.0F)
         {
            this.attackTimer = 0.0F;
            this.comboTimer = 0.0F;
            long damage = enemy.getDamage();
            player.playHit();
            this.enemy.startAttack();
            this.spawnSlash(false, false);
            // Enemy damage is pushed into the player's health bar, whose listener leads to onDeath.
            this.playerHealthBar.advance(damage);
         }
      }

      // Attack and hit animations fall back to idle once they finish. The enemy does so only when
      // ready and outside a bonus round.
      if((this.player.isAttacking() || this.player.isHit()) && this.player.isAnimationDone())
      {
         this.player.idle();
      }

      if((this.enemy.isAttacking() || this.enemy.isHit()) && this.enemy.isReady() && !this.enemy.isBonusRound())
      {
         this.enemy.startIdle();
      }

      // Birds fly left at 300 px/s. The first time one crosses x 400 it plays a cip sound, cycling
      // cip1 to cip3, and it is removed past x -1000.
      Iterator<Actor> birds = this.birdGroup.getChildren().iterator();

      while(birds.hasNext())
      {
         final BobbingSprite bird = (BobbingSprite)birds.next();

         if(bird.getX() < 400.0F && !bird.active)
         {
            ++this.soundIndex;
            if(this.soundIndex > 3)
            {
               this.soundIndex = 1;
            }

            String soundName = "cip" + this.soundIndex;
            omGame.playSound(soundName);
            bird.active = true;
         }

         bird.setX(bird.getX() - 300.0F * delta);
         if(bird.getX() < -1000.0F)
         {
            bird.remove();
         }
      }

      // A new flock appears only when no birds remain, with a 1 in 300 chance per frame. It has 1
      // to 6 birds, spaced 40 px apart from GameConfig.backgroundWidth, sharing a height 0 to 299
      // px above the player's top, each with a random direction flag.
      if(this.birdGroup.getChildren().size <= 0 && this.random.nextInt(300) == 1)
      {
         byte maxBirds = 6;
         int birdCount = this.random.nextInt(maxBirds) + 1;
         int offsetX = 0;
         int flockY = (int)(this.player.getY() + this.player.getHeight() + this.random.nextInt(300));

         for(int i = 0; i < birdCount; ++i)
         {
            boolean movingUp = this.random.nextBoolean();
            BobbingSprite spr = new BobbingSprite(this.birdFrames, movingUp, flockY, this.random.nextInt(50) + 25);

            spr.setX(GameConfig.backgroundWidth + offsetX);
            spr.play(PlayMode.LOOP);
            this.birdGroup.addActor(spr);
            offsetX += 40;
         }
      }

   }

   @Override
   public final void updateAlways(float delta)
   {
      // Effect text rises at 500 * y / viewportHeight px/s, so higher items move faster: at half
      // the viewport height that is 250 px/s. Above viewportHeight - 400 they lose 2 alpha per
      // second, about 0.5 s to vanish, and are removed at 0.
      Iterator<Actor> children = this.effectGroup.getChildren().iterator();

      while(children.hasNext())
      {
         Actor effect = children.next();
         if(effect != null)
         {
            effect.setY(500.0F * delta * effect.getY() / GameConfig.viewportHeight + effect.getY());
            if(effect.getY() > GameConfig.viewportHeight - 400)
            {
               Color color = effect.getColor();
               effect.setColor(color.r, color.g, color.b, color.a - 2.0F * delta);
            }

            if(effect.getColor().a <= 0.0F)
            {
               effect.remove();
            }
         }
      }

      // Slashes spawn at scale 0.2 and grow 10 per second until they reach at least 1.5, about
      // 0.13 s. They then fade by 7 alpha per second through the actor's own color and are removed
      // at 0.
      children = this.slashGroup.getChildren().iterator();

      while(children.hasNext())
      {
         Actor slash = children.next();
         if(slash.getScaleX() < 1.5F)
         {
            slash.scaleBy(10.0F * delta);
         }
         else
         {
            Color color = slash.getColor();
            color.a -= 7.0F * delta;
            if(slash.getColor().a <= 0.0F)
            {
               slash.remove();
            }
         }
      }

      // Stars move left by their speed and up by their rise. Gold from getReward is credited,
      // with sound and label bounce, only once a star has fully faded.
      children = this.starGroup.getChildren().iterator();

      while(children.hasNext())
      {
         final StarParticle star = (StarParticle)children.next();
         star.setX(star.getX() - star.getSpeed() * delta);
         star.setY(star.getY() + star.getRise() * delta);
         if(star.getColor().a <= 0.0F)
         {
            this.animateGoldLabel();
            this.addGold(star.getReward());
            omGame.playSound("stella");
            star.remove();
         }
      }

      // elapsedTime is not reset here, so after the first 0.15 s any justShot set is cleared on
      // the next frame.
      this.elapsedTime += delta;
      if(this.elapsedTime > 0.15F && this.justShot)
      {
         this.justShot = false;
      }

   }

   /**
    * Bounces the gold label 20 px up and back, 0.2 s each way. Both targets are offsets from the
    * exp panel's top, and the second equals the label's height set in the constructor.
    */
   public final void animateGoldLabel()
   {
      this.goldLabel.addAction(new SequenceAction(Actions.moveTo(this.goldLabel.getX(), this.expPanel.getY() + this.expPanel.getHeight() - 30.0F, 0.2F), Actions.moveTo(this.goldLabel.getX(), this.expPanel.getY() + this.expPanel.getHeight() - 50.0F, 0.2F)));
   }

   /**
    * Sets transitioning, which stops the attack timers in updateRunning. A bonus-round win refills
    * the player's health bar by maxHealth * bonusStage / 4 through a negative advance. For example,
    * maxHealth 100 and bonus stage 2 refill 50.
    */
   public final void onLevelComplete(boolean completed)
   {
      this.transitioning = true;
      if(completed)
      {
         if(this.enemy.isBonusRound())
         {
            this.playerHealthBar.advance(-this.player.getMaxHealth() * this.enemy.getBonusStage() / 4L);
            omGame.playSound("barrapiena");
            // The healthrestored popup appears only for a nonzero bonus stage, where the refill
            // above is not zero.
            if(this.enemy.getBonusStage() != 0)
            {
               Image hr = ImageEffects.createImage("healthrestored");
               ImageEffects.centerOnScreen(hr);
               this.effectGroup.addActor(hr);
            }
         }
         else
         {
            // A normal win credits no gold yet: the reward rides on a star and is paid out in
            // updateAlways when the star fades.
            long reward = this.enemy.getReward();
            StarParticle star = new StarParticle(this, reward);

            this.starGroup.addActor(star);
         }

         // nuvolaEffect plays over the enemy; ResetAfterLevelAction, queued below, hides it again.
         this.nuvolaEffect.setVisible(true);
         ImageEffects.placeAnimation(this.nuvolaEffect, this.enemy);
         this.nuvolaEffect.play(PlayMode.NORMAL);
         // While the streak is at most 15 and not a milestone, the next enemy just respawns.
         // Otherwise the level is cleared: the player's health is fully refilled, the streak returns to
         // 0 and the level rises, capped at 99.
         this.enemy.setStreak(this.enemy.getStreak() + 1);
         // Example: a streak of 15 becomes 16, fails the first test and clears the level, so the
         // sixteenth win ends it.
         if(this.enemy.getStreak() <= 15 && !this.enemy.isMilestone())
         {
            this.enemy.respawn();
         }
         else
         {
            // A negative advance of the full maximum refills the player's bar.
            this.playerHealthBar.advance(-this.player.getMaxHealth());
            if(this.enemy.isMilestone())
            {
               this.bossCleared = true;
            }

            this.enemy.setStreak(0);
            if(this.enemy.getLevel() < 99)
            {
               this.enemy.setLevel(this.enemy.getLevel() + 1);
            }

            // The level-cleared panel is built once and reused. Its flag is true on every fifth level,
            // counted after the increment.
            if(this.levelClearedPanel == null)
            {
               this.levelClearedPanel = new LevelClearedPanel(this);
               this.levelClearedPanel.setVisible(false);
               this.overlayGroup.addActor(this.levelClearedPanel);
            }

            // Example: level 4 becomes 5, and 5 % 5 is 0, so the flag is true.
            this.levelClearedPanel.show(this.enemy.getLevel() % 5 == 0);
         }
      }

      // Reset waits until the level-cleared panel is closed, and at least 0.5 s.
      this.nuvolaEffect.addAction(new SequenceAction(new WaitForPopupAction(this), new ResetAfterLevelAction(this)));
      // The labels update after the streak and level changes above, so they describe the next
      // enemy.
      if(this.enemy.isMilestone())
      {
         this.progressLabel.setText("BOSS ");
      }
      else
      {
         this.progressLabel.setText(this.enemy.getStreak() + "/15");
      }

      this.levelLabel.setText("LVL: " + (this.enemy.getLevel() + 1));
      // A bonus round gets a bar with maximum 10 in CountDown mode and its own fill colour. Other
      // enemies get a bar sized to their health in CountDownManual mode, with the fill colour set
      // in the constructor.
      if(this.enemy.isBonusRound())
      {
         this.enemyHealthBar.setMaxValue(10.0F);
         this.enemyHealthBar.setMode(OMProgressBar.Mode.CountDown);
         this.enemyHealthBar.reset();
         this.enemyHealthBar.setFillColor(Color.valueOf("f3c112"));
      }
      else
      {
         this.enemyHealthBar.setMaxValue(this.enemy.getHealth());
         this.enemyHealthBar.setMode(OMProgressBar.Mode.CountDownManual);
         this.enemyHealthBar.reset();
         this.enemyHealthBar.setFillColor(Color.valueOf("ff5757"));
      }

      this.saveState();
   }

   /**
    * Losing a milestone fight drops back one level. Otherwise only the streak is lost. Both health
    * bars are refilled, and the skill is stopped.
    */
   public final void onDeath()
   {
      this.transitioning = true;
      Image popup = ImageEffects.createImage("youdied");
      ImageEffects.centerOnScreen(popup);
      this.effectGroup.addActor(popup);
      if(this.enemy.isMilestone())
      {
         this.enemy.setLevel(this.enemy.getLevel() - 1);
      }
      else
      {
         this.enemy.setStreak(0);
      }

      this.player.die();
      // The player's death sequence runs ShowLevelAction, then TimedHideAction, then
      // ResetRoundAction, each starting when the previous one finishes.
      this.player.addAction(new SequenceAction(new ShowLevelAction(this), new TimedHideAction(this), new ResetRoundAction(this)));
      // Stopping the skill and zeroing its duration also stops the auto-tap timer from growing.
      this.skills.activate(false);
      this.skills.setDuration(0.0F);
      this.playerHealthBar.reset();
      // The enemy bar takes the current enemy's health as its maximum before reset, and that
      // health can change after the level drop above.
      this.enemyHealthBar.setMaxValue(this.enemy.getHealth());
      this.enemyHealthBar.reset();
      this.saveState();
   }

   @Override
   public final Color getColor()
   {
      // Color.valueOf parses a new Color on every call, so a caller may change it without
      // affecting later calls.
      return Color.valueOf("86cef0");
   }

   public final void onTap()
   {
      // Each tap zeroes attackTimer, putting off the 2 s strike; comboTimer is untouched, so a
      // strike still comes once it passes 4 s.
      this.attackTimer = 0.0F;
      if(this.enemy.isBonusRound())
      {
         // In a bonus round, taps play a random attack and go to the enemy, but add no damage to
         // any bar.
         this.player.attackRandom();
         this.enemy.onTap();
         // Floating text is limited to fewer than 10 effect children. The random offset needs a
         // enemy wider than 100 px, since nextInt rejects a bound of 0 or less.
         if(this.effectGroup.getChildren().size < 10)
         {
            Label label = new Label("GO!", this.styleSmall);

            this.effectGroup.addActor(label);
            label.setPosition(this.enemy.getX() + 50.0F + this.random.nextInt((int)this.enemy.getWidth() - 100), this.enemy.getY() + this.enemy.getWidth() * 4.0F / 5.0F);
         }

         this.spawnSlash(false, true);
      }
      else
      {
         // While a skill runs, its id picks the attack animation: id 2 plays attack 3.
         if(this.skills.getDuration() > 0.0F)
         {
            this.player.attack(this.skills.skill.getId() + 1);
         }
         else
         {
            // Otherwise each tap advances the skill's duration bar by 1, while the skill is active
            // and the bar's progress is not yet 1.
            if(this.skills.getDurationBar().getProgress() != 1.0F && this.skills.isActive())
            {
               this.skills.getDurationBar().advance(1.0F);
            }

            this.player.attackRandom();
         }

         this.enemy.onTap();
         boolean critical = false;
         // Crit chance is computeCritChance(false) per 1000. For example, 50 gives 5%. A crit doubles
         // the damage.
         if(this.random.nextInt(1000) < this.player.computeCritChance(false))
         {
            critical = true;
         }

         this.spawnSlash(critical, true);
         // Example: base damage 120 becomes 240 on a crit.
         long damage = this.player.computeDamage(false);
         if(critical)
         {
            damage *= 2L;
         }

         // Crit labels are always shown and drawn large. The offset needs an enemy wider than 250
         // px.
         if(this.effectGroup.getChildren().size < 10 || critical)
         {
            Label label;
            if(critical)
            {
               label = new Label("-" + NumberFormatter.formatShort(damage), this.styleLarge);
            }
            else
            {
               label = new Label("-" + NumberFormatter.formatShort(damage), this.styleSmall);
            }

            this.effectGroup.addActor(label);
            // X lies from the enemy's x + 100 to x + width - 151.
            label.setPosition(this.enemy.getX() + 100.0F + this.random.nextInt((int)this.enemy.getWidth() - 250), this.enemy.getY() + this.enemy.getWidth() * 4.0F / 5.0F);
         }

         // The enemy bar's listener, LevelUpCallback, turns the final blow into
         // onLevelComplete(true).
         this.enemyHealthBar.advance(damage);
      }

   }

   /**
    * Applies the purchased bonuses and raises the player's health bar maximum. Refreshing lastShopCount here
    * keeps the purchase from triggering the "shop available" cue. Item levels are stored into
    * units. Saving happens even for a null cell.
    */
   @Override
   public final void onPurchase(ShopCell cell)
   {
      if(cell != null)
      {
         // Bonuses stack on the base stats computeDamage(true) and computeCritChance(true), the
         // same values saveState stores.
         this.player.setDamage(this.player.computeDamage(true) + cell.getEqualBonus());
         this.player.setMaxHealth(this.player.getMaxHealth() + cell.getLessBonus());
         this.playerHealthBar.setMaxValue(this.player.getMaxHealth());
         this.playerHealthBar.advance(0.0F);
         this.player.setCritChance(this.player.computeCritChance(true) + cell.getGreaterBonus());
         this.lastShopCount = this.shop.countAffordable();
         // The cell's label moves to its next level.
         cell.showLevel(cell.getCurrentLevel() + 1, this.styleSmall);
         // units stores one (item id, current level) pair per shop cell, in copyItems order.
         ShopCell[] items = this.shop.copyItems();
         IntPair[] units = new IntPair[items.length];

         for(int i = 0; i < items.length; ++i)
         {
            units[i] = new IntPair(items[i].getItemId(), items[i].getCurrentLevel());
         }

         this.getGameData().units = units;
      }

      this.saveState();
   }

   /**
    * Spawns a slash at scale 0.2, which updateAlways grows and fades. Taps place it around the
    * enemy, enemy attacks around the player. X is offset -50..99 and Y -50..149.
    */
   private void spawnSlash(boolean critical, boolean isClick)
   {
      Image frame;
      if(critical)
      {
         // Crits pick one of two crit frames at random, and other hits one of four flash frames.
         frame = new Image(this.critFrames[this.random.nextInt(this.critFrames.length)]);
      }
      else
      {
         frame = new Image(this.flashFrames[this.random.nextInt(this.flashFrames.length)]);
      }

      int x;
      int y;
      if(isClick)
      {
         x = (int)(this.enemy.getX() + this.enemy.getWidth() / 3.0F + (this.random.nextInt(150) - 50));
         y = (int)(this.enemy.getY() + this.enemy.getHeight() / 4.0F + (this.random.nextInt(200) - 50));
      }
      else
      {
         x = (int)(this.player.getX() + this.player.getWidth() / 3.0F + (this.random.nextInt(150) - 50));
         y = (int)(this.player.getY() + this.player.getHeight() / 4.0F + (this.random.nextInt(200) - 50));
      }

      // Each slash plays hit1, hit2 or hit3 at random.
      String soundName = "hit" + (this.random.nextInt(3) + 1);
      omGame.playSound(soundName);
      frame.setOrigin(Align.center);
      frame.setScale(0.2F);
      frame.setPosition(x, y);
      this.slashGroup.addActor(frame);
   }

   /**
    * Throws ClassCastException if the game holds data of another type.
    */
   private SaveData getGameData()
   {
      return (SaveData)omGame.getGameData();
   }

   public final long getGold()
   {
      return this.gold;
   }

   /**
    * Gold is clamped at 999999999999999999, below Long.MAX_VALUE. The shop sound plays and the
    * button switches frame only when the count returned by countAffordable exceeds the last seen count.
    * Every call saves.
    */
   public final void addGold(long delta)
   {
      this.gold += delta;
      if(this.gold >= 999999999999999999L)
      {
         this.gold = 999999999999999999L;
      }

      // The label shows the full number, unlike the short format used for damage text.
      this.goldLabel.setText("" + this.gold);
      // Until the shop is first opened, no affordable count is checked.
      if(this.shop != null)
      {
         int count = this.shop.countAffordable();
         if(count > this.lastShopCount)
         {
            omGame.playSound("shopattivo");
            this.shopButton.setFrame(1);
            this.lastShopCount = count;
         }
      }

      this.saveState();
   }

   public final void saveState()
   {
      // Writes gold to coins, base damage to level, max health to gold, base crit chance to gems
      // and the enemy level to wins, then hands the object back with setGameData.
      SaveData data = (SaveData)omGame.getGameData();
      data.coins = this.gold;
      data.level = this.player.computeDamage(true);
      data.gold = this.player.getMaxHealth();
      data.gems = this.player.computeCritChance(true);
      data.wins = this.enemy.getLevel();
      // The high score is saved only when score beats the stored one.
      if(score > omGame.getHighScore())
      {
         omGame.saveHighScore((int)score);
      }

      omGame.setGameData(data);
   }

   public final void maybeShowAd()
   {
      ++this.panelOpenCount;
      // Example: the second and fourth openings raise an event; without a listener the count still
      // rises.
      if(this.panelOpenCount % 2 == 0 && omGame.getListener() != null)
      {
         omGame.getListener().onEvent(new RewardListener(this));
      }

   }

   public final void showTutorial()
   {
      // Built once, hidden and added to overlayGroup, then reused on later calls.
      if(this.tutorial == null)
      {
         this.tutorial = new TutorialOverlay(this);
         this.tutorial.setVisible(false);
         this.overlayGroup.addActor(this.tutorial);
      }

      this.tutorial.show();
   }

   public final void notifyStop()
   {
      omGame.notifyStop();
   }


}
