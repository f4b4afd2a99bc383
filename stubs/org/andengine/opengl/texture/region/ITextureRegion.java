// Stand-in for AndEngine's ITextureRegion (GLES2 branch), served by no registry: an image's place in
// a texture, with the image's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
