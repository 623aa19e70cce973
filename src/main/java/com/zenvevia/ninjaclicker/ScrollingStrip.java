/*
 * Strip of images chosen at random from a numbered frame set; each image scrolls horizontally by
 * speed times the frame time while scrolling is on. An image that passes far beyond one edge is
 * removed and a new one is spawned beyond the other edge, so the number of images stays the same.
 * Positive speed moves images left and negative speed moves them right.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import it.objectmethod.game.support.ImageEffects;

public final class ScrollingStrip extends Group {

	private ClickerGameWorld game;

	private float speed;

	private boolean scrolling;

	private TextureRegionDrawable frames[];

	public ScrollingStrip(ClickerGameWorld game) {
		this.game = game;
		speed = 0.0F;
		scrolling = false;
	}

	/**
	 * Frames are named prefix0 to prefix(maxFrame-1). The first batch is shifted one screen width left, so
	 * images start both on screen and off to the right.
	 */
	public ScrollingStrip(ClickerGameWorld game, String prefix, int batchSize, int maxFrame) {
		this.game = game;
		speed = 0.0F;
		frames = new TextureRegionDrawable[maxFrame];
		for (int frame = 0; frame < frames.length; frame++) {
			frames[frame] = (TextureRegionDrawable) ImageEffects.createImage(prefix + frame).getDrawable();
		}
		for (int i = 0; i < batchSize; i++) {
			spawnImage(true);
		}

		for (Actor actor : getChildren()) {
			actor.setX(actor.getX() - ImageEffects.getScreenWidth());
		}

		for (int i = 0; i < batchSize; i++) {
			spawnImage(true);
		}

		scrolling = false;
	}

	@Override
	public final void act(float deltaTime) {
		if (scrolling) {
			// A copy of the children is walked, since images are removed and added on the way.
			for (Actor img : getChildren().toArray(Actor.class)) {
				img.setX(img.getX() - speed * deltaTime);
				// An image fully past -backgroundWidth is replaced on the right; continue skips
				// the right-edge test for the removed image.
				if (img.getX() + img.getWidth() < -GameConfig.backgroundWidth) {
					img.remove();
					spawnImage(true);
					continue;
				}
				if (img.getX() > GameConfig.backgroundWidth * 2) {
					img.remove();
					spawnImage(false);
				}
			}
		}
			// The base act runs even when the strip is not scrolling, so actions on the images
			// keep updating.
			super.act(deltaTime);
	}

	private void spawnImage(boolean fromRight) {
		// nextInt(backgroundWidth - 10) gives 0 to backgroundWidth-11, so right spawns land
		// between backgroundWidth and 2*backgroundWidth-11, and left spawns end at most that far
		// left of x 0.
		Image image = new Image(frames[game.random.nextInt(frames.length)]);
		if (fromRight) {
			image.setX((float) GameConfig.backgroundWidth
					+ game.random.nextInt(GameConfig.backgroundWidth - 10));
		} else {
			image.setX(-(float) game.random
					.nextInt(GameConfig.backgroundWidth - 10)
					- image.getWidth());
		}
		addActor(image);

	}

	public final boolean isScrolling() {
		return scrolling;
	}

	public final void setScrolling(boolean scrolling, float speed) {
		this.scrolling = scrolling;
		// Speed is in pixels per second, because act multiplies it by deltaTime.
		this.speed = speed;
	}

}
