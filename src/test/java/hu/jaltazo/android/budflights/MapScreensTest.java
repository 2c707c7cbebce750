/*
 * Checks the map screens with native graphics, so the overlays really draw into a bitmap. RouteMap
 * is opened either from the intent started by the arrival list's Show on map entry, or from an
 * intent that names a destination in EXTRA_DESTINATION. BUDScreen is checked for its centre, zoom
 * and local time. Each test resets app state first, and the RouteMap tests start MainScreen before
 * the map.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapScreensTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	private static RouteMap routeMap(Intent intent) {
		// setup() runs the activity through create, start and resume, so the overlays are in place
		// when it returns.
		return Robolectric.buildActivity(RouteMap.class, intent).setup().get();
	}

	@Test
	public void showOnMapDrawsTheRouteFlagsAndNight() throws Exception {
		MainScreen screen = Host.mainScreen();
		Host.contextItem(screen.arrivalList, 3, "Show on map");
		RouteMap map = routeMap(shadowOf(screen).getNextStartedActivity());
		assertEquals("BUDflights - London Luton", map.getSupportActionBar().getTitle());
		assertEquals("1491 km", ((TextView) map.findViewById(R.id.distanceinfo)).getText().toString());
		MapView view = map.findViewById(R.id.mapview);
		// The overlays in drawing order: night shading first, then the route line, then one flag
		// for each end.
		Class<?>[] kinds = { DayNightOverlay.class, RouteOverlay.class, FlagOverlay.class, FlagOverlay.class };
		assertEquals(kinds.length, view.getOverlays().size());
		for (int i = 0; i < kinds.length; i++) assertEquals(kinds[i], view.getOverlays().get(i).getClass());

		// Draws the whole MapView into an ARGB bitmap the size of the view.
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		// the map is centred on the route's midpoint, where the red line runs
		int middle = picture.getPixel(view.getWidth() / 2, view.getHeight() / 2);
		// Checks only that the centre pixel is strongly red and weakly green.
		assertTrue(Color.red(middle) > 180 && Color.green(middle) < 120);
	}

	@Test
	public void withoutTheTerminatorSettingThereIsNoNightOverlay() throws Exception {
		MainScreen screen = Host.mainScreen();
		// Turning show_terminator off before RouteMap is created leaves the night overlay out.
		PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("show_terminator", false).commit();
		RouteMap map = routeMap(new Intent().putExtra(RouteMap.EXTRA_DESTINATION, "Paris"));
		for (Overlay overlay : ((MapView) map.findViewById(R.id.mapview)).getOverlays()) {
			assertFalse(overlay instanceof DayNightOverlay);
		}
	}

	@Test
	public void anUnknownDestinationIsRefusedAndTheMapCloses() throws Exception {
		Host.mainScreen();
		RouteMap map = routeMap(new Intent().putExtra(RouteMap.EXTRA_DESTINATION, "Atlantis"));
		// An unknown destination shows the destination_not_supported alert, and its positive
		// button finishes the map.
		assertEquals(map.getText(R.string.destination_not_supported),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Host.until(map::isFinishing);
	}

	@Test
	public void budScreenShowsTheAirportAndItsLocalTime() throws Exception {
		BUDScreen bud = Robolectric.buildActivity(BUDScreen.class).setup().get();
		MapView view = bud.findViewById(R.id.bud_position);
		// The map is centred exactly on Budapest's position, at zoom 14.
		assertEquals(Geo.BUD_POSITION.asGeoPoint().getLatitudeE6(), view.getMapCenter().getLatitudeE6());
		assertEquals(Geo.BUD_POSITION.asGeoPoint().getLongitudeE6(), view.getMapCenter().getLongitudeE6());
		assertEquals(14, view.getZoomLevel());
		Calendar budapest = Calendar.getInstance(TimeZone.getTimeZone("Europe/Budapest"));
		// Only the hour and the colon are compared, read in the Budapest time zone.
		assertEquals(String.format("%02d:", budapest.get(Calendar.HOUR_OF_DAY)),
				((TextView) bud.findViewById(R.id.localTime)).getText().toString().substring(0, 3));
	}
}
