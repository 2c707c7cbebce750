/*
 * Shows one flight's details on a two-page swipe pager. The main page holds the flight number,
 * times, terminal, status colour and airline logo; a narrower side page holds the airport,
 * distance, estimated duration, local time, flag and current weather. The flight is picked from
 * the stored list by index and direction extras, or, when opened from a notification, found by
 * number after today's flights are reloaded in the background. Once a flight is known,
 * populateDetailScreen fills both pages and retrieveMetarData starts a background weather fetch
 * that writes into the side page. Each of the three background tasks starts only when its previous
 * run is absent or finished, and onDestroy cancels all three.
 */
package hu.jaltazo.android.budflights;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import com.google.android.gcm.GCMRegistrar;

import hu.jaltazo.metar.taf.WeatherCondition;
import hu.jaltazo.metar.taf.WeatherDescriptor;
import hu.jaltazo.metar.taf.WeatherPhenomenon;
import hu.jaltazo.android.budflights.common.FlightData;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DetailActivity extends SherlockActivity {
	/**
	 * Intent extra keys; EXTRA_FROMNOTIFICATION and EXTRA_ARRIVAL are only checked for presence,
	 * their values are never read here.
	 */
	public static String EXTRA_FROMNOTIFICATION = "EXTRA_FROMNOTIFICATION";
	public static String EXTRA_FLIGHTNUMBER = "EXTRA_FLIGHTNUMBER";
	public static String EXTRA_ARRIVAL = "EXTRA_ARRIVAL";
	public static String EXTRA_DEPARTURE = "EXTRA_DEPARTURE";
	public static String EXTRA_INDEX = "EXTRA_INDEX";

	/**
	 * Maps the first two characters of a flight number to a logo drawable; some codes share one
	 * drawable (DY and D8; QS, 7O and 6D; HV and TO). Codes not listed make populateDetailScreen
	 * show the airline name as text instead.
	 */
	private static final Map<String, Integer> logoMap = new HashMap<String, Integer>() {
		private static final long serialVersionUID = -2074704208202752577L;
		{
			put("BA", R.drawable.carrier_ba);
			put("FR", R.drawable.carrier_fr);
			put("EZ", R.drawable.carrier_ez);
			put("W6", R.drawable.carrier_w6);
			put("SU", R.drawable.carrier_su);
			put("AB", R.drawable.carrier_ab);
			put("AF", R.drawable.carrier_af);
			put("AZ", R.drawable.carrier_az);
			put("OS", R.drawable.carrier_os);
			put("SN", R.drawable.carrier_sn);
			put("LY", R.drawable.carrier_ly);
			put("IB", R.drawable.carrier_ib);
			put("KL", R.drawable.carrier_kl);
			put("LO", R.drawable.carrier_lo);
			put("LH", R.drawable.carrier_lh);
			put("LX", R.drawable.carrier_lx);
			put("TP", R.drawable.carrier_tp);
			put("TK", R.drawable.carrier_tk);
			put("RO", R.drawable.carrier_ro);
			put("DY", R.drawable.carrier_dy);
			put("D8", R.drawable.carrier_dy);
			put("AY", R.drawable.carrier_ay);
			put("BT", R.drawable.carrier_bt);
			put("QR", R.drawable.carrier_qr);
			put("MS", R.drawable.carrier_ms);
			put("QS", R.drawable.carrier_qs);
			put("7O", R.drawable.carrier_qs);
			put("OL", R.drawable.carrier_ol);
			put("OK", R.drawable.carrier_ok);
			put("A3", R.drawable.carrier_a3);
			put("LS", R.drawable.carrier_ls);
			put("4U", R.drawable.carrier_4u);
			put("HV", R.drawable.carrier_hv);
			put("VV", R.drawable.carrier_vv);
			put("EI", R.drawable.carrier_ei);
			put("5O", R.drawable.carrier_5o);
			put("KM", R.drawable.carrier_km);
			put("BJ", R.drawable.carrier_bj);
			put("TU", R.drawable.carrier_tu);
			put("HC", R.drawable.carrier_hc);
			put("UT", R.drawable.carrier_ut);
			put("U9", R.drawable.carrier_u9);
			put("KF", R.drawable.carrier_kf);
			put("QF", R.drawable.carrier_qf);
			put("AA", R.drawable.carrier_aa);
			put("EY", R.drawable.carrier_ey);
			put("AC", R.drawable.carrier_ac);
			put("BD", R.drawable.carrier_bd);
			put("UA", R.drawable.carrier_ua);
			put("US", R.drawable.carrier_us);
			put("DL", R.drawable.carrier_dl);
			put("ET", R.drawable.carrier_et);
			put("TG", R.drawable.carrier_tg);
			put("S4", R.drawable.carrier_s4);
			put("U6", R.drawable.carrier_u6);
			put("SQ", R.drawable.carrier_sq);
			put("K2", R.drawable.carrier_k2);
			put("J2", R.drawable.carrier_j2);
			put("BY", R.drawable.carrier_by);
			put("IZ", R.drawable.carrier_iz);
			put("JF", R.drawable.carrier_jf);
			put("I9", R.drawable.carrier_i9);
			put("SM", R.drawable.carrier_sm);
			put("8Q", R.drawable.carrier_8q);
			put("BE", R.drawable.carrier_be);
			put("EN", R.drawable.carrier_en);
			put("SK", R.drawable.carrier_sk);
			put("A5", R.drawable.carrier_a5);
			put("7M", R.drawable.carrier_7m);
			put("SX", R.drawable.carrier_sx);
			put("CZ", R.drawable.carrier_cz);
			put("JU", R.drawable.carrier_ju);
			put("TO", R.drawable.carrier_hv);
			put("XQ", R.drawable.carrier_xq);
			put("6D", R.drawable.carrier_qs);
			put("PC", R.drawable.carrier_pc);
			put("JL", R.drawable.carrier_jl);
			put("VY", R.drawable.carrier_vy);
			put("EK", R.drawable.carrier_ek);
			put("CX", R.drawable.carrier_cx);
			put("KE", R.drawable.carrier_ke);
			put("CA", R.drawable.carrier_ca);
			put("EW", R.drawable.carrier_ew);
			put("HU", R.drawable.carrier_hu);
			put("UX", R.drawable.carrier_ux);
		}
	};

	/**
	 * ARGB colours for the status strip: Landed and Departed green, Delayed blue, Cancelled red,
	 * NotScheduled grey. populateDetailScreen unboxes the looked-up value, so a status without an
	 * entry throws NullPointerException there.
	 */
	private static final Map<FlightData.Status, Integer> statusLedMap = new HashMap<FlightData.Status, Integer>() {
		private static final long serialVersionUID = -6503403898083639537L;
		{
			put(FlightData.Status.Landed, 0xff00cc00);
			put(FlightData.Status.Departed, 0xff00cc00);
			put(FlightData.Status.Delayed, 0xff0000cc);
			put(FlightData.Status.Cancelled, 0xffcc0000);
			put(FlightData.Status.NotScheduled, 0xffc9c9c9);
		}
	};

	/**
	 * String resource per status, written to the side page's status text.
	 */
	private static final Map<FlightData.Status, Integer> statusText =
			new EnumMap<FlightData.Status, Integer>(FlightData.Status.class) {
				private static final long serialVersionUID = 2950996028481453940L;
				{
					put(FlightData.Status.Landed, R.string.status_landed);
					put(FlightData.Status.Departed, R.string.status_departed);
					put(FlightData.Status.Delayed, R.string.status_delayed);
					put(FlightData.Status.Cancelled, R.string.status_cancelled);
					put(FlightData.Status.NotScheduled, R.string.status_notscheduled);
				}
			};

	/**
	 * The flight on screen; onCreate first sets a blank arriving flight and replaces it once a
	 * real one is found.
	 */
	FlightData flight;
	/**
	 * Written on the background thread in doInBackground and read on the UI thread in
	 * onPostExecute; volatile makes the write visible across those threads.
	 */
	volatile MetarProvider.MetarData metarReport;
	/**
	 * Both pages are inflated once in onCreate, filled by populateDetailScreen and the weather
	 * task, and handed to the pager by DetailsPagerAdapter.
	 */
	View mainScreen;
	View sideScreen;
	ImageButton watchButton;
	private ViewPager viewPager;
	/**
	 * Each field keeps the latest run of its task, so a new run is refused while one is pending or
	 * running and onDestroy can cancel it.
	 */
	private AsyncTask<Void, Void, Void> updateTask;
	private AsyncTask<Void, Void, Void> watchFlightTask;
	private AsyncTask<Void, Void, Void> metarTask;
	private DetailsPagerAdapter pagerAdapter;

	/**
	 * Fetches the weather report for an ICAO code off the UI thread, then fills temperature, wind
	 * and the weather icon. A call made while the previous fetch is still pending or running is
	 * ignored.
	 */
	private void downloadMetarData(final String icao) {
		if (metarTask == null || metarTask.getStatus() == AsyncTask.Status.FINISHED) {
			metarTask =
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... v) {
							DetailActivity.this.metarReport = MetarProvider.getInstance().getReport(icao);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// Any NullPointerException while filling the views, such as a
							// temperature with no value, is swallowed, and fields not yet reached
							// keep their old text.
							try {
								if (DetailActivity.this.metarReport != null) {
									if (DetailActivity.this.metarReport.report != null) {
										if (DetailActivity.this.metarReport.report.getTemperature() != null) {
											UIHelper.setTextView(
													sideScreen,
													R.id.temperature_text,
													DetailActivity.this.metarReport.report.getTemperature().getValue().toString() + "°C");
										} else {
											UIHelper.setTextView(sideScreen, R.id.temperature_text, "-");
										}
										if (DetailActivity.this.metarReport.report.getWind() != null
												&& DetailActivity.this.metarReport.report.getWind().getSpeed() != null) {
											UIHelper.setTextView(
													sideScreen,
													R.id.wind_text,
													DetailActivity.this.metarReport.report.getWind().getSpeed() + "km/h");
										} else {
											UIHelper.setTextView(sideScreen, R.id.wind_text, "-");
										}
										if (DetailActivity.this.metarReport.report.getWeatherConditions() != null) {
											// Looked up through the activity's view tree rather
											// than sideScreen, so the image is found only after
											// the pager has attached the side page; otherwise it
											// is null and the icon is skipped.
											ImageView weatherImage =
													(ImageView) findViewById(R.id.weather_image);
											if (weatherImage != null) {
												Integer wi = getWeatherPhenomenon(DetailActivity.this.metarReport.report.getWeatherConditions());
												if (wi != null) {
													weatherImage.setImageResource(wi);
												} else {
													// With no rain, snow or storm, a cloudy icon is
													// shown only if clouds are reported; otherwise the
													// image is left as it was.
													if (DetailActivity.this.metarReport.report.getClouds() != null) {
														weatherImage.setImageResource(R.drawable.cloudy);
													}
												}
											}
										}
									}
								}
							} catch (NullPointerException e) {

							}
						}
					};
			metarTask.execute(null, null, null);
		}
	}

	/**
	 * Turns a count of minutes into H:MM with unpadded hours and zero-padded minutes, e.g. 125
	 * gives 2:05 and 600 gives 10:00; hours are not wrapped at 24.
	 */
	private static String formatTime(int minutes) {
		int hour = minutes / 60;
		int minute = minutes % 60;
		String minuteS = Integer.toString(minute);
		if (minute < 10) minuteS = "0" + minuteS;
		return Integer.toString(hour) + ":" + minuteS;
	}

	/**
	 * Returns the icon of the first condition that is a thunderstorm, snow or rain, testing those
	 * three in that order within each condition. List order decides between conditions, so [rain,
	 * snow] gives rainy. An empty or unmatched list gives null.
	 */
	final Integer getWeatherPhenomenon(List<WeatherCondition> conditions) {
		for (WeatherCondition wc : conditions) {
			if (WeatherDescriptor.THUNDERSTORM.equals(wc.getDescriptor())) {
				return R.drawable.storm;
			}
			if (WeatherPhenomenon.SNOW.equals(wc.getPhenomenon())) {
				return R.drawable.snowy;
			}
			if (WeatherPhenomenon.RAIN.equals(wc.getPhenomenon())) {
				return R.drawable.rainy;
			}
		}
		return null;
	}

	/**
	 * Stores the flight and writes it into the action bar and both pages. It must run after
	 * onCreate has inflated mainScreen and sideScreen.
	 */
	final void populateDetailScreen(FlightData flight) {
		this.flight = flight;

		if (flight.getKind() == FlightData.Kind.ARRIVING) {
			getSupportActionBar().setIcon(R.drawable.arrive);
		} else {
			getSupportActionBar().setIcon(R.drawable.depart);
		}

		getSupportActionBar().setTitle(flight.getDisplayName());

		UIHelper.setTextView(mainScreen, R.id.detail_flightnumber_text, " " + flight.getFlight() + ' ');
		UIHelper.setTextView(sideScreen, R.id.flightnumber_text, flight.getFlight());
		UIHelper.setTextView(sideScreen, R.id.status_text, statusText.get(this.flight.getStatus()));
		UIHelper.setTextView(mainScreen, R.id.citytitle_text, flight.getPlannedTime());
		UIHelper.setTextView(mainScreen, R.id.statustitle_text, flight.getExpectedTime());
		UIHelper.setTextView(mainScreen, R.id.terminal_text, flight.getTerminal());

		// Title depends on whether the flight has already landed or departed
		switch (flight.getStatus()) {
			case Landed:
			case Departed:
				UIHelper.setTextView(mainScreen, R.id.flightstitle_text, R.string.title_flights);
				break;
			default:
				UIHelper.setTextView(mainScreen, R.id.flightstitle_text, R.string.title_status);
				break;
		}

		// Background colour of the status strip comes from statusLedMap for the flight's status.
		LinearLayout l = (LinearLayout) mainScreen.findViewById(R.id.status_led_layout);
		l.setBackgroundColor(statusLedMap.get(flight.getStatus()));

		// The airline code is the first two characters of the flight number, e.g. "FR1234" gives
		// "FR"; a number shorter than two characters throws StringIndexOutOfBoundsException, which
		// no catch here handles.
		String iata = flight.getFlight().substring(0, 2);
		Integer logo = logoMap.get(iata);
		TextView airline = (TextView) mainScreen.findViewById(R.id.airline_text);
		ImageView imageView = (ImageView) mainScreen.findViewById(R.id.airline_logo);
		// Everything below, including distance, duration, airport, clock and flag, runs only when
		// the layout has a logo view.
		if (imageView != null) {
			if (logo != null) {
				airline.setVisibility(View.INVISIBLE);
				imageView.setImageResource(logo);
				imageView.setVisibility(View.VISIBLE);
			} else {
				airline.setVisibility(View.VISIBLE);
				UIHelper.setTextView(mainScreen, R.id.airline_text, flight.getAirline());
				imageView.setVisibility(View.INVISIBLE);
			}

			Airport port = Airports.get(this, flight.getCity());

			// Distance stays 0 when the city has no known airport, and 0 is shown as "-"; the same
			// 0 is still passed to Geo.duration.
			float distance = 0;
			if (port != null) {
				distance = Geo.distance(port.getPosition());
			}
			if (distance != 0) {
				UIHelper.setTextView(
						sideScreen, R.id.distance_text, Integer.toString((int) distance) + " km");
			} else {
				UIHelper.setTextView(sideScreen, R.id.distance_text, "-");
			}

			// The result is treated as minutes, since formatTime renders it as hours and minutes;
			// 0 is shown as "-".
			int duration = Geo.duration((int) distance);
			if (duration != 0) {
				UIHelper.setTextView(sideScreen, R.id.duration_text, formatTime(duration));
			} else {
				UIHelper.setTextView(sideScreen, R.id.duration_text, "-");
			}

			if (port != null) {
				UIHelper.setTextView(sideScreen, R.id.airport_text, port.getName());
				UIHelper.setTextView(
						sideScreen, R.id.iata_text, port.getIATACode() + ", " + port.getICAOCode());

				// update clock
				Calendar c =
						Calendar.getInstance(TimeZone.getTimeZone(port.getTimezoneID()));
				UIHelper.setTextView(
						sideScreen,
						R.id.local_time_text,
						String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));

				// update flag
				if (port.getPosition().getFlag() != null) {
					ImageView flagImage = (ImageView) sideScreen.findViewById(R.id.flag_image);
					if (flagImage != null) {
						flagImage.setImageResource(port.getPosition().getFlag());
					}
				}
			}
		}
	}

	/**
	 * Resolves the flight's city to an airport and fetches its weather by ICAO code; nothing
	 * happens when the city is unknown. It needs flight to be non-null.
	 */
	final void retrieveMetarData() {
		Airport port = Airports.get(this, flight.getCity());
		if (port != null) {
			downloadMetarData(port.getICAOCode());
		}
	}

	/**
	 * Reloads today's flights and shows the one with the given number.
	 * 
	 * @param number flightnumber to update
	 */
	private void updateFlights(final String number) {
		if (updateTask == null || updateTask.getStatus() == AsyncTask.Status.FINISHED) {
			updateTask =
					new AsyncTask<Void, Void, Void>() {
						Dialog dialog;

						@Override
						protected Void doInBackground(Void... v) {
							// Reloads the provider's flights on the background thread and then
							// marks it dirty; the progress dialog stays up meanwhile.
							FlightDataProvider.getInstance(DetailActivity.this).update(DetailActivity.this);
							FlightDataProvider.getInstance(DetailActivity.this).setDirty(true);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							try {
								// The dialog was created in onPreExecute on the UI thread, so it
								// exists before this runs.
								dialog.dismiss();
								// Saves the provider's selected day, switches to TODAY for the
								// lookup and restores it, so the lookup searches today's flights
								// and the provider's day selection ends as it was.
								FlightDataProvider.DaySelector ds = FlightDataProvider.getInstance(DetailActivity.this).getDay();
								FlightDataProvider.getInstance(DetailActivity.this).setDay(FlightDataProvider.DaySelector.TODAY);
								FlightData flight =
										FlightDataProvider.getInstance(DetailActivity.this).getFlight(number);
								FlightDataProvider.getInstance(DetailActivity.this).setDay(ds);
								// When the number is not found, the placeholder flight stays and
								// the screen is left empty.
								if (flight != null) {
									DetailActivity.this.flight = flight;
									populateDetailScreen(DetailActivity.this.flight);
									retrieveMetarData();
									watchButton.setBackgroundResource(
											DetailActivity.this.flight.isWatched()
													? R.drawable.toggle_watch_on
													: R.drawable.toggle_watch_off);
								}
							} catch (NullPointerException e) {

							}
						}

						@Override
						protected void onPreExecute() {
							dialog =
									ProgressDialog.show(
											DetailActivity.this, "", DetailActivity.this.getText(R.string.updating), true);
						}
					};
			updateTask.execute(null, null, null);
		}
	}

	/**
	 * Starts UIHelper's watch task with the GCM token, the flight and the provider's current day.
	 * On success the button image is set to the requested state and the provider is marked dirty.
	 * A call made while a previous run is pending or running is ignored.
	 */
	final void updateWatchedState(
			final boolean watched, final String token, final FlightData flight) {
		if (watchFlightTask == null || watchFlightTask.getStatus() == AsyncTask.Status.FINISHED) {
			watchFlightTask =
					UIHelper.startUpdateWatchedState(
							this,
							watched,
							token,
							flight,
							FlightDataProvider.getInstance(this).getDay(),
							new UIHelper.OnSuccessListener() {
								@Override
								public void onSuccess() {
									watchButton.setBackgroundResource(
											watched ? R.drawable.toggle_watch_on : R.drawable.toggle_watch_off);
									FlightDataProvider.getInstance(DetailActivity.this).setDirty(true);
								}
							});
			watchFlightTask.execute(null, null, null);
		}
	}

	/**
	 * Closes the screen with a slide-right animation, the same as the home button in
	 * onOptionsItemSelected.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A NullPointerException anywhere in setup is swallowed, which can leave the screen partly
		// filled.
		try {

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// The content view has to be set before findViewById can find the pager.
			setContentView(R.layout.details);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Pages are inflated without a parent; the pager attaches them later in
			// instantiateItem.
			mainScreen = inflater.inflate(R.layout.detailmain, null);
			sideScreen = inflater.inflate(R.layout.detail_side, null);

			this.viewPager = (ViewPager) findViewById(R.id.details_pager);

			this.pagerAdapter = new DetailsPagerAdapter();
			viewPager.setAdapter(pagerAdapter);

			watchButton = (ImageButton) mainScreen.findViewById(R.id.toggle_watch_button);
			watchButton.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (DetailActivity.this.flight != null) {
								// check flight state before watching
								switch (DetailActivity.this.flight.getStatus()) {
									case Landed:
									case Departed:
									case Cancelled:
										UIHelper.showAlert(
												DetailActivity.this,
												getText(R.string.warning),
												getText(R.string.alert_watch_flight_state),
												false);
										break;
									default:
										final boolean watched = !DetailActivity.this.flight.isWatched();
										// An empty registration id means the device is not
										// registered with GCM, so an alert is shown instead of
										// starting the task.
										final String token = GCMRegistrar.getRegistrationId(getApplicationContext());
										if ("".equals(token)) {
											UIHelper.showAlert(
													DetailActivity.this,
													getText(R.string.warning),
													getText(R.string.alert_device_not_registered),
													false);
										} else {
											updateWatchedState(watched, token, DetailActivity.this.flight);
										}
										break;
								}
							}
						}
					});

			// Placeholder flight so the watch button and map menu have a non-null flight before
			// real data arrives.
			flight = new FlightData(FlightData.Kind.ARRIVING);

			if (UIHelper.isOnline(this)) {
				// From a notification the flight is found by number after a fresh reload, not by
				// list index.
				if (getIntent().hasExtra(EXTRA_FROMNOTIFICATION)) {
					String flightnumber = getIntent().getStringExtra(EXTRA_FLIGHTNUMBER);
					getIntent().getExtras().clear();
					updateFlights(flightnumber);
				} else {
					// The index defaults to -1. The presence of EXTRA_ARRIVAL selects INBOUND,
					// anything else OUTBOUND, and a missing list or an index out of range shows
					// nothing.
					int index = getIntent().getIntExtra(EXTRA_INDEX, -1);

					List<FlightData> flights =
							FlightDataProvider.getInstance(this)
									.getStored(
											(getIntent().hasExtra(EXTRA_ARRIVAL))
													? FlightDataProvider.Direction.INBOUND
													: FlightDataProvider.Direction.OUTBOUND);
					if (flights != null && index >= 0 && index < flights.size()) {
						FlightData flight = flights.get(index);
						if (flight != null) {
							this.flight = flight;
							populateDetailScreen(this.flight);
							retrieveMetarData();
							watchButton.setBackgroundResource(
									this.flight.isWatched() ? R.drawable.toggle_watch_on : R.drawable.toggle_watch_off);
						}
					}
				}
			} else {
				UIHelper.showAlert(
						this, getText(R.string.warning), getText(R.string.no_network), true);
			}
		} catch (NullPointerException e) {

		}
	}

	/**
	 * Adds an always-visible map action that shows the current flight's city; the click counts as
	 * handled even when there is no flight.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu
				.add(R.string.showonmap)
				.setIcon(R.drawable.ic_menu_mapmode)
				.setOnMenuItemClickListener(
						new MenuItem.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {
								if (DetailActivity.this.flight != null) {
									UIHelper.showOnMap(DetailActivity.this, DetailActivity.this.flight.getCity());
								}
								return true;
							}
						})
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Cancels all three tasks with interruption, so AsyncTask runs onCancelled instead of
	 * onPostExecute and the destroyed activity's views are not touched.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (updateTask != null) updateTask.cancel(true);

		if (watchFlightTask != null) watchFlightTask.cancel(true);

		if (metarTask != null) metarTask.cancel(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action bar's up button behaves like the back button.
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Pager over two fixed pages: mainScreen at position 0 and sideScreen at 1. The same inflated
	 * views are re-added each time rather than recreated. destroyItem and isViewFromObject cast to
	 * RelativeLayout, so both page layouts need a RelativeLayout root.
	 */
	class DetailsPagerAdapter extends PagerAdapter {
		DetailsPagerAdapter() {
			super();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public float getPageWidth(int position) {
			// The side page spans 75% of the pager width, so when it is shown a quarter of the
			// main page stays visible.
			return (position == 1 ? 0.75f : 1.0f);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			if (position == 0) {
				((ViewPager) container).addView(mainScreen, 0);
				return mainScreen;
			} else {
				((ViewPager) container).addView(sideScreen, 0);
				return sideScreen;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}

		/**
		 * Returning null keeps no pager state across activity recreation, and restoreState ignores
		 * what it is given.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {}
	}
}
