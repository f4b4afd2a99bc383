// Stand-in for AndEngine's IAreaShape (GLES2 branch), served by no registry: a shape with a size,
// as the physics factory and connectors need it.
package org.andengine.entity.shape;

public interface IAreaShape {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
