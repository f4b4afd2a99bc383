// Stand-in for AndEngine's ITimerCallback (GLES2 branch), served by no registry.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
