/*
 * Runs the push path under Robolectric: GCM registration and its report to the app server, a
 * failed server registration, retries in ServerUtils.register, error toasts, unregistering when
 * the main screen closes, and notifications built from RECEIVE intents. Each test starts from
 * Host.reset(). It checks results through Robolectric shadows and through the server-side records
 * in StandIns. It waits for later work with Host.until or by idling the main looper.
 */
package hu.jaltazo.android.budflights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;

@RunWith(AppTestRunner.class)
public class PushTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the service's handler on the test thread, then idles the main looper so that whatever
	 * the handler posted there, such as toasts, runs before the caller asserts.
	 */
	private static void deliver(Intent intent) {
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Flight, status and expected time go under f, s and e, the same keys FlightData.diff emits in
	 * CommonTest.
	 */
	private static Intent message(String flight, String status, String expected) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("f", flight).putExtra("s", status).putExtra("e", expected);
	}

	/**
	 * String.valueOf turns a missing text into "null" instead of throwing; when nothing matches,
	 * the test fails and names the wanted text.
	 */
	private Notification notification(String text) {
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
		}
		throw new AssertionError("no notification " + text);
	}

	private long requests(String path) {
		return StandIns.requests.stream().filter(path::equals).count();
	}

	@Test
	public void startRegistersAndGoingOnlineSendsAKnownIdToTheAppServer() throws Exception {
		Host.registeredMainScreen();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		// Clearing the flag makes the connectivity broadcast report the id again; the test waits
		// for the flag to come back, then checks that the server holds that exact id.
		GCMRegistrar.setRegisteredOnServer(app, false);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.until(() -> GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(StandIns.registered.contains(regId));
	}

	@Test
	public void aFailedServerRegistrationUnregistersFromGcm() throws Exception {
		Host.registeredMainScreen();
		GCMRegistrar.setRegisteredOnServer(app, false);
		// The port is closed again at once, so requests through that proxy port find nothing
		// listening and fail.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
		}
		try {
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// The failure must start a service whose intent carries the unregistered extra, which
			// GCMBaseIntentService handles as onUnregistered.
			Host.until(() -> shadowOf(app).peekNextStartedService() != null);
			assertTrue(shadowOf(app).peekNextStartedService().hasExtra("unregistered"));
		} finally {
			StandIns.start();
		}
	}

	@Test
	public void registerRetriesAFailedPostThenGivesUpAndReregisterSendsTheOldId() throws Exception {
		long before = requests("/register");
		// The request count rising by exactly two shows that a failed POST is tried twice before
		// register returns false.
		assertFalse(ServerUtils.register(app, "", null));
		assertEquals(before + 2, requests("/register"));
		// Passing an old id as well makes register send /reregister instead of /register.
		assertTrue(ServerUtils.register(app, "new-id", "old-id"));
		assertTrue(StandIns.registered.contains("new-id"));
		assertEquals("/reregister", StandIns.requests.get(StandIns.requests.size() - 1));
	}

	@Test
	public void gcmErrorsAndFailedWatchListCallsReachMainScreenAsToasts() throws Exception {
		Host.mainScreen();
		// ACCOUNT_MISSING is not SERVICE_NOT_AVAILABLE, so it reaches onError, which the app shows
		// as this toast.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
		assertEquals("No Google account found on your phone.", ShadowToast.getTextOfLatestToast());
		// The failure toast is posted to the main looper, which must be idled before the toast can
		// be read.
		ServerUtils.addToWatchList(app, "W62201", "");
		ShadowLooper.idleMainLooper();
		assertEquals("Cannot add to watched flights list", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingMainScreenUnregistersEverywhereButTurningItDoesNot() throws Exception {
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		Host.until(() -> !controller.get().splashScreenOn);
		Host.runServices();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertTrue(ServerUtils.register(app, regId, null));
		// recreate() is the configuration-change path, as when the screen turns, so the id and its
		// server record must survive it.
		controller.recreate();
		Host.until(() -> !controller.get().splashScreenOn);
		Host.runServices();
		assertEquals(regId, GCMRegistrar.getRegistrationId(app));
		assertTrue(StandIns.registered.contains(regId));
		// Back followed by destroy is a real close, which must clear the id, the server flag and
		// the server's record.
		controller.get().onBackPressed();
		controller.destroy();
		Host.runServices();
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertFalse(StandIns.registered.contains(regId));
	}

	@Test
	public void aPushMessageRaisesOneNotificationPerFlightThatOpensItsDetails() throws Exception {
		// Two messages for one flight leave one notification showing the later time, so three
		// messages give two notifications.
		deliver(message("W62201", "Delayed", "10:35"));
		deliver(message("W62201", "Delayed", "10:40"));
		deliver(message("LH1339", "NotScheduled", "08:40"));
		assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		notification("LH1339: 08:40");
		Notification delayed = notification("W62201: Delayed 10:40");
		assertEquals("BUDflights", delayed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		int all = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
		assertEquals(all, delayed.defaults & all);
		assertTrue((delayed.flags & Notification.FLAG_SHOW_LIGHTS) != 0);

		// With the three preferences off, none of those defaults may be set on the next
		// notification, and neither may the light flag.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification_led", false)
				.putBoolean("notification_vibrate", false).putBoolean("notification_sound", false).commit();
		deliver(message("OS711", "Landed", "08:30"));
		Notification quiet = notification("OS711: Landed 08:30");
		assertEquals(0, quiet.defaults & all);
		assertEquals(0, quiet.flags & Notification.FLAG_SHOW_LIGHTS);

		DetailActivity details = Robolectric.buildActivity(DetailActivity.class,
				shadowOf(delayed.contentIntent).getSavedIntent()).setup().get();
		TextView number = details.mainScreen.findViewById(R.id.detail_flightnumber_text);
		Host.until(() -> " W62201 ".equals(number.getText().toString()));
		assertEquals("10:40", ((TextView) details.mainScreen.findViewById(R.id.statustitle_text)).getText().toString());
	}
}
