// Stand-in for AndEngine's MenuScene (GLES2 branch), served by no registry: a child scene for menu
// items. The game adds none, so it has nothing to lay out or animate.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

public class MenuScene extends Scene {
	public MenuScene(final Camera pCamera) {
	}

	public void buildAnimations() {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}
}
