package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import it.objectmethod.game.support.Assets;
import it.objectmethod.game.support.ImageEffects;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Enemy actor class that handles rendering and reactions to taps */
public final class EnemyActor extends Group {
	
	/** Enemy look-up table, indexed by level / 5.
	 * Each entry holds two variants, each made of the enemy image number,
	 * the overlay of layer one and the overlay of layer two. */
	public static final int enemyTable[][][]={
		{{4,3,1},{3,1,6}},
		{{2,1,2},{4,1,2}},
		{{4,2,3},{5,2,3}},
		{{3,1,7},{5,1,2}},
		{{4,3,3},{3,2,5}},
		{{3,2,2},{4,2,2}},
		{{5,1,3},{3,1,4}},
		{{3,2,6},{4,1,4}},
		{{4,1,1},{2,1,4}},
		{{3,1,5},{4,3,2}},
		{{4,1,3},{3,2,7}},
		{{3,1,3},{5,2,1}},
		{{4,2,1},{3,2,3}},
		{{5,2,2},{4,2,4}},
		{{3,2,4},{4,3,4}},
		{{4,4,3},{2,1,1}},
		{{4,4,2},{3,1,2}},
		{{5,1,1},{3,2,1}},
		{{3,1,1},{4,4,4}},
		{{1,1,1},{4,4,1}},
		
		

	};

	

	/**A reference to the host world */
	ClickerGameWorld world;
	/**Whether the enemy is attacking. */
	private boolean attacking=false;
	/** this marks whether the enemy has received a hit recently */
	boolean busy=false;
	/**flag that marks whether the player is in the bonus round. */
	private boolean bonusRound=false;
	/**whether the enemy animations are being reloaded */
	boolean loadingEnemy=false;
	
	/**the level of this enemy */
	int level;
	/**the current streak count. */
	private int streak;
	/**In bonus rounds, the stage currently being shown. */
	private int stage;
	
	/**A ArrayList of Integers to determine whether a bonus round will happen. */
	private ArrayList<Integer> sequence;
	/**Which set of images we're currently using. Image sets are shared between levels. Every 5 levels. */
	private int levelBand;
	
	/**This variable determines which enemy image set is active.
	 * It will only be assigned a value of 2 in case of milestone levels, and a value of 0 or 1 depending on a random nextInt(2) call
	 * for standard levels.*/
	private int variant;
	/**This variable determines which sequence of colors is applied to this enemy's color layers.*/
	private int colorIndex;

	/** hit counter */
	private int tapCount;
	
	/**Image drawn with default texture color */
	private  AnimatedImage bodySprite;
	/**Image drawn with a tinted texture color */
	private AnimatedImage tintSprite;
	/**Image drawn with a tinted texture color */
	private AnimatedImage glowSprite;
	/**Aura effect for combo streak */
	private  AnimatedImage auraSprite;
	
	/** resting position */
	int homeX;
	/** resting position */
	private int homeY;
	
