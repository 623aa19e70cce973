/*
 * Scene2d drawable that draws one TextureRegion from an Animation, picked either by a fixed frame
 * index or by accumulated time. advance adds time, setFrameIndex pins a frame, and reset clears
 * both. The minimum size comes from the first key frame.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Logger;

public final class AnimationDrawable extends BaseDrawable {
	private Logger logger = new Logger(getName());

	private float stateTime = 0;
	/**
	 * -1 means no fixed frame; a value of 0 or more selects that key frame directly and has to be
	 * below the frame count.
	 */
	private int frameIndex = -1;

	public final Animation<TextureRegion> animation;

	public AnimationDrawable(Animation<TextureRegion> anim) {
		animation = anim;

		if (anim.getKeyFrames().length > 0) {
			setMinWidth(animation.getKeyFrames()[0].getRegionWidth());
			setMinHeight(animation.getKeyFrames()[0].getRegionHeight());
		} else {
			logger.error("Si tenta di inizializzare un AnimationDrawable senza frames !");
		}
	}

	public final void advance(float delta) {
		stateTime += delta;
	}

	public final void reset() {
		stateTime = 0;
		frameIndex = -1;
		TextureRegion[] frames = animation.getKeyFrames();

		if (frames.length > 0) {
			setMinWidth(frames[0].getRegionWidth());
			setMinHeight(frames[0].getRegionHeight());
		}
	}

	@Override
	public final void draw(Batch batch, float x, float y, float width,
			float height) {

		// a fixed frame index takes precedence over the animation time
		TextureRegion frame = null;
		if (frameIndex >= 0) {
			frame = animation.getKeyFrames()[frameIndex];
		} else if (stateTime > 0 && animation.getKeyFrames().length > 0) {
			// The animation's play mode maps time to a frame; in normal mode with 0.2 second
			// frames, a time of 0.5 gives frame 2.
			frame = animation.getKeyFrame(stateTime);
		}

		// The region is drawn at its own pixel size from x, y, so the width and height passed in
		// have no effect.
		if (frame != null)
			batch.draw(frame, x, y, 0, 0, frame.getRegionWidth(),
					frame.getRegionHeight(), 1, 1, 0);
	}

	public final void setFrameIndex(int index) {
		frameIndex = index;
	}

	public final boolean isFinished() {
		return animation.isAnimationFinished(stateTime);
	}
}
