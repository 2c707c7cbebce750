/*
 * A WeatherCondition holds at most one of these values, or null.
 */
package hu.jaltazo.metar.taf;

/**
 * Obscuration of a weather group.
 */
public enum Obscuration {
	MIST, FOG, SMOKE, VOLCANINC_ASH, WIDESPREAD_DUST, SAND, HAZE
}
