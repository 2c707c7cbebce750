/*
 * Holds one arrival or departure row as mostly string fields and turns it into a change map, a
 * code-share test, a search match and three output formats (XML, an HTML table row, and delimited
 * text). The airline name is derived from the flight number when it is set: a three-letter prefix
 * is looked up in one static table, then a two-letter prefix in another, and the two-letter code
 * itself is the fallback. Status can be set either from its enum ordinal, which is what the text
 * encoding writes, or from its case-insensitive name, which is what XML and HTML output carry.
 */
package hu.jaltazo.android.budflights.common;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("serial")
public class FlightData {
	/**
	 * Checked first with the flight's three-character prefix. Both tables are static, built once
	 * and shared by every instance.
	 */
	private static final Map<String, String> ICAOAirlineCodes = new ICAOCodes();
	private static final Map<String, String> IATAAirlineCodes = new IATACodes();
	
	public static final String FLIGHTDATA_TAG = "fd";
	public static final String FLIGHTNUM_TAG = "f";
	public static final String CITY_TAG = "c";
	public static final String PLANNEDTIME_TAG = "p";
	public static final String EXPECTEDTIME_TAG = "e";
	public static final String TERMINAL_TAG = "t";
	public static final String STATUS_TAG = "s";
	
	public static final String TR_TAG = "tr";
	public static final String TD_TAG = "td";
	
	public static final String FIELD_SEPARATOR = "|";
	public static final String ITEM_SEPARATOR = "!";

	public static enum Kind {ARRIVING, DEPARTING}
	public static enum Status {Landed, Departed, Delayed, Cancelled, NotScheduled};
	public static enum TimeStatus {DelayedFromDayBefore, ActualDay, EarlyFromDayAfter};
	/**
	 * Cached so setStatus(int) can index by ordinal. Text written by toTextEncoded stores
	 * ordinals, so reordering the Status constants changes how stored text is read back.
	 */
	private static Status[] STATUSVALUES = Status.values();
	
	private String flight = ""; //flight number & airline
	private String city = ""; //origin or destination
	private String plannedTime = ""; //time stated in timetable
	private String expectedTime = ""; //time adjusted with new info
	private String terminal = "";
	private Status status = Status.NotScheduled;
	private boolean watched = false;
	private String airline = "";
	private String tDiff = "";
	private Kind kind;
	private String displayName;
	private TimeStatus timeStatus;
	
	/**
	 * Writes <key>value</key> with the value as given; a null value appears as the text "null".
	 */
	private static void addXMLEntry(StringBuilder sb, String key, String value) {
		sb.append('<').append(key).append('>').
		append(value).append("</").append(key).append('>');
	}
	
	/**
	 * Needs at least three characters in flight, or substring throws, which is why setFlight skips
	 * empty input. Example: "EZY1234" finds "easyJet" by "EZY"; "W62233" misses "W62", then finds
	 * "WizzAir" by "W6"; "XX100" finds neither and yields "XX".
	 */
	private String lookupAirline() {
		String airline = "";
		if ( flight != null ) {
			String icao = flight.substring(0, 3);
			airline = ICAOAirlineCodes.get(icao);
			if (airline == null) {
				String iata = flight.substring(0, 2);
				airline = IATAAirlineCodes.get(iata);
				if (airline == null) {
					airline = iata; //if no custom name, display the IATA code
				}
			}
		}
		return airline;
	}
	
	/**
	 * Only kind is set here; the string fields start empty, status starts as NotScheduled, and
	 * displayName and timeStatus stay null until set.
	 */
	public FlightData(Kind kind) { this.kind = kind; }
	
	/**
	 * Compares this older snapshot with newData and returns null when this status is Landed or
	 * when nothing changed. The map always holds the flight number and may add a "yesterday"
	 * marker, a new expected time and a new status name. Size 1, or size 2 with the marker, means
	 * no real change. Example: expected time 10:15 becoming 10:40 with the same status gives {e,
	 * f}, two entries without the marker, so it is returned.
	 */
	public Map<String, String> diff(FlightData newData) {
		Map<String, String> ret = null;
		switch (status) {
		case Landed: {
			ret = null;
			break;
		}
		default: {
			Map<String, String> diff = new TreeMap<String, String>();
			diff.put(FLIGHTNUM_TAG, newData.getFlight());
			// Taken from newData alone, so this flag never causes a non-null result by itself.
			if (newData.isYesterdays()) diff.put("yesterday", " ");
			if (!newData.getExpectedTime().equals(getExpectedTime())) diff.put(EXPECTEDTIME_TAG, newData.getExpectedTime());
			if (newData.getStatus() != getStatus()) diff.put(STATUS_TAG, newData.getStatus().name());
			if (diff.size() != 1 && (diff.size() != 2 || !diff.containsKey("yesterday"))) {
				ret = diff;
			}
		}
		}
		return ret;
	}
	