	/** Construct a basic EnemyActor instance
	 * @param world the host world
	 * @param sw stage width */
	public EnemyActor(ClickerGameWorld world,int sw){
		//Initialize variables
		this.world= world;
		// Enemy level is same as current level
		level= ((SaveData)world.getGame().getGameData()).wins;
		streak=0;
		stage=0;
		// One in thirty entries marks a bonus round.
		sequence= new ArrayList<Integer>();
		// Builds 30 entries with a single 1, so after shuffling, one in every 30 bonus draws in
		// respawn starts a bonus round.
		for(int i=0;i<30;i++){
			if(i==0){
				sequence.add(1);
			}
			else{
				sequence.add(0);
			}

		}

		Collections.shuffle(sequence);
		
		// Needs level set first, and it sets the actor's size that setPosition below reads through
		// getWidth.
		loadAnimations();
		
		// Records which enemyTable row is loaded; respawn compares it with level/5 to detect a
		// band change.
		levelBand = level/5;
		
		
		
		// Milestone levels use the special enemy.
		if(isMilestoneLevel(level)){
			variant=2;
			// Milestones use slot 2 (enemy6). colorIndex is 0 for level 4, then 1, 2, 3 and 4 for
			// levels 24, 49, 74 and 99.
			colorIndex=(level+1)/25;
		}
		else{
			variant=world.random.nextInt(2);
			// Standard levels cycle through five colours, e.g. level 7 gives colorIndex 2.
			colorIndex=level%5;
		}
			
		

		//Image filler left white
		bodySprite= new AnimatedImage(idleAnims[variant]);
		
		//Image filler takes color from ColorPalette palette
		tintSprite= new AnimatedImage(idleL1Anims[variant]);
	    
	    //Image filler takes color from ColorPalette palette 2
	    glowSprite= new AnimatedImage(idleL2Anims[variant]);

	    //Draw colors
	    tintSprite.setColor(ColorPalette.getColor(getEnemyType(),colorIndex));
	    glowSprite.setColor(ColorPalette.getDarkColor(getEnemyType(),colorIndex));
	    auraSprite= new AnimatedImage (0.2f,"aura",2);
	    auraSprite.setVisible(false);
	    //Set the resting position
	    setPosition(sw-getWidth(),300);
	    // The aura is centred on the body sprite and shifted 30 px to the right.
	    auraSprite.setX(bodySprite.getX()+(bodySprite.getWidth()-auraSprite
				.getWidth())/2+30);
	    
	    //A reference to the resting position coordinates
	    homeX= (int)getX();
	    homeY= (int)getY();
	    	    
	    //Add frames to this group
		addActor(auraSprite);
		// Children draw in insertion order: the aura behind the body, and the two tinted layers
		// over it.
		addActor(bodySprite);
		addActor(tintSprite);
	    addActor(glowSprite);
	
	}
	
	
	
	
	//Animations
	AnimationDrawable[] idleAnims; //Background
	AnimationDrawable[] idleL1Anims; //Layer one
	AnimationDrawable[] idleL2Anims; //Layer two
	AnimationDrawable[] hitAnims;
	AnimationDrawable[] hitL1Anims;
	AnimationDrawable[] hitL2Anims;
	AnimationDrawable[] attackAnims;
	AnimationDrawable[] attackL1Anims;
	AnimationDrawable[] attackL2Anims;
	/**used for bonus rounds */
	private AnimationDrawable[] carAnims;
	/** Create all enemy animations */
	private void loadAnimations(){
		//Allocate memory only the first time this method is called
		if (idleAnims == null){
		
			idleAnims= new AnimationDrawable[3];
			hitAnims= new AnimationDrawable[3];
			attackAnims= new AnimationDrawable[3];
			idleL1Anims= new AnimationDrawable[3];
			hitL1Anims= new AnimationDrawable[3];
			attackL1Anims= new AnimationDrawable[3];
			idleL2Anims= new AnimationDrawable[3];
			hitL2Anims= new AnimationDrawable[3];	
			attackL2Anims= new AnimationDrawable[3];
			carAnims= new AnimationDrawable[3];

			//Create bonus round animations (carretto)
			carAnims[0]=createAnimation("enemy/carretto",0.4f);
			// carAnims holds the three bonus-round states, indexed by stage 0 to 2.
			carAnims[1]=createAnimation("enemy/carretto"+"_incrinato",0.4f);
			carAnims[2]=createAnimation("enemy/carretto"+"_rotto",0.4f);
		
			// Slot 2 and the cart animations are built only once; slots 0 and 1 are refilled by
			// reloadAnimations.
			idleAnims[2]=createAnimation("enemy/enemy6"+"_idle",0.2f);
			hitAnims[2]=createAnimation("enemy/enemy6"+"_hit",0.1f);
			attackAnims[2]=createAnimation("enemy/enemy6"+"_attack",0.1f);
			idleL1Anims[2]=createAnimation("enemy/enemy6"+"_l1_o1"+"_idle",0.2f);
			hitL1Anims[2]=createAnimation("enemy/enemy6"+"_l1_o1"+"_hit",0.1f);
			attackL1Anims[2]=createAnimation("enemy/enemy6"+"_l1_o1"+"_attack",0.1f);
			idleL2Anims[2]=createAnimation("enemy/enemy6"+"_l2_o1"+"_idle",0.2f);
			hitL2Anims[2]=createAnimation("enemy/enemy6"+"_l2_o1"+"_hit",0.1f);
			attackL2Anims[2]=createAnimation("enemy/enemy6"+"_l2_o1"+"_attack",0.1f);
		}
		
		for(int n=0;n<2;n++){
			// level/5 must stay below 20 (levels 0 to 99) or the lookup throws. Example: level 12,
			// variant 0 reads {4,2,3}, giving frames named enemy/enemy4_l1_o2_idle1 and up.
			String prefix="enemy/enemy"+enemyTable[level/5][n][0];
			
		
			//Variants will be multi colored
			idleAnims[n]=createAnimation(prefix+"_idle",0.2f);
			hitAnims[n]=createAnimation(prefix+"_hit",0.1f);
			attackAnims[n]=createAnimation(prefix+"_attack",0.1f);
			idleL1Anims[n]=createAnimation(prefix+"_l1_o"+enemyTable[level/5][n][1]+"_idle",0.2f);
			hitL1Anims[n]=createAnimation(prefix+"_l1_o"+enemyTable[level/5][n][1]+"_hit",0.1f);
			attackL1Anims[n]=createAnimation(prefix+"_l1_o"+enemyTable[level/5][n][1]+"_attack",0.1f);
			idleL2Anims[n]=createAnimation(prefix+"_l2_o"+enemyTable[level/5][n][2]+"_idle",0.2f);
			hitL2Anims[n]=createAnimation(prefix+"_l2_o"+enemyTable[level/5][n][2]+"_hit",0.1f);
			attackL2Anims[n]=createAnimation(prefix+"_l2_o"+enemyTable[level/5][n][2]+"_attack",0.1f);
			
			
		}
		
		//Set this actor's bounding box to fit the animations
		setWidth(idleAnims[0].getMinWidth());
		// Both bounds come from variant 0's idle animation, even when variant 1 or 2 is shown.
		setHeight(idleAnims[0].getMinHeight());

	}
	
