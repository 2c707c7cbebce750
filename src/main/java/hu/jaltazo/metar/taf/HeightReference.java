/*
 * RelativeValue uses these values to say on which side of its number the true value lies.
 */
package hu.jaltazo.metar.taf;

/**
 * How a reported value relates to the true one: above it, below it or equal.
 */
public enum HeightReference {
	ABOVE, BELOW, ACTUAL
}