	/**
	 * Leaves out status, displayName, tDiff and timeStatus, so two rows that differ only in status
	 * are equal; hashCode uses the same fields and stays consistent with this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		FlightData other = (FlightData) obj;
		if (airline == null) {
			if (other.airline != null) return false;
		} else if (!airline.equals(other.airline)) return false;
		if (city == null) {
			if (other.city != null) return false;
		} else if (!city.equals(other.city)) return false;
		if (expectedTime == null) {
			if (other.expectedTime != null) return false;
		} else if (!expectedTime.equals(other.expectedTime)) return false;
		if (flight == null) {
			if (other.flight != null) return false;
		} else if (!flight.equals(other.flight)) return false;
		if (kind != other.kind) return false;
		if (plannedTime == null) {
			if (other.plannedTime != null) return false;
		} else if (!plannedTime.equals(other.plannedTime)) return false;
		if (terminal == null) {
			if (other.terminal != null) return false;
		} else if (!terminal.equals(other.terminal)) return false;
		if (watched != other.watched) return false;
		return true;
	}
	public String getAirline() { return airline; }
	public String getCity() { return city; }
	public String getDisplayName() { return displayName; }
	public String getExpectedTime() { return expectedTime; }
	public String getFlight() { return flight; }
	public Kind getKind() { return kind; }
	public String getPlannedTime() { return plannedTime; }
	public Status getStatus() { return status; }
	/**
	 * NotScheduled shows as an empty string; every other status shows as its enum name.
	 */
	public String getStatusText() { 
		String s = "";
		switch (status) {
		case NotScheduled: {
			s = "";
			break;
		}
		default: {
			s = status.name();
			break;
		}
		}
		return s;
	}
	public String getTerminal() { return terminal; }
	public String getTimeDifference() {return tDiff; }
	public TimeStatus getTimeStatus() {return timeStatus;}
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((airline == null) ? 0 : airline.hashCode());
        result = prime * result + ((city == null) ? 0 : city.hashCode());
        result = prime * result + ((expectedTime == null) ? 0 : expectedTime.hashCode());
        result = prime * result + ((flight == null) ? 0 : flight.hashCode());
        result = prime * result + ((kind == null) ? 0 : kind.hashCode());
        result = prime * result + ((plannedTime == null) ? 0 : plannedTime.hashCode());
        result = prime * result + ((terminal == null) ? 0 : terminal.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (watched ? 1231 : 1237);
        return result;
    }
	
	/**
	 * Treats two rows as the same flight under different numbers when planned time, city and
	 * expected time all match; a null argument gives false.
	 */
	public boolean isCodeShare(FlightData f) {
		return (f != null && f.getPlannedTime().equals(getPlannedTime()) &&
				f.getCity().equals(getCity()) && f.getExpectedTime().equals(getExpectedTime()));
	}
	/**
	 * Only the fields are upper-cased, so the caller must pass the filter in upper case for
	 * letters to match. An empty filter matches every row.
	 */
	public boolean isMatch(String filter) {
		return (city.toUpperCase().startsWith(filter) ||
				airline.toUpperCase().startsWith(filter) ||
				flight.toUpperCase().startsWith(filter));
	}
	public boolean isWatched() { return watched; }
	
	/**
	 * Flags an expected time that lies before the planned time, either by more than 300 minutes or
	 * at all while Delayed. Example: planned 23:50 (1430) and expected 00:20 (20) differ by 1410,
	 * so true; planned 10:00 and expected 09:30 give true only when Delayed. A planned time
	 * shorter than five characters counts as 0, so the result is false.
	 */
	public boolean isYesterdays() {
		boolean yesterdays = false;
		if (expectedTime != null && expectedTime.length() >= 5) {
			int planned = Utils.stringToMinute(plannedTime);
			int expected = Utils.stringToMinute(expectedTime);
			if (planned > expected && (planned - expected > 300 || status == Status.Delayed)) {
				yesterdays = true;
			}
		}
		return yesterdays;
	}
	
