package hu.jaltazo.android.budflights;

import com.google.android.maps.GeoPoint;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Geo {

	static public class Coord {

		private Integer flag;

		private double latitude;

		private double longitude;

		public Coord(int latDeg, int latMin, int latSec, int lonDeg,
				int lonMin, int lonSec) {
			this.latitude = toDeg(latDeg, latMin, latSec);
			this.longitude = toDeg(lonDeg, lonMin, lonSec);
		}

		public Coord(int latDeg, int latMin, int latSec, int lonDeg,
				int lonMin, int lonSec, Integer flag) {
			this.latitude = toDeg(latDeg, latMin, latSec);
			this.longitude = toDeg(lonDeg, lonMin, lonSec);
			this.flag = flag;
		}

		public GeoPoint asGeoPoint() {
			// GeoPoint takes microdegrees, and the cast truncates toward zero. For example,
			// 47.4394444 becomes 47439444.
			return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		}

		public Integer getFlag() {
			return flag;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		/**
		 * The parts are added as given, so a negative position needs all three parts negative. For
		 * example, 19, 15, 43 gives 19.261944.
		 */
		private double toDeg(int deg, int min, int sec) {
			return deg + (double) min / 60 + (double) sec / 3600;
		}

	}

	public final static double DEG_TO_RAD = Math.PI / 180;

	public final static Coord BUD_POSITION = new Coord(47, 26, 22, 19, 15, 43);

	/**
	 * Maps distance in km to duration in minutes, sorted by key. duration() interpolates between
	 * neighbouring entries.
	 */
	private static final Map<Integer, Integer> flightDurations = new TreeMap<Integer, Integer>() {

		private static final long serialVersionUID = -6652131036609073271L;

		{
			put(0, 0);
			put(214, 45);
			put(471, 75);
			put(711, 85);
			put(834, 105);
			put(1248, 140);
			put(1914, 190);
			put(4009, 330);
			put(7330, 570);
		}
	};

	public final static double R_EARTH = 6372.7975608560;

	public final static double RAD_TO_DEG = 180 / Math.PI;

	/**
	 * Calculates route points by computing geographic midpoints level by
	 * level between the already known points.
	 * 
	 * @param lineACoord
	 *            start point
	 * @param lineBCoord
	 *            end point
	 * @return pathway coordinate points
	 */
	public static GeoPoint[] calcRoute(GeoPoint lineACoord, GeoPoint lineBCoord) {
		int level = 4; // Number of levels to subdivide
		// With 4 levels the array holds 2^4 + 1 = 17 points, where index 0 and index 16 are the
		// two ends.
		int pointsreq = (int) Math.pow(2, level) + 1;
		GeoPoint pointArray[] = new GeoPoint[pointsreq];
		pointArray[0] = lineACoord;
		pointArray[pointsreq - 1] = lineBCoord;
		int pointCount = pointsreq - 1;
		// Each pass halves the step (8, 4, 2, 1) and fills only the empty slots midway between
		// already known neighbours.
		for (int i = 0; i < level; i++) {
			pointCount = pointCount / 2;
			for (int j = pointCount; j < pointsreq; j += pointCount) {
				if (pointArray[j] == null) {
					pointArray[j] = midpoint(pointArray[j - pointCount],
							pointArray[j + pointCount]);
				}
			}
		}
		return pointArray;
	}

	/**
	 * Returns distance in km between Budapest and the given point.
	 */
	public static float distance(Coord city) {
		// A null city yields 0 km rather than an exception.
		return city == null ? 0 : distance(BUD_POSITION, city);
	}

	/**
	 * Returns distance in kilometers between two geo points.
	 */
	public static float distance(Coord start, Coord dest) {
		double lat1 = start.getLatitude();
		double lon1 = start.getLongitude();
		double lat2 = dest.getLatitude();
		double lon2 = dest.getLongitude();

		final double l1lat = DEG_TO_RAD * lat1;
		final double l2lat = DEG_TO_RAD * lat2;

		double sinLat = Math.sin(DEG_TO_RAD * (lat1 - lat2) * 0.5);
		double sinLon = Math.sin(DEG_TO_RAD * (lon1 - lon2) * 0.5);

		// Haversine form: d = 2R * asin(sqrt(sin²(dLat/2) + cos lat1 * cos lat2 * sin²(dLon/2))).
		return (float) (2 * R_EARTH * Math.asin(Math.sqrt(sinLat * sinLat
				+ Math.cos(l1lat) * Math.cos(l2lat) * (sinLon * sinLon))));
	}

	/**
	 * Returns an optimal achievable flight time by aircraft between two
	 * airports for given distance.
	 * 
	 * @param distance
	 *            distance in kilometer
	 * @return optimal flight duration in minutes
	 * @see #flightDurations
	 */
	public static int duration(int distance) {
		// An exact key returns the table value directly, e.g. 834 km gives 105 minutes.
		Integer duration = flightDurations.get(distance);
		if (duration == null) {
			// interpolate linearly between the neighbouring known distances
			Set<Integer> set = new TreeSet<Integer>(flightDurations.keySet());
			Iterator<Integer> it = set.iterator();
			int prev = it.next();
			while (it.hasNext()) {
				int cur = it.next();
				// The last pair is also used for distances past the last key, so durations beyond
				// 7330 km extend that line. For example, 600 km lies between 471 and 711, giving
				// 75 + 10*129/240 = 80 minutes.
				if (prev < distance && distance < cur || !it.hasNext()) {
					int prevval = flightDurations.get(prev);
					int diffval = flightDurations.get(cur) - prevval;
					return (int) ((float) (diffval * (distance - prev))
							/ (cur - prev) + prevval);
				}
				prev = cur;
			}
			return 0;
		} else {
			return duration;
		}
	}

	/**
	 * Calculates geographic midpoint of two coordinates
	 * 
	 * @param point1
	 *            GeoPoint
	 * @param point2
	 *            GeoPoint
	 * @return the midpoint
	 */
	public static GeoPoint midpoint(GeoPoint point1, GeoPoint point2) {

		double Bx;
		double By;

		double lat1 = point1.getLatitudeE6() / 1.0E6;
		double lon1 = point1.getLongitudeE6() / 1.0E6;
		double lat2 = point2.getLatitudeE6() / 1.0E6;
		double lon2 = point2.getLongitudeE6() / 1.0E6;

		double dLon = (lon2 - lon1) * DEG_TO_RAD;

		// Convert to radians
		lat1 = lat1 * DEG_TO_RAD;
		lat2 = lat2 * DEG_TO_RAD;
		lon1 = lon1 * DEG_TO_RAD;

		Bx = Math.cos(lat2) * Math.cos(dLon);
		By = Math.cos(lat2) * Math.sin(dLon);
		// This is the midpoint along the great circle between the two points, not the average of
		// their coordinates.
		double lat3 = Math
				.atan2(Math.sin(lat1) + Math.sin(lat2),
						Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx)
								+ By * By));
		// Adding 3π before the modulo keeps the operand positive, since both terms lie in [-π, π].
		// The result therefore lands in [-π, π).
		double lon3 = (lon1 + Math.atan2(By, Math.cos(lat1) + Bx) + 3 * Math.PI)
				% (2 * Math.PI) - Math.PI;

		GeoPoint midPoint = new GeoPoint(
				(int) (lat3 * RAD_TO_DEG * 1000000.0D), (int) (lon3
						* RAD_TO_DEG * 1000000.0D));

		return midPoint;
	}

}
