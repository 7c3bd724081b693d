/*
 * Deferred task that, when run, logs its key and value as health data through the parent client's
 * measurement service.
 */
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class HealthDataLogTask extends MeasurementClient.Task {

	public final MeasurementClient parent;
	public final String key;
	public final Object value;

	public HealthDataLogTask(MeasurementClient parent, String key, Object value) {

		parent.super(false);

		this.parent = parent;
		this.key = key;
		this.value = value;

	}

	@Override
	public final void run() {

		// Key and value go in wrapped by ObjectWrapper, the two trailing slots are wrapped nulls,
		// and the first argument is fixed at 5.
		this.parent.measurementService.logHealthData(5, this.key, ObjectWrapper.wrap(this.value), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));

	}

}
