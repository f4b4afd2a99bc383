// Stand-in for AndEngine's ScrollDetector (GLES2 branch), served by no registry: turns a drag into
// scroll start, scroll and finish calls with the distance moved since the last one. A drag starts
// once the finger has moved more than 10 pixels.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * A move under 10 pixels on both axes reports nothing and keeps the stored point, so small moves
 * add up: with the finger down at x 0, a move to 6 reports nothing and a move to 12 starts with
 * 12. Any action but down or move ends a started scroll.
 */
public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		final float distanceX = x - this.mLastX;
		final float distanceY = y - this.mLastY;
		final int pointerID = pTouchEvent.getMotionEvent().getPointerId(0);
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mTriggering = false;
			this.mLastX = x;
			this.mLastY = y;
			break;
		case TouchEvent.ACTION_MOVE:
			if (this.mTriggering) {
				this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
			} else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				this.mTriggering = true;
				this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			} else {
				break;
			}
			this.mLastX = x;
			this.mLastY = y;
			break;
		default:
			if (this.mTriggering) {
				this.mTriggering = false;
				this.mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
		}
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
