/*
 * Shared string constants: request paths, request parameter names and one response text, all
 * public, static and final.
 */
package hu.jaltazo.android.budflights.common;

/**
 * The class has no methods or instance state, so it is only referenced through its static fields.
 */
public class BUDConstants {
	// Request paths
	public static final String PATH_FLIGHTDATA = "/flightdata";
	public static final String PATH_FLIGHTDATA_YESTERDAY = "/flightdatayesterday";
	public static final String PATH_FLIGHTDATA_TOMORROW = "/flightdatatomorrow";
	public static final String PATH_METAR = "/metar";
	public static final String PATH_REGISTER = "/register";
	public static final String PATH_REREGISTER = "/reregister";
	public static final String PATH_UNREGISTER = "/unregister";
	public static final String PATH_ADDTOWATCH = "/addtowatch";
	public static final String PATH_REMOVEWATCHED = "/removewatched";
	public static final String PATH_ARRIVAL = "/arrival";
	public static final String PATH_DEPARTURE = "/departure";

	// Parameter names
	public static final String PARAM_REGID = "regId";
	public static final String PARAM_OLDREGID = "oldRegId";
	public static final String PARAM_ICAOCODE = "icao";
	public static final String PARAM_FLIGHT = "flight";

	// Response codes
	public static final String RESPONSE_MALFORMED_URL = "Malformed URL";
}
