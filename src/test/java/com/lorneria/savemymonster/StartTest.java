/*
 * Checks the first screen after launch: the engine runs with the splash showing, Play moves to the
 * level selection, and Quit or the back key finishes the activity.
 */
package com.lorneria.savemymonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.engine.Engine;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startsOnTheSplashAndPlayOpensTheLevelSelection() {
		ResourcesManager resources = ResourcesManager.getInstance();
		Engine engine = resources.engine;
		SplashScene splash = (SplashScene) engine.getScene();
		// Prints the button positions that the taps below rely on.
		System.out.println("Showing " + splash.getClass().getSimpleName() + ": Play at " + splash.playButton.getX() + "," + splash.playButton.getY()
				+ ", Quit at " + splash.quitButton.getX() + "," + splash.quitButton.getY());
		assertTrue(engine.isRunning());
		assertSame(resources.splash_screen, splash.getBackground().getSprite().getTextureRegion());

		// The Play button starts at y 260, so a press at 400,300 lands on it and shows the pressed
		// image before the lift.
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		assertTrue(splash.pressedPlayButton.isVisible());
		assertFalse(splash.playButton.isVisible());
		touch(MotionEvent.ACTION_UP, 400, 300);
		// The lift queues the splash's disposal on the update thread, so a frame must pass before
		// the button is detached.
		advance(0.05);

		MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		assertSame(menu, engine.getScene());
		assertFalse(activity.inSplash);
		assertNull(splash.playButton.getParent());
		// With no saved unlock, only level 1 shows the open button; the other 29 are locked.
		assertEquals(30, menu.lvlSprites.length);
		assertSame(resources.button, menu.lvlSprites[0].getTextureRegion());
		for (int i = 1; i < 30; i++) {
			assertSame(resources.locked_button, menu.lvlSprites[i].getTextureRegion());
		}
	}

	@Test
	public void quitFinishesTheActivity() {
		// 400,400 lands on the Quit button, which starts at y 360.
		tap(400, 400);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnTheSplashFinishesTheActivity() {
		pressBack();
		assertTrue(activity.isFinishing());
	}
}
