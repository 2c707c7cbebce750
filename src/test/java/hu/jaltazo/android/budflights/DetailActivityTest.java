/*
 * Checks the flight detail screen that opens when a list row is tapped, plus one edge case of the
 * weather parser. Each UI test resets app state, builds MainScreen through Host, and taps a row
 * with Host.details. That call opens DetailActivity from the intent MainScreen started. Text is
 * read from the activity's mainScreen and sideScreen views.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hu.jaltazo.metar.lexer.TafParser;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.antlr.runtime.CommonToken;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenSource;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DetailActivityTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test because the sandbox keeps static state, such as the provider
		// singleton, from one test to the next.
		Host.reset();
	}

	static String text(DetailActivity details, View page, int id) {
		// Looks the id up under the page it is given, so each field must be read from the view
		// that holds it. With the wrong page, findViewById returns null and getText throws.
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void tappingARowShowsTheFlightsDetails() throws Exception {
		MainScreen screen = Host.mainScreen();
		DetailActivity details = Host.details(screen, screen.arrivalList, 3);

		// Arrival row 3 is the London Luton flight, and its number is expected with one space on
		// each side.
		assertEquals(" W62201 ", text(details, details.mainScreen, R.id.detail_flightnumber_text));
		assertEquals("10:15", text(details, details.mainScreen, R.id.citytitle_text));
		assertEquals("10:40", text(details, details.mainScreen, R.id.statustitle_text));
		assertEquals("2B", text(details, details.mainScreen, R.id.terminal_text));
		assertEquals("Expected", text(details, details.mainScreen, R.id.flightstitle_text));
		assertEquals("Delayed", text(details, details.sideScreen, R.id.status_text));
		// The status colour is compared as an exact ARGB int taken from the LED layout's
		// background.
		assertEquals(0xff0000cc, ((ColorDrawable) details.mainScreen.findViewById(R.id.status_led_layout).getBackground()).getColor());
		ImageView logo = (ImageView) details.mainScreen.findViewById(R.id.airline_logo);
		assertEquals(View.VISIBLE, logo.getVisibility());
		// The logo is matched to a drawable resource by id, using the shadow's record of the
		// resource the drawable was created from.
		assertEquals(R.drawable.carrier_w6, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals("London Luton", text(details, details.sideScreen, R.id.airport_text));
		assertEquals("LTN, EGGW", text(details, details.sideScreen, R.id.iata_text));
		// The same distance that GeoAstroTrieTest expects from Geo.distance for Luton.
		assertEquals("1491 km", text(details, details.sideScreen, R.id.distance_text));
		assertEquals("2:38", text(details, details.sideScreen, R.id.duration_text));
		Calendar london = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
		// Only the hour and the colon are compared, read in the destination's time zone, so a
		// change of minute during the run does not matter.
		assertEquals(String.format("%02d:", london.get(Calendar.HOUR_OF_DAY)),
				text(details, details.sideScreen, R.id.local_time_text).substring(0, 3));
		ImageView flag = (ImageView) details.sideScreen.findViewById(R.id.flag_image);
		assertEquals(R.drawable.flag_gb, shadowOf(flag.getDrawable()).getCreatedFromResId());
		assertEquals("London Luton", details.getSupportActionBar().getTitle());
	}

	@Test
	public void aMinusWithoutDigitsGivesTheWeatherParserNoTemperature() {
		// Feeds the parser a fixed list of tokens, ending in EOF, through an anonymous
		// TokenSource, so no lexer is involved.
		final Iterator<Token> tokens = Arrays.<Token>asList(new CommonToken(32, "M"), new CommonToken(63, "/"),
				new CommonToken(Token.EOF, "")).iterator();
		TafParser parser = new TafParser(new CommonTokenStream(new TokenSource() {
			public Token nextToken() {
				return tokens.next();
			}

			public String getSourceName() {
				return "M/";
			}
		}));
		// A minus sign followed directly by the separator gives null, not a number and not an
		// exception.
		assertNull(parser.parseSignedInt());
	}

	@Test
	public void anAirlineWithoutALogoShowsItsName() throws Exception {
		MainScreen screen = Host.mainScreen();
		DetailActivity details = Host.details(screen, screen.departureList, 6);
		assertEquals(" KK1092 ", text(details, details.mainScreen, R.id.detail_flightnumber_text));
		// The logo is hidden as INVISIBLE, not GONE, and the airline's name is shown as text in
		// its place.
		assertEquals(View.INVISIBLE, details.mainScreen.findViewById(R.id.airline_logo).getVisibility());
		assertEquals("AtlasJet", text(details, details.mainScreen, R.id.airline_text));
		assertEquals("Expected", text(details, details.mainScreen, R.id.flightstitle_text));
	}
}
