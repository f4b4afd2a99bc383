// Stand-in for AndEngine's IAccelerationListener (GLES2 branch), served by no registry.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationChanged(AccelerationData pAccelerationData);

	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);
}
