// Stand-in for AndEngine's IBitmapTextureAtlasSource (GLES2 branch), served by no registry: the game
// only names it as a type argument.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
