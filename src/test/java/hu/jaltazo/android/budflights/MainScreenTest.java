/*
 * Drives MainScreen end to end against the schedule data that Host.reset() prepares. The tests
 * cover the lists, scrolling, switching days, failed loads, list preferences, the offline alert
 * and menu navigation. A test that needs its own rows writes a CSV file and points the
 * standins.schedule system property at it. Each row reads kind, flight number, city, planned time,
 * expected time, terminal, status and day, matching what the list rows show.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@After
	public void tearDown() {
		// Clears the override even when a test fails, because system properties outlive the test.
		System.clearProperty("standins.schedule");
	}

	private static String text(ListView list, int row, int id) {
		// Asks the adapter for a fresh row view rather than the child on screen, so rows that are
		// off screen can be checked too.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void showsTodaysArrivalsAndDeparturesFromTheScheduleServer() throws Exception {
		MainScreen screen = Host.mainScreen();
		Dialog splash = ShadowDialog.getLatestDialog();
		// By the time mainScreen returns, the splash is closed and is a plain Dialog, not the
		// ProgressDialog that a refresh shows.
		assertFalse(splash instanceof ProgressDialog || splash.isShowing());
		View picture = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(picture.getBackground() instanceof BitmapDrawable);
		assertEquals(9, screen.arrivalList.getAdapter().getCount());
		assertEquals(9, screen.departureList.getAdapter().getCount());
		ListView arrivals = screen.arrivalList;
		assertEquals("London Luton", text(arrivals, 3, R.id.cityTxt));
		assertEquals("10:15", text(arrivals, 3, R.id.ptimeTxt));
		assertEquals("10:40", text(arrivals, 3, R.id.etimeTxt));
		assertEquals("WizzAir", text(arrivals, 3, R.id.flightTxt));
		assertEquals("2B", text(arrivals, 3, R.id.terminalTxt));
		// The difference is expected minus planned: 10:40 - 10:15 = +00:25.
		assertEquals("+00:25", text(arrivals, 3, R.id.timediffTxt));
	}

	@Test
	public void ownScheduleScrollsToTheFirstPendingFlightAndRefreshKeepsTheScroll() throws Exception {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			// Arrivals run every half hour from 05:00 (index 12 is 11:00). Indexes 0 to 11 are
			// Landed, index 12 is Delayed and the rest are blank, so the first pending arrival is
			// index 12.
			rows.append(String.format("arrival,W6%d,Rome,%02d:%02d,%02d:%02d,2B,%s,today\n", 1000 + i, 5 + i / 2, i % 2 * 30,
					5 + i / 2, i % 2 * 30, i < 12 ? "Landed" : i == 12 ? "Delayed" : ""));
			// the first departure is itself pending
			rows.append(String.format("departure,W6%d,Rome,%02d:%02d,%02d:%02d,2B,%s,today\n", 2000 + i, 5 + i / 2, i % 2 * 30,
					5 + i / 2, i % 2 * 30, i % 12 == 0 ? "Delayed" : "Departed"));
		}
		File schedule = File.createTempFile("schedule", ".csv");
		Files.write(schedule.toPath(), rows.toString().getBytes("UTF-8"));
		// The data source reads this file instead of the default schedule until tearDown clears
		// the property.
		System.setProperty("standins.schedule", schedule.getPath());

		MainScreen screen = Host.mainScreen();
		assertEquals(30, screen.arrivalList.getAdapter().getCount());
		// The list opens scrolled to the first pending row, 12; departures stay at 0 because row 0
		// is itself pending.
		assertEquals(12, screen.arrivalList.getFirstVisiblePosition());
		assertEquals(0, screen.departureList.getFirstVisiblePosition());

		// This manual scroll to 20 must survive the refresh below.
		screen.arrivalList.setSelection(20);
		Host.option(screen, "Refresh");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// The refresh is finished once its ProgressDialog closes.
		Host.until(() -> !progress.isShowing());
		assertEquals(20, screen.arrivalList.getFirstVisiblePosition());
	}

	@Test
	public void dayListSwitchesToYesterdayAndTomorrow() throws Exception {
		MainScreen screen = Host.mainScreen();
		// Item 0 selects yesterday, whose default data holds two arrivals, the first Munich at
		// 09:05.
		screen.getSupportActionBar().setSelectedNavigationItem(0);
		Host.until(() -> screen.arrivalList.getAdapter().getCount() == 2);
		assertEquals("Munich", text(screen.arrivalList, 0, R.id.cityTxt));
		assertEquals("09:05", text(screen.arrivalList, 0, R.id.ptimeTxt));
		screen.getSupportActionBar().setSelectedNavigationItem(2);
		// Waits on the content rather than the count, because the day's rows arrive
		// asynchronously.
		Host.until(() -> "08:15".equals(text(screen.arrivalList, 0, R.id.ptimeTxt)));
		assertEquals("Vienna", text(screen.departureList, 0, R.id.cityTxt));
	}

	@Test
	public void aDayThatFailedToLoadKeepsTheFormerRowsAndTheirContextMenuOpens() throws Exception {
		File schedule = File.createTempFile("schedule", ".csv");
		// the '%' in tomorrow's city breaks that day's text, so tomorrow is never stored
		Files.write(schedule.toPath(), ("arrival,W62201,London,10:15,10:40,2B,Delayed,today\n"
				+ "arrival,W62203,London 100%,10:15,10:15,2B,,tomorrow\n").getBytes("UTF-8"));
		System.setProperty("standins.schedule", schedule.getPath());
		MainScreen screen = Host.mainScreen();
		screen.getSupportActionBar().setSelectedNavigationItem(2);
		// The provider reports TOMORROW even though that day's rows were never stored.
		Host.until(() -> FlightDataProvider.getInstance(screen).getDay() == FlightDataProvider.DaySelector.TOMORROW);
		// The list still shows today's first row.
		assertEquals("London Luton", text(screen.arrivalList, 0, R.id.cityTxt));
		Host.contextItem(screen.arrivalList, 0, "Show on map");
		// The context menu opens, but picking Show on map starts no activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void compactListAndFlightNumbersApplyWhenTheScreenRegainsFocus() throws Exception {
		MainScreen screen = Host.mainScreen();
		PreferenceManager.getDefaultSharedPreferences(screen).edit()
				.putBoolean("compact_list", true).putBoolean("show_flightnumber", true).commit();
		// The screen applies these preferences only when it regains window focus, so this call
		// must come after the write.
		screen.onWindowFocusChanged(true);
		// LH1339 and its code share AC9101 share one row
		assertEquals(8, screen.departureList.getAdapter().getCount());
		assertEquals("FR8232", text(screen.departureList, 2, R.id.flightTxt));
		// departurePositionMap maps a compact row to its index in the full list: compact row 2 is
		// full row 3, because the merged pair comes earlier.
		assertEquals(Integer.valueOf(3), screen.departurePositionMap.get(2));
	}

	@Test
	public void offlineStartShowsAnAlertAndCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen treats the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(screen.getText(R.string.no_connection), alert.getMessage());
		// The alert's positive button must finish the activity, and until waits for isFinishing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Host.until(screen::isFinishing);
	}

	@Test
	public void menuEntriesAndSearchKeyOpenTheirScreens() throws Exception {
		MainScreen screen = Host.mainScreen();
		// Each menu title is paired with the activity class it must start; getNextStartedActivity
		// takes off one intent per check.
		String[][] entries = { { "Search", SearchScreen.class.getName() }, { "Budapest Airport", BUDScreen.class.getName() },
				{ "Settings", SettingsScreen.class.getName() }, { "About", AboutScreen.class.getName() } };
		for (String[] entry : entries) {
			Host.option(screen, entry[0]);
			assertEquals(entry[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
		// The search key is consumed (onKeyDown returns true) and opens SearchScreen, just as the
		// menu entry does.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertEquals(SearchScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
