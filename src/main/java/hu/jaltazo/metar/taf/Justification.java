/*
 * Three runway sides, listed in left-to-right order.
 */
package hu.jaltazo.metar.taf;

/**
 * Runway side a group refers to.
 */
public enum Justification {
	LEFT, CENTER, RIGHT
}