	/** Reload the standard enemy image sets for the current level band. */
	void reloadAnimations(){
		// loadingEnemy stays true while slots 0 and 1 are replaced; slot 2 and the carts are not
		// touched.
		loadingEnemy=true;
		for(int n=0;n<2;n++){
			String prefix="enemy/enemy"+enemyTable[level/5][n][0];
			
			idleAnims[n]=createAnimation(prefix+"_idle",0.2f);
			hitAnims[n]=createAnimation(prefix+"_hit",0.1f);
			attackAnims[n]=createAnimation(prefix+"_attack",0.1f);
			idleL1Anims[n]=createAnimation(prefix+"_l1_o"+enemyTable[level/5][n][1]+"_idle",0.2f);
			hitL1Anims[n]=createAnimation(prefix+"_l1_o"+enemyTable[level/5][n][1]+"_hit",0.1f);
			attackL1Anims[n]=createAnimation(prefix+"_l1_o"+enemyTable[level/5][n][1]+"_attack",0.1f);
			idleL2Anims[n]=createAnimation(prefix+"_l2_o"+enemyTable[level/5][n][2]+"_idle",0.2f);
			hitL2Anims[n]=createAnimation(prefix+"_l2_o"+enemyTable[level/5][n][2]+"_hit",0.1f);
			attackL2Anims[n]=createAnimation(prefix+"_l2_o"+enemyTable[level/5][n][2]+"_attack",0.1f);
		}
		loadingEnemy=false;
	}
	
	/**Creates an AnimationDrawable from up to ten numbered frames*/
	static AnimationDrawable createAnimation(String prefix,float delay){
		TextureRegion frame;
		int i=1;

		List<TextureRegion> framesList= new ArrayList<TextureRegion>();
		// Frames are read as prefix1, prefix2 and so on, stopping at the first missing region or
		// after frame 10.
		while(i<=10&& (frame=Assets.getRegion(prefix+i))!=null){
			framesList.add(frame);
			i++;
		}
	
		TextureRegion[] frames= new TextureRegion[framesList.size()];
		for(int n=0;n<frames.length;n++){
			frames[n]=framesList.get(n);

		}
		
		Animation<TextureRegion> animation=new Animation<TextureRegion>(delay,frames);
		return new AnimationDrawable(animation);


	}
	
	
	
	
	
	/**Set the play mode for the enemy's current animation.
	 * @param playMode the PlayMode to be set. */
	private void setPlayMode(PlayMode playMode){
		// All three layers get the same mode so they stay on the same frame.
		bodySprite.play(playMode);
		tintSprite.play(playMode);
		glowSprite.play(playMode);
	}
	
