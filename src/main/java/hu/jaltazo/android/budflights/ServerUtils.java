/*
 * Sends device registration, unregistration and watch-list changes to the backend as HTTP POSTs
 * through NetworkUtils.httpPOST. register chooses the register or reregister endpoint depending on
 * whether an old registration ID is supplied. It retries failed posts up to MAX_ATTEMPTS times,
 * sleeping on the calling thread between attempts. The GCMRegistrar "registered on server" flag is
 * set to true only after a successful register and set to false only after a successful
 * unregister. Watch-list calls return nothing, and on failure only show a message through
 * GCMUtils.displayMessage.
 */
package hu.jaltazo.android.budflights;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import hu.jaltazo.android.budflights.common.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Helper class used to communicate with the server.
 */
public final class ServerUtils {

    /**
     * Total number of POST attempts, including the first; with 2 there is at most one sleep before
     * the single retry.
     */
    private static final int MAX_ATTEMPTS = 2;
    /**
     * Base delay before a retry; random jitter is added to it at the start of register.
     */
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();

    /**
     * Register this account/device pair within the server.
     *
     * @return whether the registration succeeded or not.
     */
	static boolean register(final Context context, final String regId, String oldRegId) {
        Log.i(GCMUtils.TAG, "registering device (regId = " + regId + ")");
		// check if old registrationId exists, so rather re-register than register then
        String serverUrl = oldRegId == null ? 
        		"http://server.example/register" : "http://server.example/reregister";

        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);
        // oldRegId is sent only on the reregister path, so the register endpoint receives just
        // regId.
        if (oldRegId != null) {
        	params.put("oldRegId", oldRegId);
        }
        
        // The first wait is somewhere from 2000 to 2999 ms, because nextInt(1000) adds 0 to 999 ms
        // of jitter.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        // Once GCM returns a registration id, we need to register on our server
        // As the server might be down, we will retry it a couple
        // times.
        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            Log.d(GCMUtils.TAG, "Attempt #" + i + " to register");
            try {
                NetworkUtils.httpPOST(serverUrl, params);
                // Reached only if the POST returned without an IOException, so the local flag
                // never claims a registration the server may not have.
                GCMRegistrar.setRegisteredOnServer(context, true);
                return true;
            } catch (IOException e) {
                // Here we are simplifying and retrying on any error.
                Log.e(GCMUtils.TAG, "Failed to register on attempt " + i, e);
                // The last failed attempt exits the loop without sleeping, so no delay follows the
                // final failure.
                if (i == MAX_ATTEMPTS) {
                    break;
                }
                try {
                    Log.d(GCMUtils.TAG, "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Interrupted - exit.
                    Log.d(GCMUtils.TAG, "Thread interrupted: abort remaining retries!");
                    // Restores the interrupt status that catching InterruptedException cleared, so
                    // code further up the call stack can still see the interrupt.
                    Thread.currentThread().interrupt();
                    return false;
                }
                // increase backoff exponentially
                backoff *= 2;
            }
        }
        return false;
    }

    /**
     * Unregister this account/device pair within the server.
     */
    static void unregister(final Context context, final String regId) {
        Log.i(GCMUtils.TAG, "unregistering device (regId = " + regId + ")");
        String serverUrl = "http://server.example/unregister";
        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);
        try {
            NetworkUtils.httpPOST(serverUrl, params);
            // The flag is cleared only when the POST succeeds; an IOException leaves the device
            // marked as registered.
            GCMRegistrar.setRegisteredOnServer(context, false);
        } catch (IOException e) {
            // ignored
        }
    }
    
    /**
     * Informs the server that user added a flight to watch list
     * @param context application's context.
     * @param regId registration ID
     */
    static void addToWatchList(final Context context, String flightId, String regId) {

    	String serverUrl = "http://server.example/addtowatch";
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("flight", flightId);
    	params.put("regId", regId);
    	try {
    		NetworkUtils.httpPOST(serverUrl, params);
    	} catch (IOException e) {
			// A failure is reported only to the user; the method has no return value, so callers
			// cannot detect it.
			GCMUtils.displayMessage(context, "Cannot add to watched flights list");
    	}
    }

    /**
     * Informs the server that user has deleted a flight from watch list
     * @param context application's context.
     * @param regId registration ID
     */
    static void removeFromWatchList(final Context context, String flightId, String regId) {

    	String serverUrl = "http://server.example/removewatched";
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("flight", flightId);
    	params.put("regId", regId);
    	try {
    		NetworkUtils.httpPOST(serverUrl, params);
    	} catch (IOException e) {
    		GCMUtils.displayMessage(context, "Cannot remove from watched flights list");			
    	}
    }
}
