/*
 * Reads the user's preferences from the default SharedPreferences, giving each key a fixed
 * default, and rotates a splash-image index on every read. The flight-number preference is also
 * cached in a static field. The no-argument getter returns that cached value, which changes only
 * when the Context overload is called.
 */
package hu.jaltazo.android.budflights;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {

	/**
	 * Cached copy of the flight-number preference; it stays false until
	 * isShowingFlightNumber(Context) has run at least once.
	 */
	private static boolean showFlightNumber = false;
	// set preference names
	private static final String KEY_SPLASHBG_INDEX = "splash_image";
	private static final String KEY_ARRIVALS_FIRST = "arrivalpage_first";
	private static final String KEY_COMPACT_LIST = "compact_list";
	private static final String KEY_SHOW_FLIGHTNUMBER = "show_flightnumber";
	private static final String KEY_SHOW_DAYNIGHT_TERMINATOR = "show_terminator";
	private static final String KEY_NOTIFICATION_SOUND = "notification_sound";
	private static final String KEY_NOTIFICATION_LED = "notification_led";
	private static final String KEY_NOTIFICATION_VIBRATE = "notification_vibrate";

	public static int getSplashImage (Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Each call returns the stored index and saves the next one modulo 5. Starting from the
		// default of 2, successive calls return 2, 3, 4, 0, 1, 2 and so on.
		int index = prefs.getInt(KEY_SPLASHBG_INDEX, 2);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_SPLASHBG_INDEX, (index + 1) % 5);
		// commit writes synchronously, so the next call already sees the advanced index.
		editor.commit();
		return index;
	}

	public static boolean isArrivalsFirst (Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ARRIVALS_FIRST, true);
	}

	public static boolean isCompactList (Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_COMPACT_LIST, false);
	}

	/**
	 * Does not touch preferences and may return a stale value if the setting changed after the
	 * last Context-based read.
	 */
	public static boolean isShowingFlightNumber () {
		return showFlightNumber;
	}

	public static boolean isShowingFlightNumber (Context context) {
		showFlightNumber = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_FLIGHTNUMBER, false);
		return showFlightNumber;
	}
	
	public static boolean shouldBeep (Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_NOTIFICATION_SOUND, true);
	}

	public static boolean shouldFlashLED (Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_NOTIFICATION_LED, true);
	}

	public static boolean shouldVibrate (Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_NOTIFICATION_VIBRATE, true);
	}

	public static boolean showTerminator (Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_DAYNIGHT_TERMINATOR, true);
	}
	
}
