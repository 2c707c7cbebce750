package hu.jaltazo.android.budflights;

import com.amazonaws.a.a;
import com.amazonaws.a.f;
import com.amazonaws.services.simpledb.a_2;
import com.amazonaws.services.simpledb.model.b;
import com.amazonaws.services.simpledb.model.c;
import com.amazonaws.services.simpledb.model.d;
import com.amazonaws.services.simpledb.model.e;
import com.amazonaws.services.simpledb.model.g;
import com.amazonaws.services.simpledb.model.h;

import hu.jaltazo.android.budflights.common.SimpleDBCommons;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database handling class, works on top of Amazon's SimpleDB
 */
public class SimpleDBStore {
	private static SimpleDBStore _instance = new SimpleDBStore();
	private a_2 sdbClient;
	private a credentials;
	
	private SimpleDBStore () {
		credentials = new f(SimpleDBCommons.getId(), SimpleDBCommons.getKey());
    	sdbClient = new a_2(credentials);
	}
	
	public static SimpleDBStore getInstance () {
		return _instance;
	}
	
	/**
	 * Add watched flight to database
	 * @param regId GCM registration ID
	 * @param date date of flight
	 * @param flight flight name
	 * @return true/false whether adding was successful
	 */
	synchronized public boolean addWatchedFlight (String regId, String date, String flight) {
		
		e putRequest = new e();
		putRequest.a(SimpleDBCommons.DOMAIN);
		putRequest.b(SimpleDBCommons.generateItemName(regId, date, flight));
		List<com.amazonaws.services.simpledb.model.f> attrs = 
				Arrays.asList(new com.amazonaws.services.simpledb.model.f(SimpleDBCommons.ATTR_REGID, regId, Boolean.FALSE),
								new com.amazonaws.services.simpledb.model.f(SimpleDBCommons.ATTR_DATE, date, Boolean.FALSE),
								new com.amazonaws.services.simpledb.model.f(SimpleDBCommons.ATTR_FLIGHT, flight, Boolean.FALSE));
		putRequest.a(attrs);
		try {
			sdbClient.a(putRequest);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Delete a flight from the watch list in DB
	 * @param regId GCM registration ID
	 * @param date date of flight
	 * @param flight flight name
	 * @return true/false whether operation was successful
	 */
	synchronized public boolean deleteWatchedFlight (String regId, String date, String flight) {

		boolean success = false;
		
		b delRequest = new b(SimpleDBCommons.DOMAIN, SimpleDBCommons.generateItemName(regId, date, flight));
		try {
			sdbClient.a(delRequest);
			success = true;
		} catch (Exception ex) {
		}
		return success;
	}
	
	/**
	 * Retrieve (regId,date,flight) triplets from db
	 * @param regId GCM registration ID
	 * @return A map with date:set(flights along that date)
	 */
	synchronized public Map<String,Set<String>> getWatchedFlightsForUser (String regId, String regIdStart) {
		g r;
		Map<String,Set<String>> items = new HashMap<String, Set<String>>();
		
		// single quotes are doubled to keep them inside the quoted value
		String selectExpression = String.format("select %s from %s where %s='%s'",
				SimpleDBCommons.ATTR_FLIGHT, SimpleDBCommons.DOMAIN, SimpleDBCommons.ATTR_REGID,
				regId == null ? null : regId.replace("'", "''"));
		String nextToken = null;

		try {
			do {
				r = new g(selectExpression).a(true);
				r.a(nextToken);
				h retr = sdbClient.a(r);
				nextToken = retr.b();
				List<d> results = retr.a();
				for (d item : results) {
					// item names look like "flight|date|..."
					String key = item.a();
					String tmpKey = key.split("\\|")[0];
					String itemDate = key.split("\\|")[1];
					Set<String> flights = items.get(itemDate);
					if (flights == null) {
						flights = new HashSet<String>();
						items.put(itemDate, flights);
					}
					flights.add(tmpKey);
				}
			} while (nextToken != null);
			
		} catch (Exception ex) {
		}
		return items;
	}

	synchronized public void dropDB () {
		
		c dropRequest = new c(SimpleDBCommons.DOMAIN);
		sdbClient.a(dropRequest);
	}
}
