// Stand-in for AndEngine's GLState (GLES2 branch), served by no registry: nothing draws, so the
// game's preDraw overrides only need it to compile.
package org.andengine.opengl.util;

public class GLState {
	/**
	 * Does nothing here; AndEngine's enables GL dithering.
	 */
	public void enableDither() {
	}
}
