// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld (GLES2 branch), served by no
// registry: a physics world that steps in fixed time steps, as many as the time passed holds.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	protected void step(final float pSeconds) {
		this.mSecondsElapsedAccumulator += pSeconds;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			super.step(this.mTimeStep);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
		}
	}
}
