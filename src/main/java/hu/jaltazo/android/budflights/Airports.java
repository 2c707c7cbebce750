/*
 * Lazily parses the airports.csv asset into a static map keyed by the first column when get is
 * first called, and answers later lookups from that map. Each row with at least 13 comma-separated
 * fields becomes an Airport. Its coordinate is built from six integer columns and, when a drawable
 * named flag_<country code> exists, from that flag's resource ID as well. The map is static, so
 * every caller shares the same loaded airports.
 */
package hu.jaltazo.android.budflights;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Airports {

    private static Map<String, Airport> airports = new HashMap<String, Airport>();

    public static Airport get(Context applicationContext, String budName) {
	// An empty map triggers a load, so a CSV that yields no rows is reread on every call.
	if (airports == null || airports.size() == 0) {
	    load(applicationContext);
	}
	return airports.get(budName);
    }

    private static void load(Context applicationContext) {
	if (airports == null) {
	    airports = new HashMap<String, Airport>();
	}
	if (airports.size() == 0) {
	    InputStream is;
	    try {
		is = applicationContext.getAssets().open("airports.csv");
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line;
		String[] tmpAirportParams = null;
		int countryFlagResourceID = 0;
		Geo.Coord coord;
		Airport airport;
		while ((line = reader.readLine()) != null) {
		    // String.split drops trailing empty fields, so a row whose last columns are blank
		    // counts fewer than 13 fields and is skipped.
		    tmpAirportParams = line.split(",");
		    if (tmpAirportParams.length < 13) {
			continue;
		    }

		    if (tmpAirportParams[11] == null && "".equals(tmpAirportParams[11])) {
			countryFlagResourceID = 0;
		    } else {
			// getIdentifier returns 0 when no drawable named flag_<code> exists, which selects the
			// coordinate constructor without a flag below.
			countryFlagResourceID = applicationContext.getResources().getIdentifier(
				"flag_" + tmpAirportParams[11], "drawable", applicationContext.getPackageName());
		    }

		    if (countryFlagResourceID != 0) {
			// Columns 5 to 10 must be integers: parseInt throws NumberFormatException, which the
			// IOException handler does not catch.
			coord = new Geo.Coord(Integer.parseInt(tmpAirportParams[5]),
				Integer.parseInt(tmpAirportParams[6]), Integer.parseInt(tmpAirportParams[7]),
				Integer.parseInt(tmpAirportParams[8]), Integer.parseInt(tmpAirportParams[9]),
				Integer.parseInt(tmpAirportParams[10]), countryFlagResourceID);
		    } else {
			coord = new Geo.Coord(Integer.parseInt(tmpAirportParams[5]),
				Integer.parseInt(tmpAirportParams[6]), Integer.parseInt(tmpAirportParams[7]),
				Integer.parseInt(tmpAirportParams[8]), Integer.parseInt(tmpAirportParams[9]),
				Integer.parseInt(tmpAirportParams[10]));
		    }
		    airport = new Airport(tmpAirportParams[0], tmpAirportParams[1], tmpAirportParams[2],
			    tmpAirportParams[3], tmpAirportParams[4], coord, tmpAirportParams[11],
			    tmpAirportParams[12]);
		    // A repeated first-column key replaces the airport from the earlier row.
		    airports.put(tmpAirportParams[0], airport);
		}

		is.close();
	    } catch (IOException e) {

	    }
	}
    }

}
