// Stand-in for AndEngine's RectangularShape (GLES2 branch), served by no registry: an entity with a
// size that can be a touch area (a point inside it) and collide with another (rectangles overlap).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.mScale;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.mScale;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		// Culling only spares drawing, and nothing draws here.
	}

	/**
	 * Scale and rotation are ignored here and in collidesWith; AndEngine's checks use the
	 * transformed shape.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	public boolean collidesWith(final RectangularShape pOther) {
		return this.mX < pOther.mX + pOther.mWidth && pOther.mX < this.mX + this.mWidth
				&& this.mY < pOther.mY + pOther.mHeight && pOther.mY < this.mY + this.mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
