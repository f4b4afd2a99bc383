// Stand-in for AndEngine's AccelerationData (GLES2 branch), served by no registry: one accelerometer
// reading. The game reads none of it.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final int mAccuracy;
	private final float[] mValues;

	public AccelerationData(final int pAccuracy, final float[] pValues) {
		this.mAccuracy = pAccuracy;
		this.mValues = pValues.clone();
	}
}
