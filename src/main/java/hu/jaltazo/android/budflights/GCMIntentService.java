/*
 * Handles GCM callbacks. A message with a flight number becomes a "flight: status time"
 * notification that opens the detail screen for that flight. Registration marks the device as
 * registered on the server, unregistration is forwarded to ServerUtils, and only the
 * ACCOUNT_MISSING error is shown to the user. Static state gives each flight number a fixed
 * notification id, so a newer message for the same flight replaces the earlier notification.
 */
package hu.jaltazo.android.budflights;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import hu.jaltazo.android.budflights.common.FlightData;

import java.util.Map;
import java.util.TreeMap;

/**
* IntentService responsible for handling GCM messages.
*/
public class GCMIntentService extends GCMBaseIntentService {
	
	/**
	 * Static and in memory only, so both the counter and the id map start over when the process
	 * restarts.
	 */
	private static int nextNotificationId = 0;
	private static Map<String, Integer> notificationIds = new TreeMap<String, Integer>();
	
	public GCMIntentService() {
		super(GCMUtils.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		GCMRegistrar.setRegisteredOnServer(context, true);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		ServerUtils.unregister(context, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		if (intent.hasExtra(FlightData.FLIGHTNUM_TAG)) {
	            String flightString = intent.getStringExtra(FlightData.FLIGHTNUM_TAG);

	            StringBuilder sb = new StringBuilder();
	            sb.append(flightString).append(':');
	            
	            String statusString = intent.getStringExtra(FlightData.STATUS_TAG);
	            // The status is left out when it is missing or NotScheduled; e.g. flight X with
	            // status Delayed and time 14:30 gives "X: Delayed 14:30", and with NotScheduled
	            // gives "X: 14:30".
	            if (statusString != null && !"NotScheduled".equals(statusString))
	                sb.append(' ').append(statusString);

	            String expectedTimeString = intent.getStringExtra(FlightData.EXPECTEDTIME_TAG);
	            if (expectedTimeString != null)
	                sb.append(' ').append(expectedTimeString);
	            
	            GCMIntentService.generateNotification(context, flightString,sb.toString());
	        }
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	@Override
	public void onError(Context context, String errorId) {
		if("ACCOUNT_MISSING".equals(errorId)){
			GCMUtils.displayMessage(context, "No Google account found on your phone.");
		}
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String flightNumber, String message) {
		// when the notification was generated
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		@SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.ic_stat_gcm, message, when);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent;
		
		if (flightNumber != null){
			notificationIntent = new Intent(context, DetailActivity.class);
			notificationIntent.putExtra( DetailActivity.EXTRA_FLIGHTNUMBER, flightNumber);
			notificationIntent.putExtra( DetailActivity.EXTRA_FROMNOTIFICATION, " ");
		}else{
			notificationIntent = new Intent(context, MainScreen.class);
		}
		
		// Needed because the activity is started from a service context, not from an activity.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent intent =
				PendingIntent.getActivity(context, nextNotificationId, notificationIntent, 0);
		notification = Notification.Builder.recoverBuilder(context, notification)
				.setContentTitle(title).setContentText(message).setContentIntent(intent).build();
		
		// The notification is removed when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		if (Settings.shouldFlashLED(context)){
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
		if (Settings.shouldVibrate(context)){
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		if (Settings.shouldBeep(context)){
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		
		// one notification slot per flight
		Integer notificationId = notificationIds.get(flightNumber);
		// The first message for a flight reserves the current counter value. Since the counter
		// increments on every call, ids stay unique: A gets 0, B gets 1, and A again reuses 0
		// while the counter moves to 3.
		if (notificationId == null){
			notificationIds.put(flightNumber, nextNotificationId);
			notificationId = nextNotificationId;
		}
		notificationManager.notify(notificationId, notification);
		nextNotificationId++;
	}
}
