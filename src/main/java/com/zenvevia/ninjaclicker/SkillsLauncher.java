/*
 * Skill panel made of four skill icons, an energy panel holding a NormalManual duration bar with a
 * maximum of 500, and a timer panel with a duration label. activate slides the whole group to x 0
 * and then runs HidePanelAction. applySkill moves the chosen icon and then runs ShowPanelAction.
 * resetSkillBar updates which icons appear unlocked and slides the group one background width to
 * the left. setDuration stores the remaining skill time, and when it drops to zero or below it
 * reactivates the panel without resetting the bar.
 */
package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.support.ImageEffects;

import java.util.Locale;

public final class SkillsLauncher extends Group {

	/**
	 * Ids are compared directly elsewhere: 1 raises the crit chance and 3 the damage.
	 */
	public enum Skills {

		/**
		 * The first three skills carry a 10 s timer and KAME carries 0.
		 */
		KATANA(10f, 1), 
		POWERPUNCH(10f, 2),
		MINIKAME(10f, 3), 
		KAME(0f, 4);
		
		private Skills(float timer, int id) {
			this.timer = timer;
			this.id = id;

		}

		public final float getTimer() {
			return timer;
		}
		
		public final int getId() {
			return id;
		}
		
		private float timer;
		private int id;
	}

	/**
	 * The currently chosen skill; it is public and assigned outside this class.
	 */
	public Skills skill;

	boolean active;

	ClickerGameWorld game;

	OMProgressBar durationBar;

	Image panel;

	Image timerPanel;

	float duration;

	Label durationLabel;

	Image skillIcons[];

	public SkillsLauncher(ClickerGameWorld game) {
		this.game = game;
		duration = 0.0f;
		panel = ImageEffects.createImage("energy_panel");

		ImageEffects.centerOnScreenX(panel);
		panel.setY(120f);
		// The bar moves only through manual advance; SkillBarCallback is told once the value
		// reaches 500.
		durationBar = new OMProgressBar(game, 455f, 32f, OMProgressBar.Mode.NormalManual, OMProgressBar.Layout.Landscape);
		durationBar.setMaxValue(500F);
		durationBar.setX(panel.getX() + 66F);
		durationBar.setY(panel.getY() + 3F);
		durationBar.addListener(new SkillBarCallback(this));
		durationBar.setBackgroundColor(Color.valueOf("54302e"));
		durationBar.setFillColor(Color.valueOf("f3c112"));
		skillIcons = new Image[4];
		for (int i = 0; i < skillIcons.length; i++) {
			skillIcons[i] = ImageEffects.createImage("skill" + (i + 1));

		}

		// Slot 0's y must be set before layoutIcons, which copies it to the other three slots.
		skillIcons[0].setY(panel.getY());
		layoutIcons();
		timerPanel = ImageEffects.createImage("panel_skillstimer");
		ImageEffects.centerOnScreenX(timerPanel);
		// The timer panel and the label start fully transparent and one background width right of
		// centre.
		timerPanel.setX(timerPanel.getX() + GameConfig.backgroundWidth);
		timerPanel.setY(skillIcons[0].getY()
				+ (skillIcons[0].getHeight() - timerPanel.getHeight()) / 2.0F);
		timerPanel.getColor().a = 0.0F;
		durationLabel = new Label(String.format(Locale.ENGLISH,
				"DURATION: %.1f", duration), game.styleSmall);
		durationLabel.pack();
		durationLabel.setAlignment(Align.left);
		durationLabel.setVisible(false);
		ImageEffects.centerOnScreenX(durationLabel);
		durationLabel.setX(durationLabel.getX() + 50f + GameConfig.backgroundWidth);
		durationLabel.setY(timerPanel.getY() + (timerPanel.getHeight() - durationLabel
				.getHeight()) / 2.0F);
		skillIcons[0].addListener(new KatanaSlotListener(this));
		skillIcons[1].addListener(new PowerPunchSlotListener(this));
		skillIcons[2].addListener(new MinikameSlotListener(this));
		skillIcons[3].addListener(new KameSlotListener(this));
		// Children are drawn in the order they are added, so the energy panel is drawn last, over
		// the bar and any icon it overlaps.
		addActor(timerPanel);

		for (Image icon : skillIcons) {
			addActor(icon);
		}
		addActor(durationLabel);
		addActor(durationBar);
		addActor(panel);
		// activate(true) runs at construction, so the launcher starts active with an empty bar.
		activate(true);

	}

