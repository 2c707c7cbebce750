/*
 * Checks storage and lookups that need a Context but no running screen. These are DBHelper's table
 * of watched flights, the Settings defaults and the rotation of splash images, and the airport
 * data that Airports reads from the app's asset.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LocalDataTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void watchedFlightsAreKeptByDateUntilRemoved() {
		DBHelper db = new DBHelper(context);
		// Keys are trimmed on insert, so the padded first key reads back under its unpadded form.
		assertTrue(db.insertWatchedFlight(" 20261216 ", "W62201"));
		assertTrue(db.insertWatchedFlight("20261216", "FR8232"));
		assertTrue(db.insertWatchedFlight("20261215", "LH1339"));
		Map<String, Set<String>> watched = db.readWatchedFlights();
		assertEquals(new HashSet<String>(Arrays.asList("W62201", "FR8232")), watched.get("20261216"));
		// Removal trims its key too, and returns true only when a row was removed; removing the
		// same flight a second time returns false.
		assertTrue(db.removeFlight("20261216 ", "W62201"));
		assertFalse(db.removeFlight("20261216", "W62201"));
		// Drops every key that comes strictly before the given one and keeps that key itself.
		db.removeFlightsBefore("20261216");
		watched = db.readWatchedFlights();
		assertNull(watched.get("20261215"));
		assertEquals(new HashSet<String>(Arrays.asList("FR8232")), watched.get("20261216"));
		db.close();
	}

	@Test
	public void settingsDefaultsAndTheSplashRotation() {
		assertTrue(Settings.isArrivalsFirst(context));
		assertFalse(Settings.isCompactList(context));
		assertFalse(Settings.isShowingFlightNumber(context));
		assertTrue(Settings.showTerminator(context));
		assertTrue(Settings.shouldBeep(context) && Settings.shouldFlashLED(context) && Settings.shouldVibrate(context));
		int[] splashes = new int[5];
		for (int i = 0; i < 5; i++) splashes[i] = Settings.getSplashImage(context);
		// Each call hands out the next image index and wraps after 4, so five calls return all
		// five indexes once each. On a fresh store the first index is 2.
		assertArrayEquals(new int[] { 2, 3, 4, 0, 1 }, splashes);
	}

	@Test
	public void airportsComeFromTheAsset() {
		Airport bud = Airports.get(context, "Budapest");
		assertEquals("LHBP", bud.getICAOCode());
		assertEquals("BUD", bud.getIATACode());
		assertEquals("Europe/Budapest", bud.getTimezoneID());
		assertEquals(Integer.valueOf(R.drawable.flag_hu), bud.getPosition().getFlag());
		// The asset's latitude for Budapest must equal Geo.BUD_POSITION exactly, with a tolerance
		// of 0.
		assertEquals(Geo.BUD_POSITION.getLatitude(), bud.getPosition().getLatitude(), 0);
		assertEquals(-0.3686, Airports.get(context, "London").getPosition().getLongitude(), 0.0001);
		// An unknown name returns null rather than throwing.
		assertNull(Airports.get(context, "Atlantis"));
	}
}
