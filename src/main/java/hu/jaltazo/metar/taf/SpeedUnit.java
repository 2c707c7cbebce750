/*
 * The single unit in which a Wind gives both its speed and its gust.
 */
package hu.jaltazo.metar.taf;

/**
 * Unit of a wind speed.
 */
public enum SpeedUnit {
	KT, MPS, KPH
}
