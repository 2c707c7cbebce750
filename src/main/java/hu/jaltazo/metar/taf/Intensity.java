/*
 * Each WeatherCondition holds at most one of these; null there means none was reported.
 */
package hu.jaltazo.metar.taf;

/**
 * Intensity or proximity qualifier of a weather group.
 */
public enum Intensity {
	LIGHT, HEAVY, IN_THE_VICINITY
}
