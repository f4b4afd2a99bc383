package com.lorneria.savemymonster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as the launcher does and plays it through its render view and the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	MainActivity activity;
	View renderView;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		renderView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		renderView = ((ViewGroup) renderView).getChildAt(0);
		advance(0.1);
	}

	/** Lets the given seconds pass on the main looper, where the engine ticks. */
	void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		renderView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger put down and lifted at one point of the view, then a frame to run what it queued. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		advance(0.05);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.05);
	}
}
