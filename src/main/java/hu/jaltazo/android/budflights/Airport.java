/*
 * Holds one airport's three names, ICAO and IATA codes, coordinate, country code and timezone ID,
 * all set once in the constructor from a CSV row parsed by Airports. getName chooses which name to
 * show.
 */
package hu.jaltazo.android.budflights;

import java.util.Locale;

public class Airport {

    /**
     * Read once when the class loads, so a later change of the default locale does not affect
     * getName.
     */
    private static boolean HU_LOCALE_SET = "HU".equals(Locale.getDefault().getCountry());

    private String budName;
    private String displayName;
    private String huName;
    private String icaoCode;
    private String iataCode;
    private Geo.Coord coordinate;
    private String countryCode;
    private String timezone;

    public Airport(String budName, String displayName, String huName, String icaoCode, String iataCode,
	    Geo.Coord coordinate, String countryCode, String timezone) {
	this.budName = budName;
	this.displayName = displayName;
	this.huName = huName;
	this.icaoCode = icaoCode;
	this.iataCode = iataCode;
	this.coordinate = coordinate;
	this.countryCode = countryCode;
	this.timezone = timezone;
    }

    public String getBUDName() {
	return budName;
    }

    public String getCountryCode() {
	return countryCode;
    }

    public String getIATACode() {
	return iataCode;
    }

    public String getICAOCode() {
	return icaoCode;
    }

    public String getName() {
	// A Hungarian locale with a non-empty huName shows huName; otherwise displayName is shown,
	// falling back to budName when displayName is empty. For example, on a non-Hungarian device
	// with displayName "" and budName "Budapest" this returns "Budapest".
	return HU_LOCALE_SET && !"".equals(huName) ? huName : "".equals(displayName) ? budName : displayName;
    }

    public Geo.Coord getPosition() {
	return coordinate;
    }

    public String getTimezoneID() {
	return timezone;
    }

}