	public void setCity(String city) { this.city = city; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setExpectedTime(String expectedTime) { this.expectedTime = expectedTime; }
	public void setFlight(String flight) {
		this.flight = flight; 
		// An empty flight number leaves the previously derived airline unchanged.
		if (!"".equals(flight)) {
			this.airline = lookupAirline();
		}
	}
	public void setPlannedTime(String plannedTime) { this.plannedTime = plannedTime; }
	/**
	 * i must be a valid ordinal, or the array index throws.
	 */
	public void setStatus(int i) { status = STATUSVALUES[i]; }
	/**
	 * Matches names ignoring case; null or any unknown text becomes NotScheduled, which is also
	 * what the empty NotScheduled text from toXML and toHTML reads back as.
	 */
	public void setStatus(String status) {
		if (Status.Landed.name().equalsIgnoreCase(status)) {this.status = Status.Landed;}
		else if (Status.Departed.name().equalsIgnoreCase(status)) {this.status = Status.Departed;}
		else if (Status.Delayed.name().equalsIgnoreCase(status)) {this.status = Status.Delayed;}
		else if (Status.Cancelled.name().equalsIgnoreCase(status)) {this.status = Status.Cancelled;}
		else {this.status = Status.NotScheduled;}
	}
	public void setTerminal(String terminal) { this.terminal = terminal; }
	public void setTimeDifference(String tDiff) {this.tDiff = tDiff;}
	public void setTimeStatus(TimeStatus timeStatus) {this.timeStatus = timeStatus;}
	public void setWatched(boolean watched) { this.watched = watched; }
	/**
	 * Six td cells in the same order as toXML.
	 */
	public String toHTML() {
		StringBuilder sb = new StringBuilder();
		
		sb.append('<').append(TR_TAG).append('>');
		
		addXMLEntry(sb, TD_TAG, flight);
		addXMLEntry(sb, TD_TAG, city);
		addXMLEntry(sb, TD_TAG, plannedTime);
		addXMLEntry(sb, TD_TAG, expectedTime);
		addXMLEntry(sb, TD_TAG, terminal);
		addXMLEntry(sb, TD_TAG, getStatusText());
		
		sb.append("</").append(TR_TAG).append('>');
		return sb.toString();
	}

	/**
	 * Fields end with "|", the record ends with "!", and status is written as its ordinal to suit
	 * setStatus(int). Example: "W62233|London|10:15|10:40|2B|2!" for a Delayed flight.
	 */
	public String toTextEncoded() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(this.flight).append(FlightData.FIELD_SEPARATOR);
		sb.append(this.city).append(FlightData.FIELD_SEPARATOR);
		sb.append(this.plannedTime).append(FlightData.FIELD_SEPARATOR);
		sb.append(this.expectedTime).append(FlightData.FIELD_SEPARATOR);
		sb.append(this.terminal).append(FlightData.FIELD_SEPARATOR);
		sb.append(status.ordinal()).append(FlightData.ITEM_SEPARATOR);
		
		return sb.toString();
	}
	/**
	 * Status is written as text, not ordinal, and is empty for NotScheduled.
	 */
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		
		sb.append('<').append(FLIGHTDATA_TAG).append('>');
		addXMLEntry(sb, FLIGHTNUM_TAG, flight);
		addXMLEntry(sb, CITY_TAG, city);
		addXMLEntry(sb, PLANNEDTIME_TAG, plannedTime);
		addXMLEntry(sb, EXPECTEDTIME_TAG, expectedTime);
		addXMLEntry(sb, TERMINAL_TAG, terminal);
		addXMLEntry(sb, STATUS_TAG, getStatusText());
		sb.append("</").append(FLIGHTDATA_TAG).append('>');
		return sb.toString();
	}
	
	/**
	 * Two-letter prefixes, used only when the three-letter table has no match.
	 */
	private static class IATACodes extends HashMap<String, String> {
		private static final long serialVersionUID = -1472198479851120281L;

		IATACodes() {
			put("7O", "Travel Service Hungary");
			put("TP", "TAP Air");
			put("FR", "RyanAir");
			put("W6", "WizzAir");
			put("LH", "Lufthansa");
			put("AC", "Air Canada");
			put("BD", "BMI British Midland");
			put("SN", "Brussels Airlines");
			put("UA", "United Airlines");
			put("US", "US Airways");
			put("KL", "KLM");
			put("DL", "Delta Air Lines");
			put("AB", "Air Berlin");
			put("EY", "Etihad Airways");
			put("OS", "Austrian Airlines");
			put("BA", "British Airways");
			put("AA", "American Airlines");
			put("QF", "Qantas Airways");
			put("IB", "IBERIA");
			put("OK", "CSA Czech Airlines");
			put("LO", "LOT");
			put("RO", "Tarom");
			put("LX", "Swiss");
			put("AF", "Air France");
			put("TK", "Turkish Airlines");
			put("QS", "Travel Service (Cz)");
			put("SU", "Aeroflot");
			put("AY", "Finnair");
			put("TW", "Tway Air");
			put("4U", "Germanwings");
			put("QR", "Qatar Airways");
			put("DY", "Norwegian Air Shuttle");
			put("D8", "Norwegian Air Shuttle");
			put("MS", "Egyptair");
			put("VV", "Aerosvit Airlines");
			put("KF", "Blue1");
			put("AZ", "Alitalia");
			put("ET", "Ethiopian Airlines");
			put("SQ", "Singapore Airlines");
			put("KK", "AtlasJet");
			put("BU", "SAS Norge");
			put("LS", "Jet2");
			put("SX", "Sky Work Airlines");
			put("EI", "Aer Lingus");
			put("LY", "El Al");
			put("OL", "OLT");
			put("BT", "airBaltic");
			put("EN", "Air Dolomiti");
			put("IP", "Iberworld Airlines");
			put("A3", "Aegean Airlines");
			put("HV", "Transavia Airlines");
			put("5O", "Europe Airpost");
			put("KM", "Air Malta");
			put("BJ", "Nouvelair Tunisie");
			put("TU", "TUNISAIR");
			put("HC", "Holidays Czech Airlines");
			put("UT", "UTair Aviation");
			put("U9", "Tatarstan Airlines");
			put("TG", "Thai Airways");
			put("S4", "SATA International");
			put("U6", "Ural Airlines");
			put("EZ", "easyJet");
			put("K2", "EuroLOT");
			put("J2", "Azerbaijan Airlines");
			put("DC", "Golden Air");
			put("BY", "Thomson Airways");
			put("IZ", "Arkia-Israeli Airlines");
			put("JF", "Jetairfly");
			put("I9", "Air Italy");
			put("SM", "Air Cairo");
			put("8Q", "Onur Air");
			put("BE", "Flybe");
			put("YW", "Air Nostrum");
			put("6H", "Israir Arlines");
			put("3R", "Moscovia Airlines");
			put("FV", "Pulkovo Airlines");
			put("7M", "Mistral Air");
			put("SK", "Scandinavian Airlines");
			put("A5", "HOP!");
			put("B2", "Belavia");
			put("CZ", "China Southern");
			put("JU", "Air Serbia");
			put("TO", "Transavia France");
			put("XQ", "SunExpress");
			put("FH", "Freebird");
			put("6D", "Travel Service SK");
			put("PC", "Pegasus");
			put("JL", "Japan Airlines");
			put("VY", "Vueling");
			put("EK", "Emirates");
			put("CX", "Cathay Pacific");
			put("ED", "AirExplore");
			put("KE", "Korean Air");
			put("NE", "Nesma Airlines");
			put("CA", "Air China");
			put("EW", "Eurowings");
			put("HA", "Hainan Ailrlines");
			put("UX", "Air Europa");
			put("C3", "Trade Air");
		}
	}
	
	/**
	 * Three-letter prefixes, consulted before the two-letter table.
	 */
	private static class ICAOCodes extends HashMap<String, String> {
		private static final long serialVersionUID = -1472198479851120281L;

		ICAOCodes() {
			put("EZY", "easyJet");
			put("TWI", "Tailwind Airlines");
			put("BPS", "BASe Airlines");
			put("PVG", "Privilege Styles");
			put("ENT", "Enter Air");
		}
	}
}
