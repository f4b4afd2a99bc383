// Stand-in for AndEngine's Scene (GLES2 branch), served by no registry: the root entity the engine
// updates. A touch goes to the child scene, then to the touch areas it falls in, then to the
// scene touch listener; the first that returns true takes it.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<RectangularShape> mTouchAreas = new ArrayList<RectangularShape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private SpriteBackground mBackground;
	private Scene mChildScene;

	public SpriteBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final SpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setChildScene(final Scene pChildScene) {
		// Only touches reach the child scene here; AndEngine also updates and draws it with this
		// scene.
		this.mChildScene = pChildScene;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		// Not kept: every touch goes to the areas it falls in.
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null && this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final RectangularShape area : new ArrayList<RectangularShape>(this.mTouchAreas)) {
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
