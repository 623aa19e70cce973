/*
 * Image actor whose drawable is an AnimationDrawable, so it can play a frame animation or hold one
 * chosen frame. A playing flag ties the parts together: act adds time to the drawable only while
 * it is set, and while it is clear the reported size is the first frame's size. play, setFrame and
 * reset change the drawable's play mode, fixed frame and time, which together decide what gets
 * drawn.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import it.objectmethod.game.support.Assets;

public class AnimatedImage extends Image {
	protected int frameIndex;
	private AnimationDrawable animationDrawable = null;
	private boolean playing = false;

	@Override
	public Drawable getDrawable() {
		return animationDrawable;
	}

	public AnimatedImage(float delay, String nameBase, int frameCount) {
		TextureRegion[] frames = new TextureRegion[frameCount];
		// Frames are looked up as nameBase followed by 1 to frameCount; for nameBase "run" and 3
		// frames, regions run1, run2 and run3 fill slots 0 to 2.
		for (int frame = 1; frame <= frameCount; frame++) {
			frames[frame - 1] = Assets.getRegion(nameBase + frame);
		}

		Animation<TextureRegion> animation = new Animation<TextureRegion>(delay, frames);
		animationDrawable = new AnimationDrawable(animation);
		setDrawable(animationDrawable);
	}

	public AnimatedImage(AnimationDrawable drawable) {
		super(drawable);
		// Field initializers run after super(), so animationDrawable is null again at this point
		// and has to be set here.
		animationDrawable = drawable;
	}

	public AnimatedImage(TextureRegion... regions) {
		Animation<TextureRegion> animation = new Animation<TextureRegion>(0.2f, regions);
		animationDrawable = new AnimationDrawable(animation);
		setDrawable(animationDrawable);
	}

	@Override
	public void act(float delta) {
		if (playing && animationDrawable != null)
			animationDrawable.advance(delta);
		super.act(delta);
	}

	/**
	 * Returns whether it was already playing; the time is not rewound, so play after stop resumes
	 * where it left off.
	 */
	public final boolean play(PlayMode mode) {
		animationDrawable.animation.setPlayMode(mode);
		boolean old = playing;
		playing = true;
		return old;
	}

	public final boolean stop() {
		boolean old = playing;
		playing = false;
		return old;
	}

	public final void setFrame(int index) {
		frameIndex = index;
		animationDrawable.setFrameIndex(index);
	}

	public final void reset() {
		playing = false;
		animationDrawable.reset();
		// -1 clears the fixed frame, so the drawable goes back to time-based frames and draws
		// nothing until time advances.
		setFrame(-1);
	}

	@Override
	public void setDrawable(Drawable drawable) {
		// A null drawable is ignored and the current one kept; an AnimationDrawable is rewound on
		// assignment, even when it is the same object.
		if (drawable != null) {
			super.setDrawable(drawable);
			if (drawable instanceof AnimationDrawable) {
				animationDrawable = (AnimationDrawable) drawable;
				animationDrawable.reset();
			} else
				animationDrawable = null;
		}
	}

	public final boolean isFinished() {
		return animationDrawable.isFinished();
	}

	public final int getFrame() {
		return frameIndex;
	}

	@Override
	public float getWidth() {
		// Quando l'animazione non e' in riproduzione restituisce la
		// dimensione minima del drawable (quella del primo frame)
		if (!playing && animationDrawable != null)
			return animationDrawable.getMinWidth();
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		if ((!playing) && (animationDrawable != null))
			return animationDrawable.getMinHeight();
		return super.getHeight();
	}

	public final AnimationDrawable getAnimationDrawable() {
		return animationDrawable;
	}
}
