/*
 * Three trend values: rising, falling or steady.
 */
package hu.jaltazo.metar.taf;

/**
 * Trend of a reported value.
 */
public enum Tendency {
	UPWARD, DOWNWARD, NOCHANGE
}
