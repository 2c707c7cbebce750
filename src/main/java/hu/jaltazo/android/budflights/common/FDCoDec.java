/*
 * Converts flight lists to and from a compact text form, and renders arrivals as an HTML table.
 * The text has three sections joined by '%': city names joined by '!', then arrivals, then
 * departures, with each flight ending in '!'. Within a flight, '|' separates the flight number,
 * city index, planned and expected times as hex minutes, terminal and status ordinal. A code-share
 * flight keeps only its number and takes everything else from the flight before it. Construct with
 * lists and call encodeAsText, or construct with the text and call decodeAsText before reading the
 * lists.
 */
package hu.jaltazo.android.budflights.common;

import hu.jaltazo.android.budflights.common.FlightData.Kind;
import hu.jaltazo.android.budflights.common.FlightData.TimeStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FDCoDec {
	private static final String FIELD_SEPARATOR = "|";
	private static final String DATA_SEPARATOR = "%";
	/**
	 * '|' is a regex metacharacter, so parseText escapes it before splitting, while '%' and '!'
	 * work as plain regex literals.
	 */
	private static final String ITEM_SEPARATOR = "!";

	private List<FlightData> arrivals;
	private List<FlightData> departures;
	/**
	 * Set only by the text constructor; the lists stay null there until decodeAsText succeeds.
	 */
	private String encoded;

	public FDCoDec(String encoded) {
		this.encoded = encoded;
	}

	public FDCoDec(List<FlightData> arrivals, List<FlightData> departures) {
		this.arrivals = arrivals;
		this.departures = departures;
	}

	/**
	 * Writes one item per flight, each ended by '!', and a flight that isCodeShare of the one
	 * before it is written as its number only. The city becomes its dictionary index and both
	 * times become hex minutes, so dict must hold every city in the list.
	 */
	private void addListTextEncoded(StringBuilder sb,
					List<FlightData> list,
					Map<String, Integer> dict) {
		FlightData prev = null;
		
		for(FlightData fd : list) {
			if(fd.isCodeShare(prev)) {
				sb.append(fd.getFlight());
			} else {
				sb.append(fd.getFlight()).append(FIELD_SEPARATOR);
				sb.append(dict.get(fd.getCity())).append(FIELD_SEPARATOR);
				sb.append(encodeTime(fd.getPlannedTime())).append(FIELD_SEPARATOR);
				sb.append(encodeTime(fd.getExpectedTime())).append(FIELD_SEPARATOR);
				sb.append(fd.getTerminal()).append(FIELD_SEPARATOR);
				sb.append(fd.getStatus().ordinal());
			}
			sb.append(ITEM_SEPARATOR);
			prev = fd;
		}
	}
	
	/**
	 * Gives each new city the next free index, dict.size(), so indices run 0..n-1 in order of
	 * first appearance, arrivals before departures, whatever the map's key order; a repeated city
	 * keeps its first index.
	 */
	private void addToDictionary(Map<String, Integer> dict, List<FlightData> list) {
		for(FlightData fd : list) {
			if(dict.get(fd.getCity()) == null) {
				dict.put(fd.getCity(), dict.size());
			}
		}
	}
	
	private Map<String, Integer> buildDictionary() {
		// Collect cities in a TreeMap (in alphabetical order)
		Map<String, Integer> dict = new TreeMap<String, Integer>();
		
		addToDictionary(dict, arrivals);
		addToDictionary(dict, departures);
		
		return dict;
	}
	
	/**
	 * Returns the signed hh:mm gap between expected and planned minutes, or an empty string if
	 * either is -1 (missing). For example, planned 23:50 (1430) and expected 00:20 (20) on
	 * ActualDay give -1410, which is below -500, so 1440 is added: 30, shown as '+00:30'.
	 */
	private String calcDifference(int planned, int expected, TimeStatus status) {
		// Calculate the difference of the two times
		// Take into account where the expected time falls: can be overnight
		String diffStr = "";
		int min;
		
		if(planned >= 0 && expected >= 0) {
			switch(status) {
			case ActualDay:
				min = (expected - planned);
				if(min < -500 && planned > expected) {
					min += 1440;
				}
				break;
			case DelayedFromDayBefore:
				// Expected falls on the next day: planned 23:00 (1380) and expected 01:00 (60)
				// give 60 + 1440 - 1380 = 120, shown as '+02:00'.
				min = (expected + 24 * 60) - planned;
				break;
			case EarlyFromDayAfter:
				// Planned falls on the next day: planned 00:10 (10) and expected 23:50 (1430) give
				// 1430 - 1450 = -20, shown as '-00:20'.
				min = expected - (planned + 24 * 60);
				break;
			default:
				min = 0;
			}
			
			// Only a positive gap gets '+'; every other value gets '-'.
			boolean isLate = (min > 0);
			min = Math.abs(min);
			diffStr = String.format(isLate ? "+%02d:%02d" : "-%02d:%02d", min / 60, min % 60);
		}
		
		return diffStr;
	}
	
	private int decodeMinutes(String time) {
		// Times travel as hex minutes after midnight: '311' is 785, which formatMinutes shows as
		// 13:05, and an empty field gives -1.
		return "".equals(time) ? -1 : Integer.parseInt(time, 16);
	}
	
	private String encodeTime(String t) {
		return "".equals(t) ? "" : Integer.toHexString(Utils.stringToMinute(t));
	}
	
	private String formatMinutes(int minutes) {
		return minutes < 0 ? "" : String.format("%02d:%02d", minutes / 60, minutes % 60);
	}
	
	/**
	 * Turns one section into FlightData of the given kind. planned, expected and status carry over
	 * between items, so a code-share item, which has no time fields, reuses the previous flight's
	 * planned time. A drop in planned time is read as passing midnight.
	 */
	private List<FlightData> parseText(String text,
									   Kind kind,
										String[] dict) {
		int planned = 0;
		int expected = 0;
		int lastPlanned = Integer.MAX_VALUE;
		
		List<FlightData> list = new ArrayList<FlightData>();
		String[] items = text.split(ITEM_SEPARATOR);
		TimeStatus status = TimeStatus.ActualDay;
		FlightData fd;
		FlightData lastFD = null;
		String[] fields;
		
		for(String s : items) {
			// Split item to fields
			if(s.length() == 0) {
				continue;
			}
			fields = s.split("\\" + FIELD_SEPARATOR);
			
			fd = new FlightData(kind);
			for(int i = 0; i < fields.length; i++) {
				switch(i) {
				case 0:
					// Flight ID
					fd.setFlight(fields[i]);
					break;
				case 1:
					// City
					fd.setCity(dict[Integer.parseInt(fields[i])]);
					break;
				case 2:
					// Planned
					planned = decodeMinutes(fields[i]);
					fd.setPlannedTime(formatMinutes(planned));
					break;
				case 3:
					// Expected
					expected = decodeMinutes(fields[i]);
					fd.setExpectedTime(formatMinutes(expected));

					break;
				case 4:
					// Terminal
					fd.setTerminal(fields[i]);
					break;
				case 5:
					// Status
					try {
						fd.setStatus(Integer.parseInt(fields[i]));
					} catch(NumberFormatException e) {
						;
					}
					break;
				default:
					;
				}
			}
			// A single field marks a code share, and it reads lastFD, so a section must not start
			// with one.
			if(fields.length == 1) {
				// Code share: copy the data of the previous flight
				fd.setCity(lastFD.getCity());
				fd.setPlannedTime(lastFD.getPlannedTime());
				fd.setExpectedTime(lastFD.getExpectedTime());
				fd.setTerminal(lastFD.getTerminal());
				fd.setStatus(lastFD.getStatus().ordinal());
				fd.setTimeDifference(lastFD.getTimeDifference());
			}
			
			// Set times
			if(list.size() == 0) {
				// A first planned time after 09:00 (540) means the list opens with the previous
				// day's late flights. Later, each drop marks midnight, so 23:30, 00:10, ...,
				// 23:55, 00:05 gives Delayed, Actual, ..., Actual, Early.
				if(planned > 9 * 60) {
					status = TimeStatus.DelayedFromDayBefore;
				}
			} else {
				if(planned < lastPlanned &&
						status == TimeStatus.DelayedFromDayBefore) {
					status = TimeStatus.ActualDay;
				} else if(planned < lastPlanned &&
						status == TimeStatus.ActualDay) {
					status = TimeStatus.EarlyFromDayAfter;
				}
			}

			// Calculate difference
			fd.setTimeDifference(calcDifference(planned, expected, status));
		
			fd.setTimeStatus(status);
			list.add(fd);

			lastPlanned = planned;
			lastFD = fd;
		}
		
		return list;
	}
	
	public boolean decodeAsText() {
		String[] sections;
		String[] dict;
		boolean ok = false;
		
		if(encoded != null && encoded.length() != 0) {
			// The limit -1 keeps an empty last section, such as a day without departures.
			sections = encoded.split(DATA_SEPARATOR, -1);
			// Any count other than three sections returns false and leaves the lists unchanged.
			if(sections.length == 3) {
				// Parse dictionary, arrivals, departures
				dict = sections[0].split(ITEM_SEPARATOR);
				arrivals = parseText(sections[1],
						Kind.ARRIVING,
						dict);
				departures = parseText(sections[2],
						Kind.DEPARTING,
						dict);
				
				ok = true;
			}
		}
		
		return ok;
	}
	
	public String encodeArrivalsAsHTML() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<html><body><table>");
		if(arrivals != null) {
			for(FlightData fd : arrivals) {
				sb.append(fd.toHTML());
			}
		} else {
			// When arrivals were neither supplied nor decoded, the table holds only this text.
			sb.append("empty list");
		}
		sb.append("</table></body></html>");
		
		return sb.toString();
	}
	
	/**
	 * Needs both lists set, as by the list constructor. For example, it yields
	 * 'Paris%X1|0|311|320|2|1!X2!%' for one arrival plus its code share and no departures.
	 */
	public String encodeAsText() {
		StringBuilder sb = new StringBuilder();
		String[] dict;

		// Assemble cities into a string
		Map<String, Integer> map = buildDictionary();
		dict = new String[map.size()];
		for(Map.Entry<String, Integer> e : map.entrySet()) {
			// Indices from addToDictionary run 0..n-1 with no gaps, so this fills every slot and
			// orders the names by index.
			dict[e.getValue()] = e.getKey();
		}
		for(int idx = 0; idx < dict.length; idx++) {
			sb.append(dict[idx]);
			// Unlike flight items, the last city gets no trailing separator.
			if(idx < dict.length - 1) {
				sb.append(ITEM_SEPARATOR);
			}
		}
		sb.append(DATA_SEPARATOR);
		
		// Arrivals, then departures
		addListTextEncoded(sb, arrivals, map);
		sb.append(DATA_SEPARATOR);
		addListTextEncoded(sb, departures, map);
		
		return sb.toString();
	}

	public List<FlightData> getArrivals() {
		return arrivals;
	}

	public List<FlightData> getDepartures() {
		return departures;
	}

}
