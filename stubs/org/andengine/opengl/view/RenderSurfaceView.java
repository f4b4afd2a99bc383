// Stand-in for AndEngine's RenderSurfaceView (GLES2 branch), served by no registry: the view the game
// is shown in. It renders nothing; it hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.SurfaceView;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends SurfaceView {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pBaseGameActivity) {
		this.setOnTouchListener(pEngine);
	}

	/**
	 * Does nothing here; AndEngine's picks the EGL config.
	 */
	public void setEGLConfigChooser(final int pRedSize, final int pGreenSize, final int pBlueSize, final int pAlphaSize, final int pDepthSize, final int pStencilSize) {
	}
}
