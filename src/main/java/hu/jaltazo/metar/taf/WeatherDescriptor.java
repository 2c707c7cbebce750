/*
 * The value WeatherCondition.getDescriptor returns, or null when the group has none.
 */
package hu.jaltazo.metar.taf;

/**
 * Descriptor of a weather group.
 */
public enum WeatherDescriptor {
	SHALLOW, PATCHES, PARTIAL, LOW_DRIFTING, BLOWING, SHOWER, THUNDERSTORM, FREEZING
}
