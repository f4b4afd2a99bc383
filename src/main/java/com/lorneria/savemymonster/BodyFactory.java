/*
 * Builds Box2D bodies with triangle, hexagon and baby-shaped outlines for AndEngine shapes. Each
 * method converts the shape's scaled pixel size to physics units by dividing by 32, lays out
 * vertices as offsets around the shape's centre, and hands them to
 * PhysicsFactory.createPolygonBody.
 */
package com.lorneria.savemymonster;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class BodyFactory extends PhysicsFactory{
	
/**
 * Example: a 64x64 shape gives halves of 1, so the vertices are (0,-1), (1,1) and (-1,1), an apex
 * at the top and a flat base. This order is counter-clockwise in these coordinate values, as Box2D
 * polygons require.
 */
public static Body createTriangleBody(PhysicsWorld pPhysicsWorld, IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef){
		
		final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / 32.0f;
		final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / 32.0f;
		
		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;
		
		final Vector2[] vertices = {new Vector2(0.0f, top),
									new Vector2(right, bottom),
									new Vector2(left, bottom)};
		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef); 
		
	}
public static Body createHexagonBody(PhysicsWorld pPhysicsWorld, IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef){
	
	final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / 32.0f;
	final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / 32.0f;
	
	final float top = -halfHeight;
	final float bottom = halfHeight;
	// The side inset is a fixed 5/64 (0.078125) physics units and does not scale with the shape.
	// For a 64-wide shape, left is -0.921875 and right is 0.921875.
	final float left = -halfWidth + 5.0f/64.0f;
	final float right = halfWidth - 5.0f/64.0f;
	// vertical offset of the side corners from top and bottom
	final float sideCornerOffset = 0.2578125f; 
	
	// The six vertices run around the outline in one direction. The side corners sit
	// sideCornerOffset below the top and above the bottom.
	final Vector2[] vertices = {new Vector2(0.0f, top),
								new Vector2(right, top + sideCornerOffset),
								new Vector2(right, bottom - sideCornerOffset),
								new Vector2(0.0f, bottom),
								new Vector2(left, bottom - sideCornerOffset),
								new Vector2(left, top + sideCornerOffset)};
	
	return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef); 
	
}


public static Body createBaby1Body( final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef ) {
	
	// Here width and height are full sizes, not halves, because each vertex is a fraction of the
	// whole size. For a 64x64 shape, width is 2, so the first vertex is about (-0.656, -0.388).
	final float width = pShape.getWidthScaled() / 32.0f;
	final float height = pShape.getHeightScaled() / 32.0f;
	
// There are eight vertices, which is Box2D's default limit for one polygon. The last two share the
// bottom edge at 0.40625 of the height.
final Vector2[] vertices = { new Vector2( -0.32812f * width, -0.19375f * height ),
								new Vector2( -0.27344f * width, -0.3f * height ),
								new Vector2( -0.16406f * width, -0.36875f * height ),
								new Vector2( -0.02344f * width, -0.4f * height ),
								new Vector2( 0.13281f * width, -0.3625f * height ),
								new Vector2( 0.30469f * width, -0.23125f * height ),
								new Vector2( 0.34375f * width, 0.40625f * height ),
								new Vector2( -0.36719f * width, 0.40625f * height )
	};
	
return PhysicsFactory.createPolygonBody( pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef );
}


}
