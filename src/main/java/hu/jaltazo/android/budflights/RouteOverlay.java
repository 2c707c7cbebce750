package hu.jaltazo.android.budflights;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Overlay that will draw points (in a {@link Canvas}) and line segments between
 * the points for the map view.
 */
public class RouteOverlay extends Overlay {

	private Paint m_paint = new Paint();

	private GeoPoint[] m_routePoints;

	/**
	 * Creates the overlay with path points
	 * 
	 * @param routePoints
	 *            the points of the path
	 * @param strokeWidth
	 *            width of the drawn line
	 */
	public RouteOverlay(GeoPoint[] routePoints, float strokeWidth) {
		m_routePoints = routePoints;
		// set paintbrush properties
		m_paint.setAntiAlias(true);
		// Red at alpha 180 of 255, so the map shows through the line.
		m_paint.setARGB(180, 255, 0, 0);
		m_paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// A null route or a lone point has no segment to draw.
		if (m_routePoints == null || m_routePoints.length == 1) {
			return;
		}
		super.draw(canvas, mapView, shadow);
		// convert initial GeoPoint to the screen coordinates
		Point s = new Point(0, 0); // source
		// Both points are reused across the loop instead of allocating one per segment.
		Point d = new Point(0, 0); // destination
		mapView.getProjection().toPixels(m_routePoints[0], s);
		// Pixel positions are recomputed on every draw, so the line follows panning and zooming.
		for (int i = 1; i < m_routePoints.length; ++i) {
			// get the current location as a Screen Point
			mapView.getProjection().toPixels(m_routePoints[i], d);
			// draw a line from last source to the current destination
			canvas.drawLine(s.x, s.y, d.x, d.y, m_paint);
			// set old destination to be the current source
			s.set(d.x, d.y);
		}
	}
}
