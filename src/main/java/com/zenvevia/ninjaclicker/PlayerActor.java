/*
 * Switches the sprite among animations with stop, setDrawable and play, and uses the attacking and
 * hit flags to decide when a new attack may start. Frames come from numbered texture regions
 * through two static loaders. computeDamage and computeCritChance read the active skill from
 * game.skills. die adds a StageAdvanceAction to the sprite and plays a gong sound. returnHome
 * walks the player in from the left and then adds a HideAfterDelayAction.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import it.objectmethod.game.support.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Player sprite with idle, walk, hit, death and six attack animations. It also holds the tap
 * damage and the crit chance, which active skills may alter, and the maximum health.
 */
public final class PlayerActor extends Group {

	/**
	 * Supplies the random source, the active skill state and sound playback.
	 */
	ClickerGameWorld game;
	/**
	 * Base crit chance, used whenever skill 1 is not in effect.
	 */
	private int critChance;
	/**
	 * Set when an attack starts and cleared only by idle, walk or playHit, so it stays true after
	 * the attack animation ends.
	 */
	private boolean attacking;
	private boolean hit;
	private AnimationDrawable deathAnim;
	/**
	 * Slots 0 to 3 hold plain frame runs at 0.1 s per frame; slots 4 and 5 are built with repeated
	 * frames by loadAttackAnimation.
	 */
	private AnimationDrawable attackAnims[];
	private AnimationDrawable idleAnim;
	private AnimationDrawable hitAnim;
	private AnimationDrawable walkAnim;
	AnimatedImage sprite;
	private int homeX;
	private int homeY;
	private long damage;
	private long maxHealth;

	public PlayerActor(ClickerGameWorld gameworld) {
		attacking = false;
		hit = false;
		game = gameworld;
		attackAnims = new AnimationDrawable[6];
		// Region names are the prefix plus a frame number, for example "player/playeridle1" and
		// "player/player0attacco1".
		idleAnim = loadLoopAnimation("player/player" + "idle", 0.2F);
		for (int i = 0; i < 6; i++) {
			if (i > 3) {
				attackAnims[i] = loadAttackAnimation(
						"player/player" + i + "attacco", i);
			} else {
				attackAnims[i] = loadLoopAnimation(
						"player/player" + i + "attacco", 0.1F);
			}
		}

		hitAnim = loadLoopAnimation("player/player" + "_hit", 0.1F);
		walkAnim = loadLoopAnimation("player/player" + "_walk", 0.1F);
		deathAnim = loadLoopAnimation("player/player" + "_death", 0.1F);
		setWidth(idleAnim.getMinWidth());
		setHeight(idleAnim.getMinHeight());
		sprite = new AnimatedImage(idleAnim);
		// The starting position becomes home, the target that returnHome walks back to.
		setPosition(-40F, 300F);
		homeX = (int) getX();
		homeY = (int) getY();
		addActor(sprite);
	}

	/**
	 * Loads frames prefix1 to prefix10 and stops at the first missing one; if prefix1 is missing,
	 * the animation has no frames.
	 */
	private static AnimationDrawable loadLoopAnimation(String prefix, float frameDuration) {
		List<TextureRegion> framesList = new ArrayList<TextureRegion>();
		for (int i = 1; i <= 10; i++) {
			TextureRegion frame = Assets
					.getRegion(prefix + i);
			if (frame == null) {
				break;
			}
			framesList.add(frame);
		}

		TextureRegion frames[] = new TextureRegion[framesList.size()];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = framesList.get(i);
		}

