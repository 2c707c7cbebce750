/*
 * Lists the cloud types that a ForecastElement can pair with its layer.
 */
package hu.jaltazo.metar.taf;

/**
 * Convective cloud type reported after a layer's height.
 */
public enum CloudType {
	CUMULONIMBUS, TOWERING_CUMULUS, UNDEFINED
}
