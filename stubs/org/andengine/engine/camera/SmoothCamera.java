// Stand-in for AndEngine's SmoothCamera (GLES2 branch), served by no registry: a camera whose centre
// stays inside its bounds once they are enabled. It moves at once, not at a limited speed.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;
	private boolean mBoundsEnabled;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mBoundsXMin = pXMin;
		this.mBoundsYMin = pYMin;
		this.mBoundsXMax = pXMax;
		this.mBoundsYMax = pYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (!this.mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		super.setCenter(bound(pCenterX, this.mBoundsXMin, this.mBoundsXMax, this.mWidth),
				bound(pCenterY, this.mBoundsYMin, this.mBoundsYMax, this.mHeight));
	}

	private static float bound(final float pCenter, final float pMin, final float pMax, final float pSize) {
		// Bounds narrower than the view give min + size/2 here; AndEngine centres them.
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
