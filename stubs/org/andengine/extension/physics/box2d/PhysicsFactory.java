// Stand-in for AndEngine's Box2D extension PhysicsFactory (GLES2 branch), served by no registry:
// makes libGDX Box2D bodies for shapes, centred on the shape, 32 pixels to the metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.shape.IAreaShape;

/**
 * Puts the body at the shape's unscaled centre in metres (a 64-pixel shape at 0,0 gives 1,1) and
 * disposes the polygon once the fixture is made. The body starts at angle 0, where AndEngine's
 * factory copies the shape's rotation.
 */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pAreaShape.getWidthScaled() * 0.5f / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				pAreaShape.getHeightScaled() * 0.5f / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pAreaShape, boxShape, pBodyType, pFixtureDef);
	}

	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape polygonShape = new PolygonShape();
		polygonShape.set(pVertices);
		return createBody(pPhysicsWorld, pAreaShape, polygonShape, pBodyType, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final PolygonShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pAreaShape.getX() + pAreaShape.getWidth() * 0.5f) / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				(pAreaShape.getY() + pAreaShape.getHeight() * 0.5f) / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
