/*
 * Returned by WeatherCondition.getPhenomenon. UNKNOWN_PRECIP is a value in its own right, distinct
 * from null.
 */
package hu.jaltazo.metar.taf;

/**
 * Precipitation of a weather group.
 */
public enum WeatherPhenomenon {
	DRIZZLE, RAIN, SNOW, SNOW_GRAINS, ICE_CRYSTALS, ICE_PELLETS, HAIL, SMALL_HAIL, UNKNOWN_PRECIP
}
