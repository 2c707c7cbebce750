// Stand-in for Google Maps v1 (not served), not a map renderer: a plain background with the
// overlays drawn over it through an equirectangular projection of 256 pixels per 360 degrees at
// zoom 0, doubling with each zoom level, centred on the map centre.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	/**
	 * Builds in any Context; Maps v1 throws unless the MapView is inside a MapActivity.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xffb8d8b0);
	}

	private double pixelsPerMicrodegree() {
		return 256.0 * (1 << zoom) / 360e6;
	}

	public MapController getController() {
		return controller;
	}

	/**
	 * Shows no zoom controls either way; Maps v1 shows its built-in zoom buttons when this is on.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return new Projection() {
			@Override
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null) out = new Point();
				out.set((int) Math.round(getWidth() / 2.0 + (in.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerMicrodegree()),
						(int) Math.round(getHeight() / 2.0 - (in.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerMicrodegree()));
				return out;
			}
		};
	}

	public int getZoomLevel() {
		return zoom;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getLatitudeSpan() {
		return (int) (getHeight() / pixelsPerMicrodegree());
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() / pixelsPerMicrodegree());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}
}
