/*
 * Checks the level selection: only unlocked levels open, dragging scrolls it within bounds, and
 * the back key there exits the process with status 0.
 */
package com.lorneria.savemymonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.security.Permission;

import org.junit.Test;

public class LevelSelectionTest extends GameTestBase {
	@Test
	public void anUnlockedLevelOpensAndALockedOneDoesNothing() {
		unlockUpTo(3);
		MainMenuScene menu = play();
		// Level 4 is locked, so its tap is expected to leave the selection as the current scene.
		openLevel(4);
		assertSame(menu, SceneManager.getInstance().getCurrentScene());
		GameScene game = openLevel(3);
		assertSame(game, SceneManager.getInstance().getCurrentScene());
		assertEquals(3, activity.CURRENT_LEVEL);
		assertTrue(activity.inGameScene);
	}

	@Test
	public void aDragScrollsTheSelectionWithinItsBounds() {
		play();
		// A 400-pixel drag moves the centre at most to 600 and at least back to 400, while a
		// 100-pixel drag between those moves it the full 100.
		drag(600, 100, 200, 100);
		assertEquals(600, ResourcesManager.getInstance().camera.getCenterX(), 0);
		drag(300, 100, 400, 100);
		assertEquals(500, ResourcesManager.getInstance().camera.getCenterX(), 0);
		drag(200, 100, 600, 100);
		assertEquals(400, ResourcesManager.getInstance().camera.getCenterX(), 0);
	}

	@SuppressWarnings("removal")
	@Test
	public void theBackKeyEndsTheApp() {
		play();
		final int[] status = { -1 };
		// The security manager allows every permission but turns System.exit into an exception
		// that records the status, so the JVM running the tests keeps going; the finally block
		// removes it again.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			pressBack();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
