/*
 * Date and time helpers that all read the current time in the Europe/Berlin zone. Day-of-year
 * values are returned as three-character strings padded with spaces, full dates as year, two-digit
 * month and two-digit day run together, and clock times as minutes since midnight.
 */
package hu.jaltazo.android.budflights.common;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
	private static final String TZ = "Europe/Berlin";
	
	private static String formatFullDate(Calendar c) {
		// Calendar months count from zero, hence the +1.
		return String.format("%d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}
	public static String getDateForBudapest() {
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		// %3d pads with spaces, so day 5 gives "  5"; getYesterday trims this before parsing.
		return String.format("%3d", now.get(Calendar.DAY_OF_YEAR));
	}
	public static String getFullDateForBudapest() {
		return formatFullDate(Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH));
	}
	
	public static String getFullTomorrowForBudapest() {
		Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		return formatFullDate(tomorrow);
	}
	public static String getFullYesterdayForBudapest() {
		Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		return formatFullDate(yesterday);
	}
	public static int getTimeStampBudapest() {
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		// Month is left zero-based here, and the four fields are concatenated before parsing.
		// Example: month index 2, day 5, 14:07 gives "2051407". The largest value, 11312359, fits
		// in an int.
		return Integer.parseInt(String.format("%d%02d%02d%02d", now.get(Calendar.MONTH),  now.get(Calendar.DATE), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
	}
	public static String getTomorrowForBudapest() {
		Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		int year = tomorrow.get(Calendar.YEAR);
		int doy = tomorrow.get(Calendar.DAY_OF_YEAR) + 1;
		// Wraps to day 1 after the year's last day, judging leap years by year % 4 alone.
		if (year % 4 == 0 && doy == 367 || year % 4 != 0 && doy == 366) {
			doy = 1;
		}
		return String.format("%3d", doy);
	}
	/**
	 * Steps the given padded day number back by one; day 1 becomes 366 when the previous year is
	 * divisible by 4, otherwise 365.
	 */
	public static String getYesterday(String today) {
		Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		int year = yesterday.get(Calendar.YEAR);
		int doy = Integer.parseInt(today.trim()) - 1;
		if (doy == 0) {
			if ((year - 1) % 4 == 0) {
				doy = 366;
			} else {
				doy = 365;
			}
		}
		return String.format("%3d", doy);
	}
	public static String getYesterdayForBudapest() {
		Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone(TZ), Locale.ENGLISH);
		int year = yesterday.get(Calendar.YEAR);
		int doy = yesterday.get(Calendar.DAY_OF_YEAR) - 1;
		if (doy == 0) {
			if ((year - 1) % 4 == 0) {
				doy = 366;
			} else {
				doy = 365;
			}
		}
		return String.format("%3d", doy);
	}
	
	/**
	 * Reads "HH:mm" from characters 0–1 and 3–4: "09:45" gives 9 * 60 + 45 = 585. Null or a string
	 * shorter than five characters gives 0, and non-digits throw NumberFormatException.
	 */
	public static int stringToMinute(String s) {
		int minute = 0;
		
		if (s != null && s.length() >= 5) {
			minute = Integer.parseInt(s.substring(0,2)) * 60 + Integer.parseInt(s.substring(3,5));
		}
		return minute;
	}
}
