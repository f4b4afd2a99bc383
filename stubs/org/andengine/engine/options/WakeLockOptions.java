// Stand-in for AndEngine's WakeLockOptions (GLES2 branch), served by no registry.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
