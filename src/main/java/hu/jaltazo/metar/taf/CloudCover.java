/*
 * Names the four cloud amounts a CloudLayer can carry, from least to most.
 */
package hu.jaltazo.metar.taf;

/**
 * Cloud amount of a layer: FEW, SCT, BKN or OVC.
 */
public enum CloudCover {
	FEW, SCATTERED, BROKEN, OVERCAST
}