	/**
	 * Reset current animation to its first frame.
	 */
	public final void reset() {
	

		bodySprite.stop();
		tintSprite.stop();
		glowSprite.stop();
	}
	
	
	/**Change this enemy's action.
	 * @param d1 a Drawable to assign to bodySprite
	 * @param d2 a Drawable to assign to tintSprite
	 * @param d3 a Drawable to assign to glowSprite*/
	private void setDrawables(Drawable d1,Drawable d2,Drawable d3){
		bodySprite.setDrawable(d1);
		tintSprite.setDrawable(d2);
		glowSprite.setDrawable(d3);
		
	}
	

	/** What happens when the player touches the enemy.  */
	public final void onTap(){
		// Counts every tap, including those ignored below while attacking or busy.
		tapCount++;
		
		if(!attacking && !busy){
			reset();
			// busy stays set until startAttack or startIdle, or, in bonus rounds, until
			// BounceAction settles.
			busy=true;
			attacking=false;
			//In bonus rounds only, set board
			if(bonusRound){
				// Every 15 taps breaks the cart one more step. At stage 3 the level completes, so
				// startIdle never indexes carAnims past 2.
				if(tapCount>=15){
					stage++;
					tapCount=0;
					if(stage>2){
						world.onLevelComplete(true);
					}
					else{
						startIdle();
					}
					
				}
				
				addAction(new BounceAction(this));
				
			}
			else{
				setDrawables(hitAnims[variant],hitL1Anims[variant],hitL2Anims[variant]);

			}
			setPlayMode(PlayMode.REVERSED);
			
		}
	}
	
	
	
	/** Play the attack animation of this enemy. */
	public final void startAttack(){
		
		reset();
		busy=false;
		attacking=true;
		setDrawables(attackAnims[variant],attackL1Anims[variant],attackL2Anims[variant]);
    	setPlayMode(PlayMode.NORMAL);

	}
	
	/** Plays the idle animation of this enemy, looping infinitely until the player attacks. */
	
	public final void startIdle(){
		reset();
		busy=false;
		attacking=false;
		if (bonusRound){
			// One cart drawable serves all three layers; enter() hides the tinted layers in bonus
			// rounds.
			setDrawables(carAnims[stage],carAnims[stage],carAnims[stage]);
			
			
		}
		else{
			setDrawables(idleAnims[variant],idleL1Anims[variant],idleL2Anims[variant]);

		}
		setPlayMode(PlayMode.LOOP);
	}
	
	/** @return the health of this enemy. */
	public final long getHealth(){
		//Change the damage formula to tweak difficulty
		int i=0;
		long health=100;
		while(i<level){
			// Health grows by 21/60 per level with truncation: level 0 gives 100, level 1 gives
			// 135, level 2 gives 182. At level 99 it stays far inside long range.
			health=health+(21*health)/60;
			i++;
		}
		
		
		//When the streak is a multiple of 15, an enemy will have triple the usual health.
		if(streak%15==0 && streak>0){
			// The streak check comes first, so a milestone enemy on a streak multiple of 15 gets
			// ×3, not ×5.
			health= health*3;
		}
		//Every milestone level enemy has 5 times the regular health. Equal to 1.66 times a streak enemy
		else if(isMilestoneLevel(level)){
			health=health*5;
		}
		
		return health;
	}
	
	/**@return the value of the rewards earned by killing this enemy */
	public final long getReward(){
		long reward=1;
		
		if(level>=5){
			for(int i=0;i<level/5;i++){
				// The first band adds 3 and each later band adds 1, so level 5 starts at 4.
				if(i==0){reward=reward+2;}
				reward=reward+1;	
				
			}
			for(int i=0;i<level;i++){
				// Each level then adds a truncated quarter: level 5 goes 4, 5, 6, 7, 8, 10. Below
				// level 5 the reward is simply level + 1.
				if(reward/4==0){reward= reward+(reward/2);}
				else{reward= reward+(reward/4);}
			}
		}
		else{
			reward= reward+level;
		}

		return reward;
		
	}
	
