package com.lorneria.savemymonster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the launcher does and plays it through its render view and the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	View renderView;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The content's first child is the frame that also holds the banner, and its first child
		// is the render view.
		renderView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		renderView = ((ViewGroup) renderView).getChildAt(0);
		// At 1000 / 60 = 16 ms a tick, this gives a few ticks so work queued at start-up runs.
		advance(0.1);
	}

	/** Lets the given seconds pass on the main looper, where the engine ticks. */
	void advance(double seconds) {
		// The fraction below a millisecond is dropped: 0.05 s is 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are view pixels. The engine scales them to camera units.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		renderView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger put down and lifted at one point of the view, then a frame to run what it queued. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// 50 ms is three ticks, enough for what the touch queued on the update thread.
		advance(0.05);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.05);
	}

	/** Unlocks levels up to the given one, as won levels do, for the selection built after it. */
	void unlockUpTo(int level) {
		// commit writes at once, before the selection reads the count.
		activity.getSharedPreferences("saveMyMonster", 0).edit().putInt("unLockedLvlNum", level).commit();
	}

	/** Plays from the splash into the level selection. */
	MainMenuScene play() {
		// This point is inside the Play button, whose top is at y 260.
		tap(400, 300);
		return (MainMenuScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Taps a level's button in the selection, dragging the selection sideways first if it is off the view. */
	GameScene openLevel(int level) {
		// Buttons run in columns of three, and this is the centre of one. Level 4 is column 1, row
		// 0: (155, 190). Level 30 is at x 875.
		float x = 25 + 90 * ((level - 1) / 3) + 40;
		float y = 150 + 90 * ((level - 1) % 3) + 40;
		float offset = ResourcesManager.getInstance().camera.getXMin();
		// A button right of 780 needs the selection dragged 200 px left first.
		if (x - offset > 780) {
			drag(600, 100, 400, 100);
			offset = ResourcesManager.getInstance().camera.getXMin();
		}
		tap(x - offset, y);
		return activity.gameScene;
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 4; i++) {
			// Four moves in quarter steps: 600 to 200 passes 500, 400, 300 and 200.
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		advance(0.05);
	}

	/** Taps the middle of a shape of the game scene, where the camera shows it. */
	void tapShape(RectangularShape shape) {
		Camera camera = ResourcesManager.getInstance().camera;
		tap(shape.getX() + shape.getWidth() / 2 - camera.getXMin(), shape.getY() + shape.getHeight() / 2 - camera.getYMin());
	}

	/** Reads a field the class keeps private. */
	static Object field(Object target, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/** Removes the blocks no monster stands on, as many as the level asks for, and waits for the win. */
	void win(GameScene game) {
		for (GameScene.CustomSprite block : game.blocks) {
			// numRemove is read each time, since every removal lowers it. Carrying blocks are kept
			// so no monster falls.
			if (game.numRemove > 0 && block.removable && !carriesAMonster(game, block)) {
				tapShape(block);
			}
		}
		assertEquals("0", game.txt.getText().toString());
		// Long enough for a win to open the next level.
		advance(5.1);
	}

	static boolean carriesAMonster(GameScene game, GameScene.CustomSprite block) {
		for (GameScene.Baby monster : game.babiesSprites) {
			// Smaller y is higher: the monster is above the block and overlaps it sideways.
			if (monster.getY() < block.getY() && monster.getX() < block.getX() + block.getWidth() && block.getX() < monster.getX() + monster.getWidth()) {
				return true;
			}
		}
		return false;
	}
}