		Animation<TextureRegion> animation = new Animation<TextureRegion>(frameDuration, frames);
		return new AnimationDrawable(animation);
	}

	/**
	 * Slot 4 adds frames 1 and 3 three times each, so five frames give 1,1,1,2,3,3,3,4,5. Other
	 * slots loop back after frame 3 up to three times; the reset to 1 is followed by the loop
	 * increment, so the run is 1,2,3,2,3,2,3,2,3,4,5 and onward. A missing frame ends the list.
	 */
	private static AnimationDrawable loadAttackAnimation(String prefix, int attackIndex) {
		List<TextureRegion> framesList = new ArrayList<TextureRegion>();
		if (attackIndex == 4) {
			for (int frameNumber = 1; frameNumber <= 10; frameNumber++) {
				TextureRegion frame = Assets.getRegion(prefix + frameNumber);
				if (frame == null) {
					break;
				}
				framesList.add(frame);
				if (frameNumber == 1 || frameNumber == 3) {
					framesList.add(frame);
					framesList.add(frame);
				}
			}
		} else {
			int repeats = 0;
			for (int frameNumber = 1; frameNumber <= 15; frameNumber++) {
				TextureRegion frame = Assets.getRegion(prefix + frameNumber);
				if (frame == null) {
					break;
				}
				framesList.add(frame);
				if (frameNumber == 3 && repeats < 3) {
					repeats++;
					frameNumber = 1;
				}
			}
		}
		TextureRegion frames[] = new TextureRegion[framesList.size()];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = framesList.get(i);
		}
		Animation<TextureRegion> animation = new Animation<TextureRegion>(0.1F, frames);
		return new AnimationDrawable(animation);
	}

	public final void playHit() {
		sprite.stop();
		// Clearing attacking while setting hit makes attack refuse new attacks until idle or walk
		// clears hit.
		hit = true;
		attacking = false;
		sprite.setDrawable(hitAnim);
		sprite.play(Animation.PlayMode.NORMAL);
	}

	public final void stopAnim() {
		sprite.stop();
	}

	public final void attackRandom() {
		// Only the two basic attacks, slots 0 and 1, are chosen at random.
		attack(game.random.nextInt(2));
	}

	public final void walk() {
		sprite.stop();
		hit = false;
		attacking = false;

		sprite.setDrawable(walkAnim);
		sprite.play(Animation.PlayMode.LOOP);
	}

	public final void idle() {
		sprite.stop();
		hit = false;
		attacking = false;
		sprite.setDrawable(idleAnim);
		sprite.play(Animation.PlayMode.LOOP);
	}

	public final void attack(int index) {
		// && binds tighter than ||, so an attack starts when the player is neither attacking nor
		// hit, or when a basic attack 0 or 1 is showing and index is 2 or more. Example: during
		// attack 1, attack(4) starts while attack(0) is ignored.
		if (index < attackAnims.length
				&& ((sprite.getAnimationDrawable() == attackAnims[0] || sprite
						.getAnimationDrawable() == attackAnims[1]) && index > 1
						|| !attacking && !hit)) {
			sprite.stop();
			attacking = true;
			sprite.setDrawable(attackAnims[index]);
			sprite.play(Animation.PlayMode.NORMAL);
		}
	}

	public final void die() {
		sprite.stop();
		sprite.setDrawable(deathAnim);
		// Rewinds to the first death frame so the death animation starts from its beginning.
		sprite.setFrame(0);
		sprite.addAction(new StageAdvanceAction(this));
		game.getGame().playSound("gong");
	}

	public final void returnHome() {
		idle();
		// The player is placed three widths left of home, made visible, and moved to home over 2 s
		// before the hide action runs.
		setPosition(homeX - 3F * getWidth(), homeY);
		if (!isVisible()) {
			setVisible(true);
		}
		idle();
		addAction(new SequenceAction(Actions.moveTo(homeX, homeY, 2.0F),
				new HideAfterDelayAction(this)));
	}

	public final boolean isAttacking() {
		return attacking;
	}

	public final boolean isHit() {
		return hit;
	}

	public final boolean isAnimationDone() {
		return sprite.isFinished();
	}

	public final long computeDamage(boolean ignoreSkill) {
		// With skill 3 active and not ignored, damage becomes damage*6/5 + 1, capped at
		// 999999999999999999. Example: 100 gives 121.
		long result = 999999999999999999L;
		// The result starts at the cap, so the cap is returned whenever the boosted value would be
		// larger; with ignoreSkill true the raw damage is returned.
		if (game.skills.getDuration() > 0.0F
				&& game.skills.skill.getId() == 3 && !ignoreSkill) {
			if (((damage * 6L) / 5L) + 1L <= 999999999999999999L) {
				result = ((damage * 6L) / 5L) + 1L;
			}
			return result;
		} else {
			return damage;
		}
	}

	public final void setDamage(long damage) {
		this.damage = damage;
	}

	public final long getMaxHealth() {
		return maxHealth;
	}

	public final void setMaxHealth(long maxHealth) {
		this.maxHealth = maxHealth;
	}

	public final int computeCritChance(boolean ignoreSkill) {
		// With skill 1 active and not ignored, the crit chance is a flat 500 per 1000.
		return game.skills.getDuration() > 0.0F
				&& game.skills.skill.getId() == 1 && !ignoreSkill ? 500
				: critChance;
	}

	public final void setCritChance(int critChance) {
		this.critChance = critChance;
	}

}
