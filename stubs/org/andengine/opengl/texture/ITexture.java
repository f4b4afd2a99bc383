// Stand-in for AndEngine's ITexture (GLES2 branch), served by no registry.
package org.andengine.opengl.texture;

public interface ITexture {
}
