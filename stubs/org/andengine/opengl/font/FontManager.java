// Stand-in for AndEngine's FontManager (GLES2 branch), served by no registry: it holds GPU font
// textures, and nothing draws here.
package org.andengine.opengl.font;

public class FontManager {
}
