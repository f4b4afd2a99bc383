/*
 * Drives whole levels through the running activity and checks what the game scene does. It covers
 * how a level is laid out and settles, how block taps lower the removal counter, how a win unlocks
 * and opens the next level, and how a loss or a reset rebuilds the level. It also checks how the
 * HUD buttons and the instruction pages behave. Each test reaches a level through start() or
 * play() and openLevel(), then acts only by taps, drags, the back key and letting looper time
 * pass, and reads the scene's fields for its checks.
 */
package com.lorneria.savemymonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameSceneTest extends GameTestBase {
	/** Plays from the splash into a level, closing the instructions that level 1 opens with. */
	GameScene start(int level) {
		unlockUpTo(level);
		play();
		GameScene game = openLevel(level);
		// 400,150 is the same tap that instructionsPageThroughCloseAndOpenAgain uses to close the
		// instruction pages.
		if (level == 1) {
			tap(400, 150);
		}
		return game;
	}

	@Test
	public void aLevelIsBuiltFromItsFileAndSettlesUnderGravity() {
		GameScene game = start(1);
		Camera camera = ResourcesManager.getInstance().camera;
		assertEquals(3, game.blocks.length);
		assertEquals(300, game.blocks[0].getX(), 0.01);
		assertEquals(500, game.blocks[0].getY(), 0.01);
		assertEquals(700, game.blocks[1].getX(), 0.5);
		assertEquals(600, game.blocks[1].getY(), 0.5);
		GameScene.Baby monster = game.babiesSprites[0];
		assertEquals(468, monster.getX(), 0.5);
		assertEquals(3 + 1 + 1, game.mPhysicsWorld.getBodyCount());
		// After one second the monster should have come to rest between 436 and 446, stay within
		// 0.1 of that a second later, and cause no loss.
		advance(1);
		float rest = monster.getY();
		assertTrue(rest > 436 && rest < 446);
		advance(1);
		assertEquals(rest, monster.getY(), 0.1);
		assertFalse(activity.lose);

		assertEquals("1", game.txt.getText().toString());
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(10, game.pauseButton.getX(), 0);
		assertEquals(82, game.soundButton.getX(), 0);
		assertEquals(226, game.instructionButton.getX(), 0);
		// The game view opens centred at 500, and a 400-pixel drag to the left moves it only 100,
		// to 600, so the scroll is expected to be held there.
		assertEquals(500, camera.getCenterX(), 0);
		drag(600, 150, 200, 150);
		assertEquals(600, camera.getCenterX(), 0);
	}

	@Test
	public void releasingOnARemovableBlockRemovesItAndTheCounterStopsAtZero() {
		GameScene game = start(3);
		GameScene.CustomSprite fixed = game.blocks[3];
		// blocks[3] is expected not to be removable: tapping it keeps it in the scene and leaves
		// the counter at 2.
		tapShape(fixed);
		assertSame(game, fixed.getParent());
		assertEquals("2", game.txt.getText().toString());

		GameScene.CustomSprite removed = game.blocks[0];
		tapShape(removed);
		assertNull(removed.getParent());
		assertNull(removed.body);
		assertEquals(5, game.mPhysicsWorld.getBodyCount());
		float removedX = removed.getX();
		Camera camera = ResourcesManager.getInstance().camera;
		// Taps 5 pixels inside where the removed block's top-left corner was, turned into view
		// coordinates by subtracting the camera's minimum.
		tap(removedX + 5 - camera.getXMin(), removed.getY() + 5 - camera.getYMin());
		assertEquals(removedX, removed.getX(), 0); // a removed block takes no more touches
		assertEquals("1", game.txt.getText().toString());

		GameScene.CustomSprite falling = game.blocks[1];
		// Box2D positions are in metres, so the pixel target 1100,600 is divided by 32; after 2.5
		// seconds the block is expected to be gone and the counter to read 0.
		falling.body.setTransform(1100 / 32f, 600 / 32f, 0);
		advance(2.5);
		assertNull(falling.getParent());
		assertEquals("0", game.txt.getText().toString());

		GameScene.CustomSprite last = game.blocks[2];
		// Once the counter is 0, tapping the last block leaves it in place and the counter stays
		// at 0.
		tapShape(last);
		assertSame(game, last.getParent());
		assertEquals("0", game.txt.getText().toString());
	}

	@Test
	public void winningEveryLevelUnlocksAndOpensTheNextUntilAllAreUnlocked() {
		start(1);
		// win() removes just enough blocks and waits 5.1 seconds. After each of the first 29 wins,
		// the next level is expected to open in a new scene and the saved unlock count to rise by
		// one; the 30th win returns to the level selection.
		for (int level = 1; level <= 30; level++) {
			GameScene game = activity.gameScene;
			assertEquals(level, activity.CURRENT_LEVEL);
			win(game);
			assertFalse("level " + level, activity.lose);
			if (level < 30) {
				assertEquals("You Win Level " + (level + 1) + " Unlocked..", ShadowToast.getTextOfLatestToast());
				assertEquals(level + 1, activity.getSharedPreferences("saveMyMonster", 0).getInt("unLockedLvlNum", 1));
				assertNotSame(game, SceneManager.getInstance().getCurrentScene());
			}
		}
		assertEquals("You Win All Levels Unlocked..", ShadowToast.getTextOfLatestToast());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
	}

	@Test
	public void aMonsterOnTheFloorLosesAndTheLevelRebuildsItself() {
		// Removing blocks[5] in level 6 should bring a loss within a second. 1.5 seconds later the
		// same scene should have rebuilt its blocks, with the counter back at 2.
		GameScene game = start(6);
		GameScene.CustomSprite[] before = game.blocks;
		tapShape(game.blocks[5]); // the blue block under the green monster
		advance(1);
		assertTrue(activity.lose);
		assertEquals("You Lose..", ShadowToast.getTextOfLatestToast());
		advance(1.5);
		assertNotSame(before, game.blocks);
		assertEquals("2", game.txt.getText().toString());
		assertFalse(activity.lose);
		assertEquals(780, game.babiesSprites[2].getX(), 0.5);
		assertSame(game, SceneManager.getInstance().getCurrentScene());
	}

	@Test
	public void resetRebuildsTheLevelAndCancelsAPendingWin() {
		GameScene game = start(1);
		GameScene.CustomSprite removed = game.blocks[1];
		tapShape(removed);
		assertEquals("0", game.txt.getText().toString());
		// Taps the reset button, 31 pixels right of its left edge at 154 on the HUD row at y 41.
		tap(154 + 31, 41);
		assertEquals("1", game.txt.getText().toString());
		assertNotSame(removed, game.blocks[1]);
		assertSame(game, game.blocks[1].getParent());
		// Removing blocks[1] brought the counter to 0. Waiting longer than win()'s 5.1 seconds
		// shows that the reset cancelled the switch to level 2.
		advance(5.5);
		assertSame(game, SceneManager.getInstance().getCurrentScene());
		assertEquals(1, activity.CURRENT_LEVEL);
	}

	@Test
	public void pauseAndBackReturnToTheSelectionAlsoAfterALevelOpenedByItself() {
		win(start(1));
		assertEquals(2, activity.CURRENT_LEVEL);
		pressBack();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		// In the selection, a tap where the game's instruction button was must not enter
		// instruction mode.
		tap(257, 41);
		assertFalse(activity.inInstructionMode);
		win(openLevel(2));
		assertEquals(3, activity.CURRENT_LEVEL);
		// Taps the pause button, whose left edge is at 10 on the HUD row.
		tap(41, 41);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertFalse(activity.inGameScene);
		// The paused game's HUD is gone: its pause spot in the level selection takes no tap.
		tap(41, 41);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		GameScene again = openLevel(3);
		assertSame(again, SceneManager.getInstance().getCurrentScene());
	}

	@Test
	public void theSoundButtonFlipsSoundAndItsIcon() {
		GameScene game = start(2);
		ResourcesManager resources = ResourcesManager.getInstance();
		// Each tap on the sound button flips activity.sound and swaps the button's texture between
		// mute and normal.
		tap(82 + 31, 41);
		assertFalse(activity.sound);
		assertSame(resources.gameSoundButtonMute, game.soundButton.getTextureRegion());
		tap(82 + 31, 41);
		assertTrue(activity.sound);
		assertSame(resources.gameSoundButtonNormal, game.soundButton.getTextureRegion());
	}

	@Test
	public void instructionsPageThroughCloseAndOpenAgain() throws Exception {
		play();
		GameScene game = openLevel(1);
		// Level 1 opens on instruction page 0. The next arrow is tapped 44 pixels inside its left
		// edge at 675, and the back arrow 44 pixels inside its edge at 30.
		assertPage(game, 0, false, true);
		for (int i = 0; i < 3; i++) {
			tap(675 + 44, 239);
		}
		// Three taps on next reach page 3, the last, where only the back arrow shows.
		assertPage(game, 3, true, false);
		tap(30 + 44, 239);
		assertPage(game, 2, true, true);
		// Closing drops the instruction textures and detaches the page; the instruction button at
		// 226 opens them again from page 0.
		tap(400, 150);
		assertFalse(activity.inInstructionMode);
		assertNull(ResourcesManager.getInstance().instructions);
		assertNull(sprite(game, "currentInstruction").getParent());
		tap(226 + 31, 41);
		assertPage(game, 0, false, true);
	}

	/**
	 * A page counts as shown when the current sprite's user data holds its index, its texture is
	 * instructions[page] and it hangs on the HUD. The back and next arrows must show exactly as
	 * given.
	 */
	void assertPage(GameScene game, int page, boolean back, boolean next) throws Exception {
		assertTrue(activity.inInstructionMode);
		Sprite current = sprite(game, "currentInstruction");
		assertEquals(page, current.getUserData());
		assertSame(ResourcesManager.getInstance().instructions[page], current.getTextureRegion());
		assertSame(game.hud, current.getParent());
		assertEquals(back, sprite(game, "arrowSprite").isVisible());
		assertEquals(next, sprite(game, "nextArrowSprite").isVisible());
	}

	/**
	 * Reads one of GameScene's private sprite fields by name through field().
	 */
	static Sprite sprite(GameScene game, String name) throws Exception {
		return (Sprite) field(game, GameScene.class, name);
	}
}
