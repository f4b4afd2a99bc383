// Stand-in for AndEngine's IUpdateHandler (GLES2 branch), served by no registry.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
