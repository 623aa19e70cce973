package com.zenvevia.ninjaclicker;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test stand-in for the phone: a headless libGDX application whose GL answers like a device that
 * compiles every shader, whose graphics report a 360 x 640 screen and the frame time the test
 * chooses, and whose input keeps the processor the game registers. The test thread runs the
 * game's frames itself.
 */
final class GameDriver {

	static final class FrameGraphics extends MockGraphics {
		float delta;
		int width = 360;
		int height = 640;

		@Override public int getWidth() { return width; }
		@Override public int getHeight() { return height; }
		@Override public int getBackBufferWidth() { return width; }
		@Override public int getBackBufferHeight() { return height; }
		@Override public float getDeltaTime() { return delta; }
	}

	static final class TouchInput extends MockInput {
		InputProcessor processor;

		@Override public void setInputProcessor(InputProcessor p) { processor = p; }
		@Override public InputProcessor getInputProcessor() { return processor; }
	}

	static HeadlessApplication app;
	static final FrameGraphics graphics = new FrameGraphics();
	static final TouchInput input = new TouchInput();

	final NinjaClickerGame game = new NinjaClickerGame();

	/** A new game on a fresh install, or on what an earlier game saved. */
	static GameDriver launch(boolean freshInstall) {
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			config.preferencesDirectory = ".battle-ninja-clicker-tests/";
			app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] {GL20.class}, (proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						boolean status = (Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(0, status ? 1 : 0);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) return name.equals("glGetError") ? 0 : 1;
					if (type == boolean.class) return false;
					return type == String.class ? "" : null;
				});
		Gdx.graphics = graphics;
		Gdx.input = input;
		if (freshInstall) {
			Gdx.app.getPreferences(GameConfig.appName).clear();
			Gdx.app.getPreferences(GameConfig.appName).flush();
		}
		GameDriver driver = new GameDriver();
		driver.game.create();
		driver.frames(1, 1 / 30f);
		return driver;
	}

	/** Runs the logo and the splash until the game's own screen shows. */
	GameDriver toMainScreen() {
		long end = System.currentTimeMillis() + 60000;
		while (!(game.getScreen() instanceof GameScreen) && System.currentTimeMillis() < end) {
			frames(1, 1 / 30f);
		}
		if (!(game.getScreen() instanceof GameScreen)) {
			throw new AssertionError("the main screen never showed");
		}
		return this;
	}

	/** Touches to start and pages through the tutorial when a new game shows it. */
	ClickerGameWorld startPlaying() {
		ClickerGameWorld world = toMainScreen().world();
		touch(320, 568);
		while (world.overlayGroup.findActor("tutorialUiElements") != null
				&& world.overlayGroup.findActor("tutorialUiElements").isVisible()) {
			touch(320, 568);
		}
		frames(5, 1 / 30f);
		return world;
	}

	/** Plays at 30 frames a second until the condition holds, failing after the given time. */
	void playUntil(java.util.function.BooleanSupplier condition, float maxSeconds) {
		for (int i = 0; i < maxSeconds * 30 && !condition.getAsBoolean(); i++) {
			frames(1, 1 / 30f);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("not reached in " + maxSeconds + " s of play");
		}
	}

	/** One tap that kills the enemy, then play until the next enemy has come in. */
	void killEnemy() {
		ClickerGameWorld world = world();
		world.player.setDamage(world.enemy.getHealth());
		tapEnemy(1);
		playUntil(() -> !world.transitioning, 30);
	}

	void frames(int count, float delta) {
		graphics.delta = delta;
		for (int i = 0; i < count; i++) {
			game.render();
			app.executeRunnables();
		}
	}

	/** Plays seconds of game time at 30 frames a second. */
	void play(float seconds) {
		frames(Math.round(seconds * 30), 1 / 30f);
	}

	Stage stage() {
		return (Stage) ((InputMultiplexer) input.processor).getProcessors().get(0);
	}

	ClickerGameWorld world() {
		for (Actor actor : stage().getActors()) {
			if (actor instanceof PlayerActor) {
				return ((PlayerActor) actor).game;
			}
		}
		throw new AssertionError("no world on the stage");
	}

	/** Touches the screen where the game's point (x, y) shows, and lifts the finger. */
	void touch(float x, float y) {
		Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x, y));
		input.processor.touchDown((int) screen.x, (int) screen.y, 0, 0);
		input.processor.touchUp((int) screen.x, (int) screen.y, 0, 0);
		frames(1, 1 / 30f);
	}

	/** Touches the middle of an actor, as a finger on it would. */
	void touch(Actor actor) {
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(middle.x, middle.y);
	}

	/** Taps the enemy, leaving the 0.15 s the game needs between two taps. */
	void tapEnemy(int taps) {
		ClickerGameWorld world = world();
		for (int i = 0; i < taps; i++) {
			touch(world.enemy.getX() + world.enemy.getWidth() / 2, world.enemy.getY() + world.enemy.getHeight() / 2);
			frames(5, 1 / 30f);
		}
	}

	void quit() {
		game.dispose();
	}
}
