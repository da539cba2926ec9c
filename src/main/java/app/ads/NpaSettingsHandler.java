/*
 * Turns an NPA settings JSON object into an updateNpa call on the measurement bridge's store, cast
 * to NpaStore.
 */
package app.ads;

import app.measurement.MeasurementBridge;
import org.json.JSONObject;

public final class NpaSettingsHandler implements JsonSettingsHandler {
	public final MeasurementBridge settings;

	public NpaSettingsHandler(MeasurementBridge settings) {
		this.settings = settings;
	}

	@Override
	public final void applyNpaSettings(JSONObject object) {
		// optLong yields 0 when timestamp is absent or not numeric.
		long timestamp = object.optLong("timestamp");
		// -1 when a reset is requested, otherwise 1 or 0 for the "npa" flag
		int npa = object.optBoolean("npa_reset") ? -1 : (object.optBoolean("npa") ? 1 : 0);
		((NpaStore)settings.store).updateNpa(npa, timestamp);
	}
}
