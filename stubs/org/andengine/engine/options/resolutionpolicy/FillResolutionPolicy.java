// Stand-in for AndEngine's FillResolutionPolicy (GLES2 branch), served by no registry: the camera
// fills the whole render view, so the engine scales touches by the view's size.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
