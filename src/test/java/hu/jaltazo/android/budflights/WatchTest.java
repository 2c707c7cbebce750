/*
 * Covers watching a flight from the main list's context menu and from the toggle button on the
 * details screen, and the refusals for finished flights and unregistered devices. A watch is
 * checked in four places: SimpleDBStore under the day of year, the local DBHelper table under the
 * full date, StandIns.watched under the registration id, and the drawable of the row or button.
 * Every store runs behind a progress dialog, and awaitStore waits for that dialog to close.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;

import hu.jaltazo.android.budflights.common.Utils;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;

@RunWith(AppTestRunner.class)
public class WatchTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	private static void awaitStore() throws InterruptedException {
		// Takes the latest dialog at once, so it must be called right after the action that opened
		// the progress dialog.
		Dialog progress = ShadowDialog.getLatestDialog();
		Host.until(() -> !progress.isShowing());
	}

	private static int background(ListView list, int row) {
		// Child views exist only for visible rows, so the adapter row is shifted by the first
		// visible position.
		return shadowOf(list.getChildAt(row - list.getFirstVisiblePosition()).getBackground()).getCreatedFromResId();
	}

	private static Set<String> storedInSimpleDB(String regId) {
		// The two stores use different keys: getDateForBudapest is the padded day of year, while
		// getFullDateForBudapest is the yyyyMMdd date. A day with nothing stored gives an empty
		// set.
		Set<String> flights = SimpleDBStore.getInstance().getWatchedFlightsForUser(regId, null).get(Utils.getDateForBudapest());
		return flights == null ? Collections.<String>emptySet() : flights;
	}

	private static Set<String> storedLocally(Activity activity) {
		Set<String> flights = new DBHelper(activity).readWatchedFlights().get(Utils.getFullDateForBudapest());
		return flights == null ? Collections.<String>emptySet() : flights;
	}

	private static String alert() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void watchingFromTheListStoresTheFlightEverywhereAndStarsTheRow() throws Exception {
		MainScreen screen = Host.registeredMainScreen();
		String regId = GCMRegistrar.getRegistrationId(screen);

		Host.contextItem(screen.arrivalList, 3, "Watch this flight");
		awaitStore();
		assertTrue(storedInSimpleDB(regId).contains("W62201"));
		assertTrue(storedLocally(screen).contains("W62201"));
		assertTrue(StandIns.watched.get(regId).contains("W62201"));
		assertEquals(R.drawable.starred, background(screen.arrivalList, 3));

		// Stopping must undo the watch in all three stores and switch the row back to the
		// notstarred background.
		Host.contextItem(screen.arrivalList, 3, "Stop watching");
		awaitStore();
		assertFalse(storedInSimpleDB(regId).contains("W62201"));
		assertFalse(storedLocally(screen).contains("W62201"));
		assertFalse(StandIns.watched.get(regId).contains("W62201"));
		assertEquals(R.drawable.notstarred, background(screen.arrivalList, 3));
	}

	@Test
	public void finishedFlightsAndUnregisteredDevicesAreRefused() throws Exception {
		MainScreen screen = Host.mainScreen();
		// Without registration, the list refuses with an alert. Once the services have run, row 0
		// is refused for its flight state instead and is not stored.
		Host.contextItem(screen.arrivalList, 3, "Watch this flight");
		assertEquals(screen.getText(R.string.not_registered), alert());
		Host.runServices();
		Host.contextItem(screen.arrivalList, 0, "Watch this flight");
		assertEquals(screen.getText(R.string.flight_not_scheduled), alert());
		assertFalse(storedLocally(screen).contains("W62332"));
	}

	@Test
	public void theDetailsButtonTogglesWatchingAndAFailedStoreGivesAToast() throws Exception {
		MainScreen screen = Host.registeredMainScreen();
		DetailActivity details = Host.details(screen, screen.arrivalList, 3);
		View button = details.mainScreen.findViewById(R.id.toggle_watch_button);
		button.performClick();
		awaitStore();
		assertEquals(R.drawable.toggle_watch_on, shadowOf(button.getBackground()).getCreatedFromResId());
		assertTrue(storedLocally(details).contains("W62201"));

		// dropDB makes the next store fail, so the toggle must keep its on drawable and the local
		// record, and only show a toast.
		SimpleDBStore.getInstance().dropDB();
		button.performClick();
		awaitStore();
		assertEquals(details.getText(R.string.db_updating_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.toggle_watch_on, shadowOf(button.getBackground()).getCreatedFromResId());
		assertTrue(storedLocally(details).contains("W62201"));
	}

	@Test
	public void theDetailsButtonRefusesFinishedFlightsAndUnregisteredDevices() throws Exception {
		MainScreen screen = Host.mainScreen();
		DetailActivity details = Host.details(screen, screen.arrivalList, 3);
		details.mainScreen.findViewById(R.id.toggle_watch_button).performClick();
		assertEquals(details.getText(R.string.alert_device_not_registered), alert());
		// The device is still unregistered, yet row 0 gets the state alert, so the button checks
		// the flight's state before it checks registration.
		details = Host.details(screen, screen.arrivalList, 0);
		details.mainScreen.findViewById(R.id.toggle_watch_button).performClick();
		assertEquals(details.getText(R.string.alert_watch_flight_state), alert());
	}
}
