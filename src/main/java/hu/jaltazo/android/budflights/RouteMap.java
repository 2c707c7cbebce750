/*
 * Shows a map for one destination passed in the launching intent's extras. onCreate sets up the
 * map view and adds the day/night overlay when settings enable it. It then looks the destination
 * up; when it has a position, it titles the bar, centres the map on the midpoint, shows the
 * distance and calls createRoute. Back and the home button both finish with the same slide
 * animation.
 */
package hu.jaltazo.android.budflights;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockMapActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import hu.jaltazo.android.budflights.Geo.Coord;

import java.util.List;

public class RouteMap extends SherlockMapActivity {
	
	public static final int MAP_CREATE_ROUTE = 1;
	
	public static final String ALL_AIRPORTS = "<!ALL!>";
	
	public static final String EXTRA_DESTINATION = "destination";
	
	public static final String EXTRA_DEPARTURE= "departure";
	
	private DayNightOverlay mDayNightOverlay = null;
	
	private TextView mInfo;
	
	private MapView mMapView;
	
	private GeoPoint[] mRoute;
	
	/**
	 * Creates the route between the two points and puts flags on its ends.
	 * 
	 * @param startPoint
	 *            start of the route
	 * @param destPoint
	 *            end of the route
	 * @param destFlag
	 *            flag drawable of the destination, or null
	 * @param strokeWidth
	 *            width of the route line
	 */
	public void createRoute(GeoPoint startPoint, GeoPoint destPoint,
			Integer destFlag, float strokeWidth) {
		// calcRoute returns 17 points (2^4 + 1): the two ends plus midpoints filled in over four
		// halving levels, so the drawn line follows the great circle rather than a straight screen
		// line.
		mRoute = Geo.calcRoute(startPoint, destPoint);
		List<Overlay> listOfOverlays = mMapView.getOverlays();
		// The route line is added before the flags, so the flags are drawn on top of it.
		listOfOverlays.add(new RouteOverlay(mRoute, strokeWidth));
		final Resources res = this.getResources();
		FlagOverlay startOverlay = new FlagOverlay(startPoint,
				res, R.drawable.bud);
		listOfOverlays.add(startOverlay);
		// The start always gets the bud drawable; the end flag is skipped when the coordinate
		// carries no flag.
		if (destFlag != null) {
			FlagOverlay finishOverlay = new FlagOverlay(destPoint, res,
					destFlag);
			listOfOverlays.add(finishOverlay);
		}
	}
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	public void onBackPressed() {
		finish();
		// Called after finish so the slide animation applies to this exit.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_view);
		
    	ActionBar actionBar = getSupportActionBar();
    	actionBar.setDisplayHomeAsUpEnabled(true);
		
		mMapView = (MapView) findViewById(R.id.mapview);
		// Clearing first leaves only the overlays added below on the map.
		mMapView.getOverlays().clear();
		mMapView.setBuiltInZoomControls(true);
		mMapView.getController().setZoom(4);
		
		mInfo = (TextView) findViewById(R.id.distanceinfo);

		if (Settings.showTerminator(getApplicationContext())) {
			mDayNightOverlay = new DayNightOverlay();
			mMapView.getOverlays().add(mDayNightOverlay);
		}

		Bundle extra = getIntent().getExtras();
		
		String dest = extra.getString(EXTRA_DESTINATION);
		// A null destination, or the ALL_AIRPORTS marker, leaves just the base map with no route,
		// title or distance.
		if (dest != null) {
			GeoPoint bud = Geo.BUD_POSITION.asGeoPoint();
			if (!ALL_AIRPORTS.equals(dest)) {
				Airport destination = Airports.get(this, dest);
				// An unknown key and an airport without a position both yield a null coord and end
				// in the alert below.
				Coord coord =
					(destination == null ? null : destination.getPosition());
				if (coord != null) {
					getSupportActionBar().setTitle(
						getTitle() + " - " + destination.getName());
					mMapView.getController().animateTo(
						Geo.midpoint(bud, coord.asGeoPoint()));
					// The float distance is truncated to whole kilometres, e.g. 1234.9 becomes
					// 1234 km.
					mInfo.setText(Integer.valueOf(
						(int) Geo.distance(Geo.BUD_POSITION, coord)).toString()
						+ " km");
					createRoute(bud, coord.asGeoPoint(), coord.getFlag(), 5);
				} else {
					UIHelper.showAlert(this, getText(R.string.alert), getText(
						R.string.destination_not_supported), true);
				}
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_in_left,
			    R.anim.slide_out_right);
			return true;
		}
    	return super.onOptionsItemSelected(item);
	}
	
}
