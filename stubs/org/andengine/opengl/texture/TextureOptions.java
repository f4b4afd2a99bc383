// Stand-in for AndEngine's TextureOptions (GLES2 branch), served by no registry.
package org.andengine.opengl.texture;

public enum TextureOptions {
	NEAREST
}
