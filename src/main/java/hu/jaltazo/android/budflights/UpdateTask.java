/*
 * Refreshes flight data in the background while a dialog covers the main screen, then rebuilds
 * both lists. onPreExecute shows a full-screen splash while the screen's splash flag is set and a
 * progress dialog otherwise. doInBackground updates today when it is the selected day, plus
 * tomorrow and yesterday when they need it, and loads the watched list if none is held.
 * onPostExecute merges watched state, redraws both lists, stores the update time and clears the
 * splash flag.
 */
package hu.jaltazo.android.budflights;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;

import hu.jaltazo.android.budflights.FlightDataProvider.DaySelector;
import hu.jaltazo.android.budflights.FlightDataProvider.Direction;
import hu.jaltazo.android.budflights.common.Utils;

class UpdateTask extends AsyncTask<Void, Void, Void> {
	
	final MainScreen screen;
	
	UpdateTask(MainScreen screen, boolean resetScroll) {
		this.screen = screen;
		this.resetScroll = resetScroll;
	}
	
	private final boolean resetScroll;
	/**
	 * Splash backgrounds indexed by the splash image setting, so that setting must fall between 0
	 * and 4.
	 */
	private final int[] images = { R.drawable.split0, R.drawable.split1, R.drawable.split2, R.drawable.split3, R.drawable.split4 };
	Dialog dialog;
	
	@Override
	protected Void doInBackground(Void... params) {
		// Exceptions are swallowed, so onPostExecute still runs, dismisses the dialog and shows
		// whatever data is stored.
		try {
			if (FlightDataProvider.getInstance(screen).getDay() == DaySelector.TODAY) {
				FlightDataProvider.getInstance(screen).update(screen);
			}
			
			if (FlightDataProvider.getInstance(screen).needToUpdate(DaySelector.TOMORROW)) {
				FlightDataProvider.getInstance(screen).update(screen, DaySelector.TOMORROW);
			}
			
			if (FlightDataProvider.getInstance(screen).needToUpdate(DaySelector.YESTERDAY)) {
				FlightDataProvider.getInstance(screen).update(screen, DaySelector.YESTERDAY);
			}

			if (!FlightDataProvider.getInstance(screen).hasWatchedList()) {
				FlightDataProvider.getInstance(screen).readWatchedFlights();
			}
		} catch (Exception e) {
		}
		
		return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
		FlightDataProvider.getInstance(screen).updateWithWatchedState();
		screen.updateList(screen.arrivalList, screen.arrivalPositionMap, Direction.INBOUND, resetScroll);
		screen.updateList(screen.departureList, screen.departurePositionMap, Direction.OUTBOUND, resetScroll);
		// Read by onWindowFocusChanged through isChanged to decide whether the lists are out of
		// date.
		screen.updateTimeStamp = Utils.getTimeStampBudapest();
		dialog.dismiss();
		screen.splashScreenOn = false;
    }
	
	@Override
    protected void onPreExecute() {
		if (!screen.splashScreenOn) {
			dialog = ProgressDialog.show(screen, "", screen.getText(R.string.updating_data), true);
		}
		else {
			dialog = new Dialog(screen, android.R.style.Theme_Black_NoTitleBar);
			View pv = dialog.getLayoutInflater().inflate(R.layout.splash, null);
			BitmapDrawable bg = (BitmapDrawable) screen.getResources().getDrawable(images[Settings.getSplashImage(screen)]);
	        bg.setGravity(Gravity.FILL);
	        pv.setBackgroundDrawable(bg);
			dialog.setContentView(pv);
			dialog.setCancelable(false);
			dialog.show();
		}
	}
}