	 /**
 	 * This function simulates the damage bonus enemies get every level.
 	 * Streak enemies get 1.5 times and milestone enemies 3 times the regular bonus.
 	 * @return the damage bonus for this enemy.
 	 */
 	public final long getDamage(){
	
		 long damage=1;
		 for(int i=0;i<level;i++){
			 // Each level adds a truncated 26/90 of damage plus one: levels 0 to 4 give 1, 2, 3, 4, 6.
			 damage=(damage*26)/90+(damage+1);
		 }
		  
		 
		 
		 if(streak%15==0 && streak>0){
			 // Same precedence as getHealth: the streak bonus of ×1.5 (truncated) wins over the
			 // milestone ×3.
			 damage=(3*damage)/2;
		 }
		 else if(isMilestoneLevel(level)){
				damage=damage*3;
		 }	
		 

		 
		return damage;
	}
	
	/**
	 * Immediately move the enemy off-screen to the right.
	 */
	public final void respawn() {

		 // Drops any pending enter, retreat or bounce action before the jump off-screen.
		 clearActions();
		 setPosition(GameConfig.backgroundWidth,homeY);
		
		//Disable aura prior to respawn
		if(auraSprite.isVisible()){
			auraSprite.setVisible(false);
			auraSprite.stop();
		}

		bodySprite.setVisible(false);
		tintSprite.setVisible(false);
		glowSprite.setVisible(false);
		
		
		//The case in which an important item will be dropped
		if(isMilestoneLevel(level-1) && streak==0 && level<=75){
			//Spawn a new collectible
			CollectibleImage collectible=new CollectibleImage(world,ImageEffects.createImage("skill"+ (1+(level/25))).getDrawable());
			// Drops happen at streak 0 on levels 5, 25, 50 and 75, the levels right after a
			// milestone. 1 + level/25 picks skill1 to skill4.
			collectible.setX(ImageEffects.getCenterX()-getWidth()/2);
			world.groundLayer.addActor(collectible);
			
			// The enemy is pushed one more background width away; enter() gives this case a longer
			// 4.32 s move.
			setX(getX()+GameConfig.backgroundWidth);
					
		}
		
		world.getGame().playSound("pop");

		
		boolean bonus=false;
		
		// No draw for a zero streak, streak exactly 15, milestones or an unhurt player. The
		// index advances before reading, so the first pass starts at entry 1.
		if(streak!=0 && streak!=15 && !isMilestoneLevel(level) && world.playerHealthBar.getProgress()!=0){

			sequenceIndex++;
			if(sequenceIndex>=sequence.size()){
				sequenceIndex=0;
				Collections.shuffle(sequence);
			}
			
			if(sequence.get(sequenceIndex)==1){
				bonus=true;
			}
			
		}
		
		// Do not allow bonus rounds to be chained
		if(bonus && !bonusRound){
			// Drawing a 1 during a bonus round falls through to prepareRound, which clears
			// bonusRound, so bonus rounds never chain.
			bonusRound=true;
			//Initialize next bonus round.
			stage=0;
			
			//Hide buttons
			world.skills.setVisible(false);

		}
		else{
			// Load the next image set when the level band changes
			if(levelBand==level/5){
				prepareRound(false);

			}
			else{
				// prepareRound(true) posts GameScreenRunnable only when level/5 has moved into a
				// new band.
				levelBand=level/5;
				prepareRound(true);
					
			}
			
		}
		

		
	}

	/**
	 * Begin retreating to the right.
	 */
	public final void retreat() {
		//Disable aura prior to retreat
		if(auraSprite.isVisible()){
			auraSprite.setVisible(false);
			auraSprite.stop();
		}
		
		// prepareRound runs at once, so new colours apply while this 0.2 s move is still running.
		addAction(Actions.moveTo(GameConfig.backgroundWidth
				,getY(), 0.2f));
		
		//Load required animation/color sets
		prepareRound(false);
	
	
	}
	
