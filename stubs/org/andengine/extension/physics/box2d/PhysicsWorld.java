// Stand-in for AndEngine's Box2D extension PhysicsWorld (GLES2 branch), served by no registry: an
// update handler that steps libGDX's Box2D world and then puts each connected shape where its body
// is. 32 pixels are one metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Each update steps the world, then moves every connected shape. The connectors are walked over a
 * copy of the list, so one may be unregistered mid-loop.
 */
public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	static {
		Box2D.init();
	}

	protected final World mWorld;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.step(pSecondsElapsed);
		this.updatePhysicsConnectors();
	}

	protected void step(final float pSeconds) {
		this.mWorld.step(pSeconds, this.mVelocityIterations, this.mPositionIterations);
	}

	protected void updatePhysicsConnectors() {
		for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectors)) {
			connector.update();
		}
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectors.clear();
	}

	public Body createBody(final BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody);
	}

	public Vector2 getGravity() {
		return this.mWorld.getGravity();
	}

	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(pGravity);
	}

	public int getBodyCount() {
		return this.mWorld.getBodyCount();
	}
}
