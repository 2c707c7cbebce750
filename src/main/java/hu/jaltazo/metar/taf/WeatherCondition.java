/*
 * Holds the five optional parts of one weather group as immutable fields. Only the descriptor and
 * the phenomenon have getters. Code reading a Forecast's weather conditions can therefore test for
 * showers or rain, but cannot read the intensity or the obscuration.
 */
package hu.jaltazo.metar.taf;

/**
 * One weather group; each part is null when the group does not report it.
 */
public class WeatherCondition {
	private final Intensity intensity;
	private final WeatherDescriptor descriptor;
	private final WeatherPhenomenon phenomenon;
	private final Obscuration obscuration;
	private final OtherPhenomenon other;

	public WeatherCondition(Intensity intensity, WeatherDescriptor descriptor, WeatherPhenomenon phenomenon,
			Obscuration obscuration, OtherPhenomenon other) {
		this.intensity = intensity;
		this.descriptor = descriptor;
		this.phenomenon = phenomenon;
		this.obscuration = obscuration;
		this.other = other;
	}

	public WeatherDescriptor getDescriptor() {
		return descriptor;
	}

	public WeatherPhenomenon getPhenomenon() {
		return phenomenon;
	}
}