	/**
	 * Move in to the resting position. Called at the beginning of a round before
	 * accepting input
	 */
	public final void enter() {
		//Resets the counter 
		tapCount=0;
		
		//Show the enemy
		bodySprite.setVisible(true);
		if (!bonusRound){
			// In bonus rounds only bodySprite shows the cart.
			tintSprite.setVisible(true);
			glowSprite.setVisible(true);
		}
		
		if (streak%15==0 && streak>0){
			// The aura marks streak multiples of 15, the same enemies that get the raised health
			// and damage.
			auraSprite.setVisible(true);
			auraSprite.setColor(Color.valueOf("0ccce9"));			
	    	auraSprite.play(PlayMode.LOOP);		    	
		 }
		
		//Initialize player
		world.player.walk();
		
		//Entering takes longer with a dropping item.
		float speed= isMilestoneLevel(level-1) && streak==0
				&& level<=75?4.32f:1.2f;
	
		
		//set enemy rendering to idle mode.
		startIdle();
		
		
		// speed is the move duration in seconds; EndRoundAction runs only after the move
		// completes.
		addAction(new SequenceAction(Actions.moveTo(homeX,homeY, speed),new EndRoundAction(this)));
		
		
	
	}
	
	private int sequenceIndex;
	
	/** Set enemy looks up for next round and make sure everything is
	 *  ready to be drawn */
	private void prepareRound(boolean newBand){
		// Every call clears bonusRound, which is how respawn ends a bonus round.
		bonusRound=false;
		
		if(newBand){
			// The runnable runs on the render thread at the start of a later frame, not inside
			// this call.
			Gdx.app.postRunnable( new GameScreenRunnable(this));
		}

		//Reassign all new variation indexes
		if(isMilestoneLevel(level)){
			// Same selection as in the constructor; keep both in step.
			variant=2;
			colorIndex=(level+1)/25;
		}
		else{
			variant=world.random.nextInt(2);
			colorIndex=level%5;
		}

		tintSprite.setColor(ColorPalette.getColor(getEnemyType(),colorIndex));
		glowSprite.setColor(ColorPalette.getDarkColor(getEnemyType(),colorIndex));
		//In case buttons have been hidden, show them
		if(!world.skills.isVisible()){
			world.skills.setVisible(true);
		}
		
	}
	/**@return the enemy type based on the current level. */
	private  int getEnemyType(){
		if(isMilestoneLevel(level)){
			// Milestones report type 6, matching the enemy6 assets in slot 2.
			return 6;
		}
		return enemyTable[level/5][variant][0];
		
	}
	
	/**@return whether the current level is a milestone level, meaning a special enemy
	 * with a guaranteed dropped item. */
	public final boolean isMilestone(){
		return isMilestoneLevel(level);
	}
	public static boolean isMilestoneLevel(int level){
		// Each milestone is the last level of a zone in getZone.
		return level==4|| level==24|| level==49 || level==74|| level==99;
	}
	
	
	
	/**
	 * @return the isAttacking
	 */
	public final boolean isAttacking() {
		return attacking;
	}


	/**
	 * @return the bonusRound
	 */
	public final boolean isBonusRound() {
		return bonusRound;
	}
	/**
	 * @return the busy
	 */
	public  final boolean isHit() {
		return busy;
	}

	/**
	 * @return the level
	 */
	public final int getLevel() {
		return level;
	}
	/**
	 * @return the zone
	 */
	public final int getZone() {
		int zone=5;
		// Zones: levels 0 to 4 are 1, 5 to 24 are 2, 25 to 49 are 3, 50 to 74 are 4, and 75 and up
		// are 5.
		if(level<5){ 
			zone= 1;
			
		}else if(level<25){
			zone= 2;
		}else if(level<50){
			zone= 3;
		}else if(level<75){
			zone= 4;
		}	
		return zone;
	}

	
	/**
	 * @param level the level to set
	 */
	public final void setLevel(int level) {
		this.level = level;
	}


	/**
	 * @return the streak
	 */
	public final int getStreak() {
		return streak;
	}


	/**
	 * @return the bonus round stage.
	 */
	public final int getBonusStage() {
		return stage;
	}
	
	/**
	 * @param streak the streak to set
	 */
	public final void setStreak(int  streak) {
		this.streak = streak;
	}


	/**
	 * @return the isReady
	 */
	public final boolean isReady() {
		// All three layers must have finished their current animation.
		return bodySprite.isFinished() && tintSprite.isFinished() && glowSprite.isFinished()  ;
	}
	/**
	 * @return the isLoadingEnemy
	 */
	public final boolean isLoadingEnemy() {
		return loadingEnemy;
	}


}
