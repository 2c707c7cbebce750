package hu.jaltazo.android.budflights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that registers to GCM whenever the device is found
 * online.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
	// Registers only when online. The application context is passed because it outlives this
	// receiver call.
	if (ctx != null && UIHelper.isOnline(ctx)) {
	    GCMUtils.registerToGCM(ctx.getApplicationContext());
	}
    }

}
