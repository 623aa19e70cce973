/*
 * Progress bar made of two stretched white-pixel images: a fixed background and a fill sized from
 * value/maxValue along the width (Landscape) or the height (Portrait). Normal modes grow the fill
 * as value rises, while count-down modes shrink it from full. In CountDown and Normal, act adds
 * the frame time to value while the game runs and is not transitioning; the Manual modes move only
 * through advance. When value reaches maxValue, each ClickCallback gets onComplete once, until
 * reset. maxValue starts at 0, so setMaxValue must come before advance or getProgress.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.support.ImageEffects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OMProgressBar extends Group {

	public enum Mode {

		Normal,
		CountDown,
		NormalManual,
		CountDownManual

	}

	public enum Layout {

		Portrait,
		Landscape
	}

	private float maxValue;

	private boolean completed;

	private Image background;

	private Image fill;

	private List<ClickCallback> listeners;

	private ClickerGameWorld game;

	private final int barSegments = 8;

	private Mode mode;

	private Layout layout;

	private float value;

	public OMProgressBar(ClickerGameWorld clickerGameWorld, float width,
			float height, Mode mode,
			Layout layout) {
		this.mode = Mode.Normal;
		this.layout = Layout.Landscape;
		value = 0.0f;
		game = clickerGameWorld;
		background = ImageEffects.createImage("whitepixel");
		background.setWidth(width);
		background.setHeight(height);

		fill = ImageEffects.createImage("whitepixel");
		completed = false;
		this.mode = mode;
		this.layout = layout;
		// Value is 0 here, so normal modes start with an empty fill and count-down modes with a
		// full one.
		if (mode == Mode.Normal || mode == Mode.NormalManual) {
			if (layout == Layout.Landscape) {
				fill.setWidth(value);
				fill.setHeight(height);

			} else {
				fill.setWidth(width);
				fill.setHeight(value);

			}
		} else if (mode == Mode.CountDown || mode == Mode.CountDownManual) {
			fill.setWidth(width);
			fill.setHeight(height);
		}

		setWidth(width);
		setHeight(height);
		addActor(background);
		addActor(fill);

	}

	@Override
	public final void act(float deltaTime) {
		super.act(deltaTime);

		// Neither the automatic advance nor the completion check runs while the game is paused or
		// transitioning.
		if (game.isRunning() && !game.transitioning) {
			// Advancing by deltaTime makes value count seconds in these modes.
			if (mode == Mode.CountDown || mode == Mode.Normal) {
				advance(deltaTime);
			}
			// Listeners run once when value reaches maxValue; reset() lets them run again.
			if (value >= maxValue && !completed) {
				completed = true;
				if (listeners != null) {
					Iterator<ClickCallback> iterator = listeners.iterator();
					while (iterator.hasNext()) {
						ClickCallback clickCallback = iterator.next();
						clickCallback.onComplete();

					}
				}
			}

		}

	}

	public final void reset() {
		// Advancing by -value brings value to 0 and redraws the fill; clearing completed lets the
		// listeners fire again.
		advance(-value);
		completed = false;

	}

	public final void setMaxValue(float maxValue) {
		this.maxValue = maxValue;

	}

	/**
	 * The fill is drawn empty or full for the new mode rather than from the current value; the
	 * next advance redraws it to match.
	 */
	public final void setMode(Mode mode) {
		this.mode = mode;
		if (mode == Mode.Normal || mode == Mode.NormalManual) {
			if (layout == Layout.Landscape) {
				fill.setWidth(0.0f);
				fill.setHeight(getHeight());
			} else {
				fill.setWidth(getWidth());
				fill.setHeight(0.0f);
			}
		} else if (mode == Mode.CountDown || mode == Mode.CountDownManual) {
			fill.setWidth(getWidth());
			fill.setHeight(getHeight());

		}

	}

	/**
	 * Value is clamped to 0..maxValue, then the fill is scaled. Example: maxValue 500, width 455,
	 * value 100 gives a Normal fill of 91 px and a CountDown fill of 364 px.
	 */
	public final void advance(float amount) {
		value += amount;
		if (value > maxValue) {
			value = maxValue;
		}
		if (value < 0.0f) {
			value = 0.0f;
		}
		if (mode == Mode.Normal || mode == Mode.NormalManual) {
			if (layout == Layout.Landscape) {
				fill.setWidth(value * (background.getWidth() / maxValue));
			} else {
				fill.setHeight(value * (background.getHeight() / maxValue));
			}
		} else if (mode == Mode.CountDown || mode == Mode.CountDownManual) {
			if (layout == Layout.Landscape) {
				fill.setWidth((maxValue - value)
						* (background.getWidth() / maxValue));
			} else {
				fill.setHeight((maxValue - value)
						* (background.getHeight() / maxValue));
			}
		}

	}

	public final void addListener(ClickCallback clickCallback) {
		if (listeners == null) {
			listeners = new ArrayList<ClickCallback>();
		}
		listeners.add(clickCallback);

	}

	/**
	 * Returns a fraction from 0 to 1, because advance clamps value.
	 */
	public final float getProgress() {
		return value / maxValue;
	}

	public final void setBackgroundColor(Color color) {
		background.setColor(color);

	}

	public final void setFillColor(Color color) {
		fill.setColor(color);

	}
}
