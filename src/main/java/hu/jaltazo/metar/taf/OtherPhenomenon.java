/*
 * Fills WeatherCondition's other slot, which stays null when the group has none.
 */
package hu.jaltazo.metar.taf;

/**
 * Other phenomenon of a weather group.
 */
public enum OtherPhenomenon {
	DUST, SQUALLS, FUNNEL_CLOUDS, SANDSTORM, DUSTSTORM
}
