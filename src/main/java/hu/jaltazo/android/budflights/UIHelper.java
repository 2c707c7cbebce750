/*
 * Static UI helpers: a connectivity check, toasts, null-tolerant text setters, a modal alert, and
 * navigation that always applies the fade transition. startUpdateWatchedState builds an AsyncTask
 * that coordinates a watch-list change. onPreExecute, on the UI thread, shows a progress dialog
 * and works out the short and full dates from the day selector. doInBackground updates the
 * FlightDataProvider store and, only if that succeeds, notifies the server. onPostExecute closes
 * the dialog and then either updates the flight and cache and calls the listener, or shows a
 * failure toast.
 */
package hu.jaltazo.android.budflights;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hu.jaltazo.android.budflights.common.FlightData;
import hu.jaltazo.android.budflights.common.Utils;

public class UIHelper {

	public static boolean isOnline(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context
	      .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when there is no active network, which counts as
	    // offline.
	    if (netInfo != null && netInfo.isConnected()) {
	      return true;
	    }
	    return false;
	 }

	public static void notifyUser (Context context, CharSequence text, boolean shortMsg) {

		Toast.makeText(context, text, shortMsg ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}

	public static void setTextView (View rootView, int id, int textResId) {
		TextView textView = (TextView) rootView.findViewById(id);
		// A view without that id is skipped silently instead of throwing.
		if (null != textView) {
			textView.setText(textResId);		
		}
	}

	public static void setTextView (View rootView, int id, String text) {
		TextView textView = (TextView) rootView.findViewById(id);
		if (null != textView) {
			textView.setText(text);
		}
	}

	public static void showAlert (final Activity activity, CharSequence title, CharSequence message, final boolean terminate) {
	
		AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
		dlg
		.setTitle(title)
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog,int id) {
					dialog.dismiss();
					if (terminate) {
						activity.finish();
					}
		      }
		    });
		
		AlertDialog dialog = dlg.create();
		dialog.show();
	}
	
	public static void showDetails (Activity activity, FlightData.Kind kind, int index) {
	
		Intent intent = new Intent(activity, DetailActivity.class);
		// Any kind other than ARRIVING is sent as a departure.
		if (kind == FlightData.Kind.ARRIVING) {
			intent.putExtra(DetailActivity.EXTRA_ARRIVAL, true);
		} else {
			intent.putExtra(DetailActivity.EXTRA_DEPARTURE, true);
		}
		intent.putExtra(DetailActivity.EXTRA_INDEX, index);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	public static void showOnMap (Activity activity, String aptName) {
		
		Intent intent = new Intent(activity, RouteMap.class);
		intent.putExtra(RouteMap.EXTRA_DESTINATION, aptName);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * Launches a new Activity and applies the standard transition effect
	 * @param activity context
	 * @param activityClass new activity to be launched
	 */
	public static void startActivity (Activity activity, Class<? extends Activity> activityClass) {
	
		Intent intent = new Intent(activity, activityClass);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * An AsyncTask which adds/deletes a flight to/from the user's watched flight list,
	 * marks the flight as watched/unwatched and informs the user on failure.
	 * @param activity the current activity, used as context
	 * @param add boolean whether we want to ADD the flight as watched
	 * @param regId the registration ID of the user
	 * @param flight complete flight information for identification
	 * @param day the day of the flight
	 * @param successListener a callback listener object for the user (e.g. to update the UI)
	 * @return The AsyncTask object
	 */
	public static AsyncTask<Void, Void, Void> startUpdateWatchedState (final Activity activity, final boolean add, final String regId,
			final FlightData flight, final FlightDataProvider.DaySelector day, final OnSuccessListener successListener) {
		
		// The task is returned without being started, so the caller must call execute; date and
		// fullDate are set only in onPreExecute, which execute triggers.
		return new AsyncTask<Void, Void, Void> () {
			
			Dialog dialog;
			String date;
			String fullDate;
			// These fields carry state across the task's phases: onPreExecute sets the dialog and
			// dates, doInBackground sets success, and onPostExecute reads them.
			boolean success = false;
	
			@Override
			protected Void doInBackground(Void... params) {
				
				// A blank date skips both the database and the server, so success stays false and
				// the user gets the failure toast.
				if (!"".equals(date.trim())) {
					// check if DB update is needed
					if (add) {
						success = FlightDataProvider.getInstance(activity).addWatchedFlight(regId, date, fullDate, flight.getFlight());
						// The server is told only after the local store accepted the change; a
						// server failure shows its own message but does not reset success.
						if (success) ServerUtils.addToWatchList(activity, flight.getFlight(), regId);
					} else {
						success = FlightDataProvider.getInstance(activity).deleteWatchedFlight(regId, date, fullDate, flight.getFlight());
						if (success) ServerUtils.removeFromWatchList(activity, flight.getFlight(), regId);
					}
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				// Closes the progress dialog opened in onPreExecute, on both the success and
				// failure paths.
				dialog.dismiss();
				if (success) {
					flight.setWatched(add);
					// The cached watch state is keyed by fullDate, while the store update above
					// also received the short date.
					FlightDataProvider.getInstance(activity).modifyWatched(flight.getFlight(), fullDate, add);
					// Called only on success, where successListener must not be null.
					successListener.onSuccess();
				} else {
					UIHelper.notifyUser(activity, activity.getText(R.string.db_updating_failed), true);
				}
			}
	
			@Override
			protected void onPreExecute() {
				dialog = ProgressDialog.
						show(activity, "", activity.getText((add) ? R.string.adding_flight : R.string.deleting_flight), true);
				switch (day) {
				case TODAY:
					// On the TODAY page, a flight flagged as yesterday's is stored under
					// yesterday's date instead of today's.
					date = flight.isYesterdays() ? Utils.getYesterdayForBudapest() : Utils.getDateForBudapest();
					fullDate = flight.isYesterdays() ? Utils.getFullYesterdayForBudapest() : Utils.getFullDateForBudapest();
					break;
				case TOMORROW:
					date = Utils.getTomorrowForBudapest();
					fullDate = Utils.getFullTomorrowForBudapest();
					break;
				// Any selector other than TODAY and TOMORROW falls back to today's date.
				default:
					date = Utils.getDateForBudapest();
					fullDate = Utils.getFullDateForBudapest();
					break;
				}
			}
		};
	}
	
	public static void updateWatchedListItem (ListView lv, int position, boolean isSet) {
		// check if this list item's location is visible, only visible list items have View objects attached
		View v = lv.getChildAt(position - lv.getFirstVisiblePosition());
		// update UI only if we have a visible location, allow data modification
		// in FlightData objects anyway but don't touch UI
		if(v != null) {
			v.setBackgroundResource(isSet ? R.drawable.starred : R.drawable.notstarred);
		}
	}

	/**
	 * Callback run on the UI thread after a watch-list change succeeds.
	 */
	public interface OnSuccessListener {
		public void onSuccess ();
	}
}
