/*
 * Singleton wrapper around a SimpleDB client whose credentials come from SimpleDBCommons. Add and
 * delete target one item whose name comes from SimpleDBCommons.generateItemName(regId, date,
 * flight). The select call finds a user's items by the regId attribute and rebuilds flight and
 * date from each item's name. Every public method is synchronized on the single instance, so calls
 * from different threads run one at a time. Errors are swallowed and turned into false or a
 * possibly partial map, except in dropDB, which lets exceptions propagate.
 */
package hu.jaltazo.android.budflights;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.DeleteAttributesRequest;
import com.amazonaws.services.simpledb.model.DeleteDomainRequest;
import com.amazonaws.services.simpledb.model.Item;
import com.amazonaws.services.simpledb.model.PutAttributesRequest;
import com.amazonaws.services.simpledb.model.ReplaceableAttribute;
import com.amazonaws.services.simpledb.model.SelectRequest;
import com.amazonaws.services.simpledb.model.SelectResult;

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
	/**
	 * Created eagerly when the class loads, so the credentials and client are built the first time
	 * the class is used.
	 */
	private static SimpleDBStore _instance = new SimpleDBStore();
	private AmazonSimpleDBClient sdbClient;
	private AWSCredentials credentials;
	
	private SimpleDBStore () {
		credentials = new BasicAWSCredentials(SimpleDBCommons.getId(), SimpleDBCommons.getKey());
    	sdbClient = new AmazonSimpleDBClient(credentials);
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
		
		PutAttributesRequest putRequest = new PutAttributesRequest();
		putRequest.setDomainName(SimpleDBCommons.DOMAIN);
		putRequest.setItemName(SimpleDBCommons.generateItemName(regId, date, flight));
		// With replace set to FALSE, SimpleDB adds these values next to any existing values of the
		// same attribute instead of overwriting them.
		List<ReplaceableAttribute> attrs = 
				Arrays.asList(new ReplaceableAttribute(SimpleDBCommons.ATTR_REGID, regId, Boolean.FALSE),
								new ReplaceableAttribute(SimpleDBCommons.ATTR_DATE, date, Boolean.FALSE),
								new ReplaceableAttribute(SimpleDBCommons.ATTR_FLIGHT, flight, Boolean.FALSE));
		putRequest.setAttributes(attrs);
		try {
			sdbClient.putAttributes(putRequest);
		} catch (Exception ex) {
			// Any exception, runtime ones included, is reported as false, with no detail kept.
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
		
		// No attributes are listed, so SimpleDB removes all of the item's attributes, which
		// removes the whole item.
		DeleteAttributesRequest delRequest = new DeleteAttributesRequest(SimpleDBCommons.DOMAIN, SimpleDBCommons.generateItemName(regId, date, flight));
		try {
			sdbClient.deleteAttributes(delRequest);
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
		SelectRequest request;
		Map<String,Set<String>> items = new HashMap<String, Set<String>>();
		
		// single quotes are doubled to keep them inside the quoted value
		String selectExpression = String.format("select %s from %s where %s='%s'",
				SimpleDBCommons.ATTR_FLIGHT, SimpleDBCommons.DOMAIN, SimpleDBCommons.ATTR_REGID,
				regId == null ? null : regId.replace("'", "''"));
		// A null token on the first request asks for the first page; the loop stops once a page
		// comes back without a next token.
		String nextToken = null;

		try {
			do {
				// Consistent read makes flights written just before this call appear in the
				// result.
				request = new SelectRequest(selectExpression).withConsistentRead(true);
				request.setNextToken(nextToken);
				SelectResult result = sdbClient.select(request);
				nextToken = result.getNextToken();
				List<Item> results = result.getItems();
				for (Item item : results) {
					// item names look like "flight|date|..."
					String key = item.getName();
					// Expects at least two "|"-separated parts in the item name. For "AB1|0501|x",
					// flight AB1 is added under date 0501. A name without "|" throws, which the
					// outer catch ends, leaving only the pages read so far.
					String flight = key.split("\\|")[0];
					String itemDate = key.split("\\|")[1];
					Set<String> flights = items.get(itemDate);
					if (flights == null) {
						flights = new HashSet<String>();
						items.put(itemDate, flights);
					}
					flights.add(flight);
				}
			} while (nextToken != null);
			
		} catch (Exception ex) {
		}
		// If an error occurs, the map holds whatever was gathered before it, and is empty if the
		// first request fails.
		return items;
	}

	synchronized public void dropDB () {
		
		DeleteDomainRequest dropRequest = new DeleteDomainRequest(SimpleDBCommons.DOMAIN);
		// Deletes the whole domain, and any client exception goes to the caller.
		sdbClient.deleteDomain(dropRequest);
	}
}
