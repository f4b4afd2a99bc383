/*
 * Checks the body shapes that BodyFactory builds for one 128 by 64 pixel rectangle whose top-left
 * corner is at 32,64. Each test passes the world and the shape to a factory method. corners() then
 * checks that the body sits on the rectangle's centre and collects its first fixture's polygon
 * vertices as rounded strings in a sorted set, so the comparison ignores vertex order.
 */
package com.lorneria.savemymonster;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;

/**
 * JUnit makes a new instance for each test, so each test starts from an empty world, which is why
 * the body count below can be exactly one.
 */
public class BodyFactoryTest {
	final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 9.8f), false, 8, 3);
	/**
	 * The centre is (32+64, 64+32) = (96,96) pixels, which matches the 3,3 metres that corners()
	 * requires at 32 pixels per metre; the half-size is then 2 by 1 metres.
	 */
	final Rectangle shape = new Rectangle(32, 64, 128, 64, null);

	/** The body's fixture corners in metres around the shape's centre, rounded to a thousandth. */
	Set<String> corners(Body body) {
		assertEquals(3, body.getPosition().x, 1e-6);
		assertEquals(3, body.getPosition().y, 1e-6);
		PolygonShape polygon = (PolygonShape) body.getFixtureList().get(0).getShape();
		Set<String> corners = new TreeSet<String>();
		Vector2 corner = new Vector2();
		for (int i = 0; i < polygon.getVertexCount(); i++) {
			polygon.getVertex(i, corner);
			corners.add(String.format("%.3f,%.3f", corner.x, corner.y));
		}
		return corners;
	}

	static Set<String> expected(String... corners) {
		return new TreeSet<String>(Arrays.asList(corners));
	}

	@Test
	public void theTriangleHasItsApexAtTheTopCentreAndItsBaseAlongTheBottom() {
		Body body = BodyFactory.createTriangleBody(world, shape, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		// The 4 by 2 metre rectangle gives an apex at (0,-1) and base ends at (-2,1) and (2,1),
		// with y growing downward.
		assertEquals(expected("0.000,-1.000", "2.000,1.000", "-2.000,1.000"), corners(body));
		assertEquals(1, world.getBodyCount());
	}

	@Test
	public void theHexagonHasSixCornersInsideTheShape() {
		Body body = BodyFactory.createHexagonBody(world, shape, BodyType.StaticBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		assertEquals(expected("0.000,-1.000", "1.922,-0.742", "1.922,0.742", "0.000,1.000", "-1.922,0.742", "-1.922,-0.742"), corners(body));
	}

	@Test
	public void theMonsterBodyHasItsEightCornersScaledToTheShape() {
		Body body = BodyFactory.createBaby1Body(world, shape, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		assertEquals(expected("-1.312,-0.387", "-1.094,-0.600", "-0.656,-0.738", "-0.094,-0.800", "0.531,-0.725", "1.219,-0.463",
				"1.375,0.813", "-1.469,0.813"), corners(body));
	}
}
