// Stand-in for AndEngine's ScreenOrientation (GLES2 branch), served by no registry.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
