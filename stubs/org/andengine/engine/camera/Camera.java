// Stand-in for AndEngine's Camera (GLES2 branch), served by no registry: the part of the scene the
// view shows, and the HUD laid over it.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Keeps the view as a centre plus a fixed size, and onUpdate only updates the HUD, where
 * AndEngine's camera also follows a chase entity.
 */
public class Camera {
	protected float mCenterX;
	protected float mCenterY;
	protected final float mWidth;
	protected final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getXMin() {
		return this.mCenterX - this.mWidth / 2;
	}

	public float getYMin() {
		return this.mCenterY - this.mHeight / 2;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.getCenterX() + pX, this.getCenterY() + pY);
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
