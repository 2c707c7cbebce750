/*
 * Approximates the sun's position for a day-night terminator. sunDeclination derives the
 * declination from the local day of year. sunHourAngle derives the sun's hour angle at Greenwich
 * from the current GMT time through toJulian. calcTerminator turns a declination and an hour angle
 * into the latitude where the terminator crosses that meridian. Every public angle is in degrees
 * and is converted with rad and deg.
 */
package hu.jaltazo.android.budflights;

import java.util.Calendar;
import java.util.TimeZone;

public class Astro {

    public static double calcTerminator(double decl, double hourAngle) {
	// Solves tan(lat) = -cos(H)/tan(decl); e.g. decl 23.44 and H 0 give atan(-1/0.4335) =
	// atan(-2.307) ≈ -66.56 degrees.
	double latitude = Math.atan(-Math.cos(rad(hourAngle)) / Math.tan(rad(decl)));
	return latitude * 180 / Math.PI;
    }

    /**
     * 
     * @return day of year
     */
    public static int getDayOfYear() {
	return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 
     * @param doy
     *            day of year
     * @return solar declination
     */
    public static double sunDeclination(int doy) {
	// Example doy 172: g = 167.56, l = 179.39 + 1.914·sin(167.56°) ≈ 179.80, and
	// -asin(0.39779·cos(179.80°)) ≈ +23.44 degrees.
	double g = 0.98565 * (doy - 2);
	double l = (doy + 10) * 0.98565;
	l += 1.914 * Math.sin(rad(g));
	return -Math.asin(0.39779 * Math.cos(rad(l))) * 180 / Math.PI;
    }

    public static double sunHourAngle() {
	Calendar cal = Calendar.getInstance();
	cal.setTimeZone(TimeZone.getTimeZone("GMT"));
	double jd = toJulian(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
		cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
	// t counts centuries of 36525 days from day number 2451545.0 as produced by toJulian.
	double t = (jd - 2451545.0) / 36525.0;
	double t2 = t * t;
	double t3 = t2 * t;

	// mean anomaly of the sun
	double m = 357.5291 + 35999.0503 * t - 0.0001559 * t2 - 0.00000048 * t3;
	// equation of center
	double c = (1.9146 - 0.004817 * t - 0.000014 * t2) * Math.sin(rad(m))
		+ (0.01993 - 0.000101 * t) * Math.sin(rad(2.0 * m));
	// true longitude of the sun
	double l = Math.sin(rad(m * 3.0)) * 0.00029 + c + (280.46645 + 36000.76983 * t + 0.0003032 * t2);
	// obliquity of the ecliptic
	double eps = 23.43929111111111 - (t * 46.815 + 0.00059 * t2 - 0.001813 * t3) / 3600.0;

	double cosL = Math.cos(rad(l));
	double y = Math.cos(rad(eps)) * Math.sin(rad(l));
	double z = Math.sin(rad(eps)) * Math.sin(rad(l));
	// right ascension of the sun
	double ra = deg(Math.atan2(y, Math.sqrt(1.0 - z * z) + cosL)) * 2.0;

	// Subtracting ra from the sidereal angle gives the hour angle, which the two loops fold into
	// 0..360.
	double hourAngle = (jd - 2451545.0) * 360.98564736629 + 280.46061837 + t2 * 0.000387933 - t3
		/ 38710000.0 - ra;
	while (hourAngle < 0.0) {
	    hourAngle += 360.0;
	}
	while (hourAngle > 360.0) {
	    hourAngle -= 360.0;
	}
	return hourAngle;
    }

    /**
     * 
     * @param month
     *            zero-based month, as in {@link Calendar#MONTH}
     */
    public static double toJulian(int year, int month, int day, int hour, int minute) {
	// Converts to a 1-based month. January and February are then counted as months 13 and 14 of
	// the previous year, so the 30.6001 term runs from March through February.
	int mm = month + 1;
	int n12m;
	int yy;
	// There is no year zero, so negative years shift by one.
	if (year < 0) {
	    yy = year + 1;
	} else {
	    yy = year;
	}
	if (mm > 2) {
	    n12m = mm + 1;
	} else {
	    yy--;
	    n12m = mm + 13;
	}
	double jd = Math.floor(365.25 * yy) + Math.floor(30.6001 * n12m) + day + 1720995.0;
	// Gregorian calendar correction
	if ((year * 12 + mm) * 31 + day >= (1582 * 12 + 10) * 31 + 15) {
	    int centuries = (int) (yy * 0.01);
	    jd = centuries * 0.25 + (2 - centuries) + jd;
	}
	// The day number is floored and the time added as a day fraction; e.g. hour 18, minute 30 adds
	// 18.5/24 ≈ 0.771.
	return Math.floor(jd) + (hour + minute / 60.0) / 24.0;
    }

    private static double rad(double degree) {
	return degree * (Math.PI / 180);
    }

    private static double deg(double rad) {
	return rad * (180 / Math.PI);
    }

}
