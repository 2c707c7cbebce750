/*
 * Unit tests of the common model that need no Android runtime: FlightData's status, matching, diff
 * and encodings; FDCoDec's text round trip, midnight rules and HTML; the Budapest date helpers in
 * Utils; and SimpleDB item names. flight builds each FlightData through its setters with terminal
 * 2B. decodeArrivals encodes and decodes arrivals beside one fixed departure, so the rules applied
 * while decoding can be read off the result.
 */
package hu.jaltazo.android.budflights.common;

import static org.junit.Assert.*;

import hu.jaltazo.android.budflights.common.FlightData.Kind;
import hu.jaltazo.android.budflights.common.FlightData.Status;
import hu.jaltazo.android.budflights.common.FlightData.TimeStatus;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CommonTest {

	static FlightData flight(Kind kind, String number, String city, String planned, String expected, String status) {
		FlightData fd = new FlightData(kind);
		fd.setFlight(number);
		fd.setCity(city);
		fd.setPlannedTime(planned);
		fd.setExpectedTime(expected);
		fd.setTerminal("2B");
		fd.setStatus(status);
		return fd;
	}

	private static List<FlightData> decodeArrivals(FlightData... arrivals) {
		List<FlightData> departures = Arrays.asList(flight(Kind.DEPARTING, "W62331", "Rome", "06:45", "06:50", ""));
		FDCoDec decoder = new FDCoDec(new FDCoDec(Arrays.asList(arrivals), departures).encodeAsText());
		assertTrue(decoder.decodeAsText());
		return decoder.getArrivals();
	}

	@Test
	public void fdCoDecRoundTripKeepsFlightsAndWritesCodeSharesAsTheirNumber() {
		List<FlightData> arrivals = Arrays.asList(flight(Kind.ARRIVING, "W62332", "Barcelona", "06:05", "05:58", "Landed"),
				flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:40", "Delayed"),
				flight(Kind.ARRIVING, "LH1338", "Frankfurt", "11:00", "", "Cancelled"));
		List<FlightData> departures = Arrays.asList(flight(Kind.DEPARTING, "LH1339", "Frankfurt", "08:25", "08:40", "Departed"),
				flight(Kind.DEPARTING, "AC9101", "Frankfurt", "08:25", "08:40", "Departed"));
		String encoded = new FDCoDec(arrivals, departures).encodeAsText();
		// AC9101 shares LH1339's city and times, so it is written as only its number between !
		// marks, yet it still decodes equal to the original.
		assertTrue(encoded.endsWith("!AC9101!"));

		FDCoDec decoder = new FDCoDec(encoded);
		assertTrue(decoder.decodeAsText());
		assertEquals(arrivals, decoder.getArrivals());
		assertEquals(departures, decoder.getDepartures());
		assertEquals(Status.Cancelled, decoder.getArrivals().get(2).getStatus());
		// Differences are expected minus planned: 05:58 - 06:05 = -00:07 and 10:40 - 10:15 =
		// +00:25. A missing expected time gives "", and the code share takes its partner's times,
		// 08:40 - 08:25 = +00:15.
		assertEquals("-00:07", decoder.getArrivals().get(0).getTimeDifference());
		assertEquals("+00:25", decoder.getArrivals().get(1).getTimeDifference());
		assertEquals("", decoder.getArrivals().get(2).getTimeDifference());
		assertEquals(Status.Departed, decoder.getDepartures().get(1).getStatus());
		assertEquals("+00:15", decoder.getDepartures().get(1).getTimeDifference());
		// a day without departures ends in its separator
		FDCoDec noDepartures = new FDCoDec(new FDCoDec(arrivals, Arrays.<FlightData>asList()).encodeAsText());
		assertTrue(noDepartures.decodeAsText());
		assertEquals(arrivals, noDepartures.getArrivals());
		assertTrue(noDepartures.getDepartures().isEmpty());
	}

	@Test
	public void fdCoDecMidnightRules() {
		// a list that opens after 09:00 starts with the day before; each drop in planned time is a midnight
		List<FlightData> night = decodeArrivals(flight(Kind.ARRIVING, "W6101", "Rome", "23:00", "01:00", "Delayed"),
				flight(Kind.ARRIVING, "W6102", "Rome", "06:00", "06:10", ""),
				flight(Kind.ARRIVING, "W6103", "Rome", "00:10", "23:50", ""));
		// The list opens at 23:00, so this flight belongs to the day before, and 01:00 falls after
		// midnight: +02:00.
		assertEquals(TimeStatus.DelayedFromDayBefore, night.get(0).getTimeStatus());
		assertEquals("+02:00", night.get(0).getTimeDifference());
		// 06:00 is a drop from 23:00, which is one midnight, so this flight is on the actual day
		// and 06:10 is +00:10.
		assertEquals(TimeStatus.ActualDay, night.get(1).getTimeStatus());
		assertEquals("+00:10", night.get(1).getTimeDifference());
		// 00:10 drops again, onto the day after, so 23:50 is the evening before it and the flight
		// is 20 minutes early.
		assertEquals(TimeStatus.EarlyFromDayAfter, night.get(2).getTimeStatus());
		assertEquals("-00:20", night.get(2).getTimeDifference());
		// within the day, an expected time past midnight is late, not early
		List<FlightData> day = decodeArrivals(flight(Kind.ARRIVING, "W6104", "Rome", "06:00", "06:00", ""),
				flight(Kind.ARRIVING, "W6105", "Rome", "23:50", "00:20", "Delayed"));
		// A zero difference carries the minus sign.
		assertEquals("-00:00", day.get(0).getTimeDifference());
		// With no drop in planned time, 00:20 after 23:50 counts as 30 minutes late.
		assertEquals("+00:30", day.get(1).getTimeDifference());
	}

	@Test
	public void fdCoDecRefusesMalformedTextAndWritesHtml() {
		FDCoDec broken = new FDCoDec("London%W62201|0|267|280|2B|2");
		// Malformed text fails to decode and leaves arrivals null; a null text also fails instead
		// of throwing.
		assertFalse(broken.decodeAsText());
		assertNull(broken.getArrivals());
		assertFalse(new FDCoDec((String) null).decodeAsText());
		// No arrivals give the empty-list placeholder. Cells run number, city, planned, expected,
		// terminal and status, and a missing status gives an empty cell.
		assertEquals("<html><body><table>empty list</table></body></html>", broken.encodeArrivalsAsHTML());
		FDCoDec html = new FDCoDec(Arrays.asList(flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:40", "")), null);
		assertEquals("<html><body><table><tr><td>W62201</td><td>London</td><td>10:15</td><td>10:40</td><td>2B</td>"
				+ "<td></td></tr></table></body></html>", html.encodeArrivalsAsHTML());
	}

	@Test
	public void airlinesAreLookedUpByThreeThenTwoLetters() {
		// Three-letter prefixes are tried before two-letter ones, and an unknown code comes back
		// as its two letters.
		assertEquals("easyJet", flight(Kind.ARRIVING, "EZY1234", "", "", "", "").getAirline());
		assertEquals("RyanAir", flight(Kind.ARRIVING, "FR123", "", "", "", "").getAirline());
		assertEquals("XX", flight(Kind.ARRIVING, "XX99", "", "", "", "").getAirline());
	}

	@Test
	public void diffReportsNewTimesAndStatusesOfFlightsNotLanded() {
		FlightData old = flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:15", "");
		assertNull(old.diff(flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:15", "")));
		Map<String, String> diff = old.diff(flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:40", "Delayed"));
		// A change gives the new expected time, flight and status under e, f and s.
		assertEquals("{e=10:40, f=W62201, s=Delayed}", String.valueOf(diff));
		// a flight of the day before that changed nothing gives no diff
		FlightData lastNight = flight(Kind.ARRIVING, "W62209", "London", "23:30", "00:25", "Delayed");
		assertNull(lastNight.diff(flight(Kind.ARRIVING, "W62209", "London", "23:30", "00:25", "Delayed")));
		// When last night's flight lands, only the flight, the new status and a yesterday marker
		// are sent, with no e.
		assertEquals("{f=W62209, s=Landed, yesterday= }",
				String.valueOf(lastNight.diff(flight(Kind.ARRIVING, "W62209", "London", "23:30", "00:25", "Landed"))));
		FlightData landed = flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:40", "Landed");
		assertNull(landed.diff(flight(Kind.ARRIVING, "W62201", "London", "10:15", "11:40", "Delayed")));
	}

	@Test
	public void flightRules() {
		// As these cases show, a flight is of the day before when it is planned late in the
		// evening and expected after midnight, whatever its status, or when it is expected earlier
		// than planned, but only if Delayed.
		assertTrue(flight(Kind.ARRIVING, "W6100", "London", "23:30", "00:40", "").isYesterdays());
		assertTrue(flight(Kind.ARRIVING, "W6100", "London", "10:40", "10:15", "Delayed").isYesterdays());
		assertFalse(flight(Kind.ARRIVING, "W6100", "London", "10:40", "10:15", "").isYesterdays());
		assertFalse(flight(Kind.ARRIVING, "W6100", "London", "10:15", "10:40", "Delayed").isYesterdays());

		FlightData london = flight(Kind.ARRIVING, "W62201", "London", "10:15", "10:40", "");
		// Matching ignores case and covers the city, the airline name and a flight-number prefix,
		// but only from the start of each, so ON fails.
		assertTrue(london.isMatch("LON") && london.isMatch("WIZZ") && london.isMatch("W622"));
		assertFalse(london.isMatch("ON"));
		assertTrue(london.isCodeShare(flight(Kind.ARRIVING, "BA100", "London", "10:15", "10:40", "")));
		// A code share needs the same city and times, so an expected time five minutes off breaks
		// it.
		assertFalse(london.isCodeShare(flight(Kind.ARRIVING, "BA100", "London", "10:15", "10:45", "")));

		// Status words are parsed ignoring case; an unknown word falls back to NotScheduled, whose
		// status text is empty.
		london.setStatus("dElAyEd");
		assertEquals(Status.Delayed, london.getStatus());
		london.setStatus("boarding");
		assertEquals(Status.NotScheduled, london.getStatus());
		assertEquals("", london.getStatusText());
		assertEquals("W62201|London|10:15|10:40|2B|4!", london.toTextEncoded());
		assertEquals("<fd><f>W62201</f><c>London</c><p>10:15</p><e>10:40</e><t>2B</t><s></s></fd>", london.toXML());
	}

	@Test
	public void budapestDatesAndTimes() {
		// Only HH:MM is read: 13*60+45 = 825, while a one-digit hour or null gives 0.
		assertEquals(825, Utils.stringToMinute("13:45"));
		assertEquals(0, Utils.stringToMinute("9:45"));
		assertEquals(0, Utils.stringToMinute(null));
		// Works on the three-character day of year: 100 gives " 99", and day 1 wraps to 365 or
		// 366.
		assertEquals(" 99", Utils.getYesterday("100"));
		assertTrue(Arrays.asList("365", "366").contains(Utils.getYesterday("  1")));
		DateTimeFormatter full = DateTimeFormatter.BASIC_ISO_DATE;
		LocalDate today = LocalDate.parse(Utils.getFullDateForBudapest(), full);
		assertEquals(today.plusDays(1), LocalDate.parse(Utils.getFullTomorrowForBudapest(), full));
		assertEquals(today.minusDays(1), LocalDate.parse(Utils.getFullYesterdayForBudapest(), full));
		assertEquals(String.format("%3d", today.getDayOfYear()), Utils.getDateForBudapest());
	}

	@Test
	public void simpleDBItemNamesSplitBackIntoTheirParts() {
		String name = SimpleDBCommons.generateItemName("W6|1", "regid", "350");
		// Day, id and flight are joined by |. Splitting stops after two bars, so a | inside the
		// flight number survives.
		assertEquals("350|regid|W6|1", name);
		assertArrayEquals(new String[] { "350", "regid", "W6|1" }, SimpleDBCommons.splitItemName(name));
	}
}
