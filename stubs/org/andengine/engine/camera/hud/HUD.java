// Stand-in for AndEngine's HUD (GLES2 branch), served by no registry: a scene laid over the camera,
// in view coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
