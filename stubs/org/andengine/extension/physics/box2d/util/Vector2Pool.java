// Stand-in for AndEngine's Box2D extension Vector2Pool (GLES2 branch), served by no registry: hands
// out vectors and takes them back for reuse.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = POOL.isEmpty() ? new Vector2() : POOL.pop();
		return vector.set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		POOL.push(pVector2);
	}
}
