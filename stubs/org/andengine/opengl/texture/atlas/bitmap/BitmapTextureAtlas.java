// Stand-in for AndEngine's BitmapTextureAtlas (GLES2 branch), served by no registry: a texture that
// would hold images on the GPU; nothing draws, so loading it uploads nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void load() {
	}

	public void unload() {
	}
}