	// Moves the chosen icon next to the first slot and fades out the others.
	static void applySkill(SkillsLauncher launcher, int index) {
		// The chosen icon moves 50 px right of slot 0 over 0.2 s, then ShowPanelAction runs;
		// every other icon fades out.
		launcher.active = true;
		launcher.skillIcons[index].addAction(new SequenceAction(Actions.moveTo(
				launcher.skillIcons[0].getX() + 50.0F, launcher.skillIcons[0].getY(), 0.2F),
				new ShowPanelAction(launcher)));
		for (int i = 0; i < launcher.skillIcons.length; i++) {
			if (i != index) {
				launcher.skillIcons[i].addAction(Actions.fadeOut(0.2F));
			}
		}
	}

	/**
	 * Fading in every icon restores any that applySkill faded out.
	 */
	public final void activate(boolean resetBar) {
		active = true;
		if (resetBar) {
			durationBar.reset();
		}
		addAction(new SequenceAction(Actions.moveTo(0.0F, panel.getY(), 0.3F), new HidePanelAction(this)));
		for (Image image : skillIcons) {
			image.addAction(Actions.fadeIn(0.1F));
		}
	}

	public final boolean isActive() {
		return active;
	}

	// Unlocked skills are drawn opaque, locked ones faded; then the panel slides out.
	static void resetSkillBar(SkillsLauncher launcher) {
		launcher.active = false;
		for (int i = 0; i < 4; i++) {
			Color color = launcher.skillIcons[i].getColor();
			// An icon looks unlocked when the enemy level is above 4 and its slot is at most
			// level/25. Example: level 10 unlocks slot 0 only, level 30 unlocks slots 0 and 1, and
			// level 4 unlocks none.
			if (launcher.game.enemy.getLevel() > 4 && i <= launcher.game.enemy.getLevel() / 25) {
				color.a = 1.0F;
			} else {
				color.a = 0.3F;
			}
			launcher.skillIcons[i].setColor(color);
		}
		launcher.addAction(Actions.moveTo(-GameConfig.backgroundWidth, launcher.panel.getY(), 0.3F));
		launcher.durationBar.reset();
	}

	public final float getDuration() {
		return duration;
	}

	public final OMProgressBar getDurationBar() {
		return durationBar;
	}

	public final void setDuration(float newDuration) {
		// The panel reactivates only when the duration crosses to zero or below from a different
		// value, so repeated zero updates do not restart it; the label text always updates.
		if (newDuration <= 0.0F && duration != newDuration) {
			durationLabel.setVisible(false);
			activate(false);
		}
		duration = newDuration;
		durationLabel.setText(String.format(Locale.ENGLISH, "DURATION: %.1f",
				newDuration));
	}

	final void layoutIcons() {
		// The first slot is placed so that four icons and three 30 px gaps are centred on a screen
		// shifted one background width right. Example: screen 720 and icon 120 give (720-480-90)/2
		// = 75, so the slots sit at backgroundWidth+75, +225, +375 and +525.
		skillIcons[0].setX(GameConfig.backgroundWidth + (ImageEffects.getScreenWidth() - 4F * skillIcons[0]
				.getWidth() - 90F) / 2.0F);
		for (int i = 1; i < skillIcons.length; i++) {
			skillIcons[i].setX(skillIcons[i - 1].getX()
					+ skillIcons[i - 1].getWidth() + 30F);
			skillIcons[i].setY(skillIcons[0].getY());
		}
	}
}
