/*
 * Shows a Budapest airport screen. onCreate looks up the airport keyed "Budapest", centers a map
 * on it, prints its local time and starts a background METAR fetch for its ICAO code. The fetch
 * stores metarReport on a worker thread, and onPostExecute reads it on the UI thread to fill in
 * temperature, wind speed and a weather icon. onDestroy cancels the fetch so that no result is
 * applied after the activity ends.
 */
package hu.jaltazo.android.budflights;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockMapActivity;
import com.google.android.maps.MapView;

import hu.jaltazo.metar.taf.WeatherCondition;
import hu.jaltazo.metar.taf.WeatherDescriptor;
import hu.jaltazo.metar.taf.WeatherPhenomenon;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class BUDScreen extends SherlockMapActivity {

    /**
     * Volatile because doInBackground sets it on a worker thread and onPostExecute reads it on the
     * UI thread.
     */
    volatile MetarProvider.MetarData metarReport;

    private AsyncTask<Void, Void, Void> metarTask;

    private void downloadMetarData(final String icao) {
	// A task still pending or running is left alone, so repeated calls never run two fetches at
	// once.
	if (metarTask == null || metarTask.getStatus() == AsyncTask.Status.FINISHED) {
	    metarTask = new AsyncTask<Void, Void, Void>() {
		@Override
		protected Void doInBackground(Void... params) {
		    metarReport = MetarProvider.getInstance().getReport(icao);
		    return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		    if (metarReport != null && metarReport.report != null) {
			if (metarReport.report.getTemperature() != null) {
			    UIHelper.setTextView(findViewById(android.R.id.content), R.id.temperature,
				    metarReport.report.getTemperature().getValue().toString() + "\u00B0C");
			} else {
			    UIHelper.setTextView(findViewById(android.R.id.content), R.id.temperature, "-");
			}

			if (metarReport.report.getWind() != null) {
			    UIHelper.setTextView(findViewById(android.R.id.content), R.id.windspeed,
				    metarReport.report.getWind().getSpeed() + "km/h");
			} else {
			    UIHelper.setTextView(findViewById(android.R.id.content), R.id.windspeed, "-");
			}

			// A thunderstorm, snow or rain condition sets its own drawable. With none of these but
			// clouds reported, the sunny drawable is used; otherwise the icon from the layout
			// stays.
			if (metarReport.report.getWeatherConditions() != null) {
			    ImageView iv = (ImageView) findViewById(R.id.weatherIcon);
			    Integer imgId = getWeatherPhenomenon(metarReport.report.getWeatherConditions());
			    if (imgId != null) {
				iv.setImageResource(imgId);
			    }else if(metarReport.report.getClouds() != null){
				iv.setImageResource(R.drawable.sunny);
			    }
			}
		    }
		}
	    };

	    metarTask.execute(null, null, null);
	}
    }

    /**
     * Returns the drawable for the first condition, in list order, that is a thunderstorm, snow or
     * rain, or null if none is. Within one condition thunderstorm is checked first, but across
     * conditions order wins, so [rain, thunderstorm] gives rain.
     */
    final Integer getWeatherPhenomenon(List<WeatherCondition> wcList) {
	Integer result = null;
	for (WeatherCondition wc : wcList) {
	    if (WeatherDescriptor.THUNDERSTORM.equals(wc.getDescriptor())) {
		result = R.drawable.thunderstorm;
		break;
	    } else if (WeatherPhenomenon.SNOW.equals(wc.getPhenomenon())) {
		result = R.drawable.snow;
		break;
	    } else if (WeatherPhenomenon.RAIN.equals(wc.getPhenomenon())) {
		result = R.drawable.rain;
		break;
	    }
	}
	return result;
    }

    /**
     * MapActivity subclasses must report this; this screen draws no route.
     */
    protected boolean isRouteDisplayed() {
	return false;
    }

    @Override
    public void onBackPressed() {
	finish();
	overridePendingTransition(R.anim.close_back_entry, R.anim.close_back_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getSupportActionBar().hide();
	setContentView(R.layout.bud_screen);
	// bud must be non-null because every following step dereferences it. This lookup also triggers
	// the CSV load on first use.
	Airport bud = Airports.get(this, "Budapest");
	downloadMetarData(bud.getICAOCode());
	MapView mapView = (MapView) findViewById(R.id.bud_position);
	mapView.getController().animateTo(bud.getPosition().asGeoPoint());
	mapView.getController().setZoom(14);
	mapView.setBuiltInZoomControls(true);
	// Reads the clock in the airport's timezone, so the HH:mm shown is Budapest local time at
	// creation and is not refreshed later.
	Calendar today = Calendar.getInstance(TimeZone.getTimeZone(bud.getTimezoneID()));
	UIHelper.setTextView(findViewById(android.R.id.content), R.id.localTime,
		String.format("%02d:%02d", today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE)));
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	if (metarTask != null) {
	    // cancel(true) may interrupt doInBackground, and after cancellation AsyncTask skips
	    // onPostExecute.
	    metarTask.cancel(true);
	}
    }
}
