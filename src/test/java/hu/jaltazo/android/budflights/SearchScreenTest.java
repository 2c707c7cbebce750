/*
 * Drives the search screen: text typed in its action-bar box filters the day's flights into
 * hitList, a tap on a hit opens DetailActivity, and a hit's context menu watches that flight.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standins.StandIns;

@RunWith(AppTestRunner.class)
public class SearchScreenTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	/**
	 * Inflates the options menu into a fresh MenuBuilder to reach the EditText action view that
	 * the tests type into.
	 */
	private static EditText searchBox(SearchScreen search) {
		MenuBuilder menu = new MenuBuilder(search);
		search.onCreateOptionsMenu(menu);
		return (EditText) menu.findItem(R.id.updating_title).getActionView();
	}

	@Test
	public void theBoxFiltersTheDaysFlightsAndATapOpensDetails() throws Exception {
		Host.mainScreen();
		SearchScreen search = Robolectric.buildActivity(SearchScreen.class).setup().get();
		EditText box = searchBox(search);
		ListView hits = search.hitList;

		// Counts follow Host's flight data: a city, an airline name and a flight-number prefix all
		// match, as FlightData.isMatch does in CommonTest.
		box.setText("lon");
		assertEquals(2, hits.getAdapter().getCount());
		TextView city = (TextView) hits.getAdapter().getView(1, null, hits).findViewById(R.id.cityTxt);
		assertEquals("London Luton", city.getText().toString());
		box.setText("Wizz");
		assertEquals(4, hits.getAdapter().getCount());
		box.setText("LH13");
		assertEquals(2, hits.getAdapter().getCount());

		// A tap on the second hit must start DetailActivity with the departure flag and the hit's
		// index, 1, as extras.
		shadowOf(hits).performItemClick(1);
		Intent details = shadowOf(search).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), details.getComponent().getClassName());
		assertTrue(details.hasExtra(DetailActivity.EXTRA_DEPARTURE));
		assertEquals(1, details.getIntExtra(DetailActivity.EXTRA_INDEX, -1));

		// An empty query shows no flights at all, not every flight.
		box.setText("");
		assertEquals(0, hits.getAdapter().getCount());
	}

	@Test
	public void aHitCanBeWatchedFromItsContextMenu() throws Exception {
		MainScreen screen = Host.registeredMainScreen();
		SearchScreen search = Robolectric.buildActivity(SearchScreen.class).setup().get();
		searchBox(search).setText("BRU");
		// Waits for the row view, since the single hit is laid out only later; the closing
		// progress dialog then marks the end of the store.
		Host.until(() -> search.hitList.getChildCount() == 1);
		Host.contextItem(search.hitList, 0, "Watch this flight");
		Host.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(StandIns.watched.get(GCMRegistrar.getRegistrationId(screen)).contains("FR8232"));
		assertEquals(R.drawable.starred, shadowOf(search.hitList.getChildAt(0).getBackground()).getCreatedFromResId());
	}
}
