/*
 * Holds two immutable bounds that may be null; Forecast uses it for the wind's varying directions.
 */
package hu.jaltazo.metar.taf;

/**
 * A range between two values, as the directions of a varying wind.
 */
public class Period {
	private final Integer start;
	private final Integer end;

	public Period(Integer start, Integer end) {
		this.start = start;
		this.end = end;
	}
}
