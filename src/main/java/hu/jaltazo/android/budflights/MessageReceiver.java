/*
 * Receives broadcasts carrying a GCM message and shows the message text as a toast on the main
 * screen.
 */
package hu.jaltazo.android.budflights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageReceiver extends BroadcastReceiver {
	
	final MainScreen screen;
	
	MessageReceiver(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String newMessage = intent.getExtras().getString(GCMUtils.EXTRA_MESSAGE);
		screen.notifyUser(newMessage);
	}
}
