// Stand-in for AndEngine's TextureManager (GLES2 branch), served by no registry: it holds GPU
// textures, and nothing draws here.
package org.andengine.opengl.texture;

public class TextureManager {
}
