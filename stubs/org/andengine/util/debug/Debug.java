// Stand-in for AndEngine's Debug (GLES2 branch), served by no registry: logs to Android's log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
