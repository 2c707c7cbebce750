// Stand-in for Google Maps v1 (not served): turns points into the MapView's pixels.
package com.google.android.maps;

import android.graphics.Point;

/**
 * Only toPixels is here; the Maps v1 Projection also has fromPixels and metersToEquatorPixels.
 */
public interface Projection {
	Point toPixels(GeoPoint in, Point out);
}
