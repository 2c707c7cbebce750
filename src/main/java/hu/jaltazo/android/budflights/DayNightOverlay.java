package hu.jaltazo.android.budflights;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * This class aims to provide a self-calculable day-night overlay
 * 
 */
public class DayNightOverlay extends Overlay {

    /**
     * One terminator point per whole degree from -180 to 180 inclusive.
     */
    private final int SIZE = 361;

    private final Paint mPaint;

    private final GeoPoint[] mCoords;

    private final float[] mVertices;

    private final Path mPath;

    private double dec; // solar declination

    private double tau = 0.0; // hourangle

    /**
     * Creates an instance of the day-night overlay
     */
    public DayNightOverlay() {
	mPaint = new Paint();
	mCoords = new GeoPoint[SIZE];
	mVertices = new float[SIZE - 1];
	mPaint.setAntiAlias(true);
	mPaint.setARGB(80, 0, 0, 0);
	mPaint.setStyle(Paint.Style.FILL);
	mPath = new Path();
	mPath.setFillType(Path.FillType.EVEN_ODD);

	// Declination and hour angle are computed once, so the shading reflects the construction time
	// for the life of this overlay.
	dec = Astro.sunDeclination(Astro.getDayOfYear());
	tau = Astro.sunHourAngle();
	calcTerminatorCoords();
    }

    /**
     * Calculate coordinates of the solar terminator for the current UTC Results
     * are stored in the mCoords array
     */
    private void calcTerminatorCoords() {
	double latitude;
	double longitude = -180;
	for (int i = 0; i < mCoords.length; i++, longitude++) {
	    // Latitude is stored in E6 units, e.g. 45.5 becomes 45500000.
	    latitude = Astro.calcTerminator(dec, tau + longitude + 180);
	    mCoords[i] = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
	}
    }

    /**
     * Calculate current screen pixel coordinates for the solar terminator.
     * This method converts the previously calculated latitude/longitude values
     * (in the mCoords array) to display pixel values, striding only over the
     * visible longitude span. The resulting pixel values are then transformed
     * into a path for drawing.
     * 
     * @param mapView
     *            the MapView
     */
    private void calcTerminatorVertices(MapView mapView) {
	int increment = 10;
	// The vertical pixel offset doubles per zoom level: 28 at zoom 1, 224 at zoom 4.
	int strip = (int) Math.pow(2, mapView.getZoomLevel() - 1) * 28;
	// Anchors just short of a pole. The dark side is south while dec >= 0 and flips north for
	// negative declination.
	int yOffset = -89900000;

	if (dec < 0.0) {
	    strip *= -1;
	    yOffset *= -1;
	}

	Point point = new Point(0, 0);
	GeoPoint center = mapView.getMapCenter();
	// Visible longitude span in whole degrees, capped at 360.
	int lngSpan = mapView.getLongitudeSpan() / 1000000;

	if (lngSpan > 360) {
	    lngSpan = 360;
	}

	// Starts one degree west of the left edge, wrapped up to at least -180.
	int i = (center.getLongitudeE6() - mapView.getLongitudeSpan() / 2) / 1000000 - 1;
	while (i < -180) {
	    i += 360;
	}

	int z = i * 1000000;

	int start = i;
	int j = 0;
	// Every 10 degrees, stores one pole-side point and one terminator point, four floats per step.
	for (; i <= (start + lngSpan + increment); i += increment) {

	    mapView.getProjection().toPixels(new GeoPoint(yOffset, z), point);
	    mVertices[j] = point.x;
	    mVertices[j + 1] = point.y + strip;

	    // (i + 180) % 360 maps a longitude to its index in mCoords, e.g. 10 gives 190 and 190
	    // gives 10.
	    mapView.getProjection().toPixels(mCoords[(i + 180) % 360], point);
	    mVertices[j + 2] = point.x;
	    mVertices[j + 3] = point.y;

	    z += (increment * 1000000);
	    j += 4;
	}

	mPath.reset();
	int filled = j;
	for (j = 0; j <= filled - 8; j += 4) {
	    // Skips a strip whose terminator x runs backwards, as happens across the map's wrap seam.
	    if (mVertices[j + 2] > mVertices[j + 6]) {
		continue;
	    }
	    // Each strip is drawn as two triangles joining the pole-side edge with the terminator
	    // segment.
	    mPath.moveTo(mVertices[j], mVertices[j + 1]);
	    mPath.lineTo(mVertices[j + 2], mVertices[j + 3]);
	    mPath.lineTo(mVertices[j + 4], mVertices[j + 5]);
	    mPath.lineTo(mVertices[j], mVertices[j + 1]);

	    mPath.moveTo(mVertices[j + 2], mVertices[j + 3]);
	    mPath.lineTo(mVertices[j + 4], mVertices[j + 5]);
	    mPath.lineTo(mVertices[j + 6], mVertices[j + 7]);
	    mPath.lineTo(mVertices[j + 2], mVertices[j + 3]);
	}
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	// Only the non-shadow pass draws. Vertices are recomputed every frame for the current zoom and
	// viewport.
	if (!shadow) {
	    super.draw(canvas, mapView, shadow);
	    calcTerminatorVertices(mapView);
	    GeoPoint center = mapView.getMapCenter();
	    Point t = new Point(0, 0);
	    Point b = new Point(0, 0);
	    mapView.getProjection().toPixels(
		    new GeoPoint(center.getLatitudeE6() + mapView.getLatitudeSpan() / 2, center.getLongitudeE6()
			    - mapView.getLongitudeSpan() / 2), t);
	    mapView.getProjection().toPixels(
		    new GeoPoint(center.getLatitudeE6() - mapView.getLatitudeSpan() / 2, center.getLongitudeE6()
			    + mapView.getLongitudeSpan() / 2), b);
	    canvas.drawPath(mPath, mPaint);
	}
    }
}
