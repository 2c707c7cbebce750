package hu.jaltazo.android.budflights;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;

public class GCMUtils {
	static final String TAG = "GCMBUDflightinfo";

	static final String DISPLAY_MESSAGE_ACTION = "hu.jaltazo.android.budflightinfo.MainScreen.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	static final String EXTRA_REGID = "regid";

	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	static AsyncTask<Void, Void, Void> mRegisterTask;

	static final String SEND_REGID_ACTION = "hu.jaltazo.android.budflightinfo.MainScreen.SEND_REGID";

	static final String SERVER_URL = "http://app-server.example";

	/**
	 * The message is broadcast under DISPLAY_MESSAGE_ACTION, and only receivers registered for
	 * that exact action string get it.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	public static void registerToGCM(final Context context) {
		// Clearing mRegisterTask when the task completes lets a later call build a new task.
		if (null != mRegisterTask
				&& AsyncTask.Status.FINISHED != mRegisterTask.getStatus()) {
			return;
		}

		// Make sure the device has the proper dependencies.

		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(context);

		// Check if regid already presents
		if ("".equals(regId)) {
			// Registration is not present, register now with GCM
			GCMRegistrar.register(context, SENDER_ID);

		} else {
			// Device is already registered on GCM
			if (!GCMRegistrar.isRegisteredOnServer(context)) {
				// The task captures context and regId, so it holds that context until the
				// background work ends.
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						boolean registered = ServerUtils.register(context,
								regId, null);
						// Registering with the app server failed, so
						// unregister the device from GCM.
						if (!registered) {
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}
		}
	}

	/**
	 * Uses the same broadcast pattern as displayMessage, carrying the id under EXTRA_REGID.
	 */
	static void sendRegId(Context context, String regId) {

		Intent intent = new Intent(SEND_REGID_ACTION);
		intent.putExtra(EXTRA_REGID, regId);
		context.sendBroadcast(intent);
	}

}
