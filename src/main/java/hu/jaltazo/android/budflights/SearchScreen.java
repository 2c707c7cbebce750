/*
 * Searches flights as the user types and lets the user watch or unwatch a hit. Each text change in
 * the action-bar search box asks FlightDataProvider for matches and loads them into listAdapter,
 * keeping results for later lookups by row position. Tapping a row opens details. The context menu
 * shows the flight on the map or starts a background update of the watched state, which needs a
 * GCM registration id. Only one such update runs at a time; it is tracked in watchFlightTask and
 * cancelled in onDestroy.
 */
package hu.jaltazo.android.budflights;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.google.android.gcm.GCMRegistrar;

import hu.jaltazo.android.budflights.common.FlightData;

public class SearchScreen extends SherlockActivity {

	FlightInfoAdapter listAdapter;

	ListView hitList;

	/**
	 * Last non-null search result; a row position indexes both flightList and indices, because the
	 * adapter is fed this same list.
	 */
	FlightDataProvider.SearchResult results;

	private EditText text;

	/**
	 * The single watch update in progress; null or FINISHED means a new one may start.
	 */
	private AsyncTask<Void, Void, Void> watchFlightTask;

	private void updateWatchedState(final int pos, final boolean add,
			String regId, FlightData flightData) {

		// While an update is still pending, a further request is dropped without any message.
		if (null == watchFlightTask
				|| watchFlightTask.getStatus() == AsyncTask.Status.FINISHED) {
			watchFlightTask = UIHelper.startUpdateWatchedState(this, add,
					regId, flightData, FlightDataProvider.getInstance(this)
							.getDay(), new UIHelper.OnSuccessListener() {

						public void onSuccess() {

							// Update the list item of the flight
							UIHelper.updateWatchedListItem(hitList, pos, add);

						}

					});
			watchFlightTask.execute(null, null, null);
			// Set once the task is started, before its outcome is known.
			FlightDataProvider.getInstance(this).setDirty(true);
		}

	}

	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// info.position is the tapped row, which matches the index in results.flightList.
		FlightData flightData = results.flightList.get(info.position);

		// An empty string means the device has no GCM registration yet; watch changes are then
		// refused with an alert.
		String regId = GCMRegistrar.getRegistrationId(getApplicationContext());

		switch (item.getItemId()) {

		case R.id.MENU_SHOW_ON_MAP:
			UIHelper.showOnMap(SearchScreen.this, flightData.getCity());
			return true;

		case R.id.MENU_ADD_FOR_WATCH:
			// Landed, departed and cancelled flights cannot be watched; every other status goes on
			// to the registration check.
			switch (flightData.getStatus()) {
			case Landed:
			case Departed:
			case Cancelled:
				UIHelper
						.showAlert(SearchScreen.this, getText(R.string.alert),
								getText(R.string.cannot_add_flight_for_watch),
								false);
				break;
			default:
				if ("".equals(regId)) {
					UIHelper
							.showAlert(SearchScreen.this,
									getText(R.string.alert),
									getText(R.string.no_g_registration_id),
									false);
				} else {
					this.updateWatchedState(info.position, true, regId,
							flightData);
				}
			}
			return true;
		case R.id.MENU_REMOVE_FROM_WATCH:
			// Removal is only offered for flights currently marked as watched.
			if (!flightData.isWatched()) {
				UIHelper.showAlert(SearchScreen.this, getText(R.string.alert),
						"Flight is not being watched!", false);
			} else {
				if ("".equals(regId)) {
					UIHelper
							.showAlert(SearchScreen.this,
									getText(R.string.alert),
									getText(R.string.no_g_registration_id),
									false);
				} else {
					this.updateWatchedState(info.position, false, regId,
							flightData);
				}
			}

			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.search_flight);

		listAdapter = new FlightInfoAdapter(SearchScreen.this,
				R.layout.inbound_flight, true);
		hitList = ((ListView) findViewById(R.id.HIT_LIST));
		hitList.setAdapter(listAdapter);
		hitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Any exception from the lookup is caught, so a failing tap does nothing.
				try {
					FlightData fd = results.flightList.get(pos);
					// indices supplies the value passed to showDetails for row pos.
					if (fd != null && results != null && results.indices != null) {
						UIHelper.showDetails(SearchScreen.this, fd.getKind(),
								results.indices.get(pos).intValue());
					}
				} catch (Exception e) {
				}
			}

		});

		registerForContextMenu(hitList);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onCreateContextMenu(android.view.ContextMenu,
	 * android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.flight_list_item, menu);

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		FlightData flightData = results.flightList.get(info.position);

		if (results != null) {
			if (flightData.isWatched()) {
				// get rid of "add for watch" option
				MenuItem item = menu.getItem(0);
				// Item 0 is hidden for watched flights and item 1 otherwise, so flight_list_item
				// must keep add first and remove second.
				item.setVisible(false);
			} else {
				// get rid of "get off from watch" option
				MenuItem item = menu.getItem(1);
				item.setVisible(false);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Create a TextView programmatically.
		menu.add(0, R.id.updating_title, 1, "").setActionView(
				R.layout.search_box).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The cast requires the search_box layout's root view to be an EditText.
		text = (EditText) menu.findItem(R.id.updating_title).getActionView();
		text.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

				if (null != s && null != s.toString()) {

					// Clearing the box empties the list but keeps the old results object.
					if (s.toString().length() == 0) {
						listAdapter.clear();
					} else {
						// Input is uppercased first, so "ab" and "AB" give the same hits.
						FlightDataProvider.SearchResult newResults = FlightDataProvider
								.getInstance(SearchScreen.this).searchFlights(
										s.toString().toUpperCase());

						// A null result or list keeps the previous hits on screen.
						if (null != newResults
								&& null != newResults.flightList) {
							results = newResults;
							listAdapter.setData(results.flightList);
						}
					}

				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		text.requestFocus();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (null != watchFlightTask) {
			// cancel(true) may interrupt the worker thread if it is still running.
			watchFlightTask.cancel(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);

		}
	}

}
