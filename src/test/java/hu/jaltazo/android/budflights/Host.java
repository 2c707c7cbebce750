/*
 * Shared test helpers that give each test fresh app state and drive the UI the way a user would.
 * reset() must run first in every test. mainScreen() then starts MainScreen and polls, running the
 * main looper, until the splash ends. details, option and contextItem act on that screen, and
 * runServices hands started service intents to GCMIntentService.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import android.widget.ListView;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standins.StandIns;

/** Starts the stand-ins, drives the main looper, and reaches menus as a user would. */
final class Host {

	/** Fresh provider and push task for each test: the sandbox keeps statics between tests. */
	static void reset() throws Exception {
		StandIns.start();
		// Clears the registration task so that push registration starts afresh in this test.
		GCMUtils.mRegisterTask = null;
		// Sets FlightDataProvider's private static instance to null through reflection, so the
		// next getInstance builds a new provider. Renaming that field makes every test fail here
		// with NoSuchFieldException.
		Field instance = FlightDataProvider.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static void until(BooleanSupplier done) throws InterruptedException {
		// Gives up after 20 seconds of wall-clock time.
		long end = System.currentTimeMillis() + 20000;
		// Runs pending main-looper work once before the first check, then advances the looper 20
		// ms per round. The sleep gives background threads real time to finish.
		for (ShadowLooper.idleMainLooper(); !done.getAsBoolean(); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)) {
			// Fails the test with an AssertionError instead of hanging once the deadline has
			// passed.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static MainScreen mainScreen() throws InterruptedException {
		MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
		// Waits for MainScreen's splashScreenOn flag to clear, then idles 100 ms more so that work
		// posted afterwards runs before the test reads the lists.
		until(() -> !screen.splashScreenOn);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return screen;
	}

	/** Hands the intents the app started for GCMIntentService to it, as the system would. */
	static List<Intent> runServices() {
		List<Intent> handled = new ArrayList<Intent>();
		// Takes started services off the queue one at a time, so a service that starts another is
		// handled within the same loop.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
			handled.add(intent);
		}
		return handled;
	}

	/** Starts MainScreen and completes its push registration. */
	static MainScreen registeredMainScreen() throws InterruptedException {
		MainScreen screen = mainScreen();
		// The returned intents are dropped here; callers that need them use runServices directly.
		runServices();
		return screen;
	}

	/** Taps a row of one of MainScreen's lists and opens the details it asks for. */
	static DetailActivity details(MainScreen screen, ListView list, int row) {
		// The click makes MainScreen start DetailActivity, and that intent, taken from the shadow,
		// builds the activity. A row that starts no activity leaves the builder with null.
		shadowOf(list).performItemClick(row);
		return Robolectric.buildActivity(DetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	/** Taps the options menu entry (or submenu entry) with this title, as the activity builds it. */
	static void option(Activity activity, String title) {
		// Builds a fresh menu through onCreateOptionsMenu, so it reflects the activity's current
		// state.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			// For an item that has a submenu, the inner loop scans that submenu; otherwise it
			// scans the whole top-level menu. Top-level titles are therefore found during the
			// first item without a submenu, and the first match wins.
			Menu holder = menu.getItem(i).hasSubMenu() ? menu.getItem(i).getSubMenu() : menu;
			for (int j = 0; j < holder.size(); j++) {
				if (title.equals(String.valueOf(holder.getItem(j).getTitle()))) {
					((MenuItemImpl) holder.getItem(j)).invoke();
					return;
				}
			}
		}
		// Thrown when no title matches, so a renamed entry makes the test fail at this point.
		throw new AssertionError("no option " + title);
	}

	/** Long-presses a list row and picks the context menu entry with this title. */
	static void contextItem(ListView list, int row, String title) throws InterruptedException {
		// getChildAt counts from the first visible row, so the row index is shifted by
		// getFirstVisiblePosition, and the row must be on screen.
		list.showContextMenuForChild(list.getChildAt(row - list.getFirstVisiblePosition()));
		// The context menu is read back as the latest AlertDialog, whose list items are the menu's
		// MenuItems.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < menu.getListView().getCount(); i++) {
			if (title.equals(String.valueOf(((MenuItem) menu.getListView().getItemAtPosition(i)).getTitle()))) {
				shadowOf(menu).clickOnItem(i);
				// Runs the work the click posted before returning.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no context entry " + title);
	}
}
