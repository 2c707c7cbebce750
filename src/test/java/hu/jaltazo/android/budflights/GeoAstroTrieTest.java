/*
 * Checks the pure helpers Geo, Astro and Trie without a Robolectric runner. Geo's distance for
 * Luton is the figure the detail and map screens show. Its route is built from repeated
 * great-circle midpoints. Astro's Julian day, declination and terminator helpers are checked
 * against known values. Trie is checked for exact lookups and prefix lookups.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;

import com.google.android.maps.GeoPoint;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class GeoAstroTrieTest {
	private static final Geo.Coord LUTON = new Geo.Coord(51, 52, 29, 0, -22, -7);

	@Test
	public void distancesAndFlightTimes() {
		assertEquals(1491, (int) Geo.distance(LUTON));
		// A null position gives a distance of 0 rather than an exception.
		assertEquals(0, (int) Geo.distance(null));
		// duration grows with distance but not in proportion: 600 gives 80, 834 gives 105 and 8000
		// gives 618, while 0 gives 0.
		assertEquals(105, Geo.duration(834));
		assertEquals(80, Geo.duration(600));
		assertEquals(618, Geo.duration(8000));
		assertEquals(0, Geo.duration(0));
	}

	@Test
	public void routesRunThroughGreatCircleMidpoints() {
		GeoPoint mid = Geo.midpoint(new GeoPoint(0, 0), new GeoPoint(0, 90000000));
		assertEquals(0, mid.getLatitudeE6());
		// Allows one unit of E6 rounding in the longitude.
		assertEquals(45000000, mid.getLongitudeE6(), 1);
		GeoPoint start = Geo.BUD_POSITION.asGeoPoint();
		GeoPoint end = LUTON.asGeoPoint();
		GeoPoint[] route = Geo.calcRoute(start, end);
		// 17 points form 16 segments. The two ends are the very objects passed in, and route[8]
		// has the latitude of a single midpoint of the ends.
		assertEquals(17, route.length);
		assertSame(start, route[0]);
		assertSame(end, route[16]);
		GeoPoint middle = Geo.midpoint(start, end);
		assertEquals(middle.getLatitudeE6(), route[8].getLatitudeE6());
		// the great circle bends north of the straight line between the ends
		assertTrue(middle.getLatitudeE6() > (start.getLatitudeE6() + end.getLatitudeE6()) / 2);
	}

	@Test
	public void sunAndTerminator() {
		// Months are zero-based, as in Calendar, so this pair spans a leap day and differs by
		// exactly one day.
		assertEquals(1.0, Astro.toJulian(2024, 2, 1, 0, 0) - Astro.toJulian(2024, 1, 29, 0, 0), 0);
		assertEquals(0.5, Astro.toJulian(2000, 0, 1, 12, 0) - Astro.toJulian(2000, 0, 1, 0, 0), 1e-9);
		// the Gregorian reform: 15 October 1582 follows 4 October
		assertEquals(1.0, Astro.toJulian(1582, 9, 15, 0, 0) - Astro.toJulian(1582, 9, 4, 0, 0), 0);
		// Days of year 172 and 355 fall near the solstices and give plus and minus 23.44 degrees
		// within 0.2; day 80 is within one degree of zero.
		assertEquals(23.44, Astro.sunDeclination(172), 0.2);
		assertEquals(-23.44, Astro.sunDeclination(355), 0.2);
		assertEquals(0.0, Astro.sunDeclination(80), 1.0);
		// calcTerminator(23.44, 0) gives -(90 - 23.44) = -66.56.
		assertEquals(-66.56, Astro.calcTerminator(23.44, 0), 0.01);
		// The hour angle depends on the current clock, so only its range of 0 to 360 is checked.
		double hourAngle = Astro.sunHourAngle();
		assertTrue(hourAngle >= 0 && hourAngle <= 360);
	}

	@Test
	public void triePrefixLookUp() {
		Trie<Integer> trie = new Trie<Integer>();
		trie.add("LON", 1);
		trie.add("LONDON", 2);
		trie.add("LOS", 3);
		// Adding the same key twice keeps both values.
		trie.add("LON", 4);
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 4)), trie.get("LON"));
		// get matches exact keys only, so a prefix that is not itself a key gives null.
		assertNull(trie.get("LO"));
		// getAllAlternatives collects the values of every key that starts with the prefix, and
		// gives an empty collection when no key does.
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4)), new HashSet<Integer>(trie.getAllAlternatives("LO")));
		assertTrue(trie.getAllAlternatives("X").isEmpty());
	}
}
