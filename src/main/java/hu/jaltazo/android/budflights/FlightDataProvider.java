/*
 * Caches arrival and departure lists for three days, fetched over HTTP and decoded by FDCoDec,
 * along with a refresh timestamp for each day and a map from date to watched flight numbers.
 * update fills one day's lists and display names, and updateWithWatchedState then flags watched
 * flights in them. The read methods (getStored, getFlight, searchFlights, isChanged) all use the
 * day last passed to setDay. A watched flight is added to or removed from the remote store first,
 * and the local database is changed only when that succeeds. getInstance hands out one shared
 * instance.
 */
package hu.jaltazo.android.budflights;

import android.content.Context;

import hu.jaltazo.android.budflights.common.FDCoDec;
import hu.jaltazo.android.budflights.common.FlightData;
import hu.jaltazo.android.budflights.common.NetworkUtils;
import hu.jaltazo.android.budflights.common.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlightDataProvider {

	/**
	 * Keyed by date string, with each value holding flight numbers. It is null until
	 * downloadWatchedFlights, readWatchedFlights or the first modifyWatched call, which is what
	 * hasWatchedList reports.
	 */
	private volatile Map<String, Set<String>>        watchedFlights      	=       null;
	private volatile DaySelector	        day          			=	DaySelector.TODAY;

	    
	private static FlightDataProvider  instance     = null;

	private static String  URL =                                            //today's flight data url
		"http://schedule.example/flightdata";
	private static String  URLTOM =                                            //tomorrow flight data url
		"http://schedule.example/flightdatatomorrow";
	private static String  URLYEST =                                            //yesterday flight data url
		"http://schedule.example/flightdatayesterday";
	
	
	/**
	 * Each array has three slots indexed by DaySelector ordinal (TODAY 0, TOMORROW 1, YESTERDAY
	 * 2). A slot stays null until a successful update for that day.
	 */
	private volatile List<FlightData>  arrivalList[]  		= 	new List[3];
	private volatile List<FlightData>  departureList[]		= 	new List[3];
	
	/**
	 * Holds the Utils.getTimeStampBudapest value at the last successful decode for each day, and 0
	 * before that.
	 */
	private volatile int 	updateTimeStamp[]	= new int[3];

	private static String  contentType    = "text/plain";  //header tag for fetching http data
	/**
	 * Used as the staleness limit for today; tomorrow and yesterday use ten times this value, i.e.
	 * 50.
	 */
	private static int 	  DATA_OUTDATE_TIME =  5;
	
	/**
	 * When set, isChanged reports true whatever timestamp the caller holds.
	 */
	private volatile boolean	isDirty = false;
	
	private DBHelper dbHelper;
	
	static public class SearchResult
	{
		final FlightDataProvider provider;
		public List<Integer>	 indices;
		public List<FlightData>  flightList;
		
		public SearchResult(FlightDataProvider prov, List fl, List ind)
		{
			provider = prov;
			flightList = fl;
			indices = ind;
		}
	};	

	public enum DaySelector
	{
		TODAY,
		TOMORROW,
		YESTERDAY;
	};

	public enum Direction
	{
		INBOUND,
		OUTBOUND;
		
		public static Direction switchDirection(Direction dir)
		{
			Direction currDir;
			
			switch (dir)
			{
				case INBOUND:
					currDir = Direction.OUTBOUND;
					break;
				case OUTBOUND:
					currDir = Direction.INBOUND;
					break;
				default:
					currDir = Direction.INBOUND;
					break;
			}

			return currDir;
		}
	};

	/**
	 * Prunes locally stored watched flights dated before yesterday each time the single instance
	 * is created.
	 */
	private FlightDataProvider(Context ctx) {
		super();
		
		dbHelper = new DBHelper(ctx);
		dbHelper.removeFlightsBefore(Utils.getFullYesterdayForBudapest());
	}
	

	/**
	 * Only ever sets the flag to true, except for the yesterday view, where every flag is cleared.
	 * Nothing happens if either the watched map or the list is null.
	 */
	private void decorateWithWatchedstate(List<FlightData> flightList, DaySelector day){
		if (watchedFlights!=null&&flightList!=null)
		{
			String today     = Utils.getFullDateForBudapest();
			String yesterday = Utils.getFullYesterdayForBudapest();
			String tomorrow  = Utils.getFullTomorrowForBudapest();

			// Flights flagged as yesterday's are matched against the set stored under yesterday's
			// date, all others against today's.
			Set<String> watchedYesterday = watchedFlights.get(yesterday.trim());    //obtain set for 'yesterday'
			Set<String> watchedToday     = watchedFlights.get(today.trim());    //obtain set for 'today'
			Set<String> watchedTomorrow  = watchedFlights.get(tomorrow.trim());    //obtain set for 'tomorrow'

			for (FlightData i:flightList)
			{
				if (day==DaySelector.TODAY)	{
					if (i.isYesterdays() && watchedYesterday != null && watchedYesterday.contains(i.getFlight())){
						// For the today view only Delayed and NotScheduled flights are flagged; a
						// flight with any other status keeps the watched value it already had.
						switch (i.getStatus())
						{
						case Delayed:
						case NotScheduled:
							i.setWatched(true);
						}
					}else if (!i.isYesterdays() && watchedToday != null && watchedToday.contains(i.getFlight())){
						switch (i.getStatus())
						{
						case Delayed:
						case NotScheduled:
							i.setWatched(true);
						}
					}
				}else if (day==DaySelector.TOMORROW){
					if (watchedTomorrow != null && watchedTomorrow.contains(i.getFlight())){
						i.setWatched(true);
					}
				}else{		    //flights of yesterday are never marked as watched
					i.setWatched(false);
				}
			}
		}
	}

	/**
	 * Created lazily on first call, so the first caller's context is the one handed to DBHelper;
	 * contexts passed later are ignored.
	 */
	static public FlightDataProvider getInstance(Context ctx) 
	{
		if (instance == null)
			instance = new FlightDataProvider(ctx);

		return instance;
	}

	/**
	 * Linear scan by exact flight-number equality that returns the first match, or null for a null
	 * list or no match.
	 */
	private FlightData searchFlight(String flightNumber, List<FlightData> list) {
        if (list != null) {
            for (FlightData flightData : list){
                if (flightData.getFlight().equals(flightNumber))
                    return flightData;
            }
        }

        return null;
	}

	private void setAirportNames(Context ctx, List<FlightData> list) {
		for (FlightData fD : list){
			Airport airport = Airports.get(ctx,fD.getCity());
			// Uses the name Airports finds for the city code, and falls back to the raw city value
			// when the lookup yields null.
			fD.setDisplayName((airport != null ) ? airport.getName() : fD.getCity());
		} 
	}
	
	//add flight number to shared DB
	public boolean addWatchedFlight(String deviceId, String date, String fullDate, String flight){
		
        //server
        boolean flightAdded = SimpleDBStore.getInstance().addWatchedFlight(deviceId, date, flight);
        
        // Returns the local insert result, so true means both stores accepted the flight; a remote
        // failure returns false without touching the database.
        if (flightAdded){
            boolean dbSaved = dbHelper.insertWatchedFlight(fullDate, flight);
            
            return dbSaved;
        }

        return false;
	}


	//remove flight number from shared DB
	public boolean deleteWatchedFlight(String deviceId, String date, String fullDate, String flight){
		
		boolean flightRemoved = SimpleDBStore.getInstance().deleteWatchedFlight(deviceId, date, flight);
		
        // Same order as adding: the local row is removed only after the remote store confirms the
        // removal.
        if (flightRemoved){
        	boolean dbRemoved = dbHelper.removeFlight(fullDate, flight);
        	
        	return dbRemoved;
        }
        
        return false;
	}

	public void downloadWatchedFlights(String deviceId, String flightNumberToUpdate){
		// An empty device ID skips the download and keeps whatever map is already held.
		if (!"".equals(deviceId)){ //if we have device ID
			watchedFlights = SimpleDBStore.getInstance().getWatchedFlightsForUser(deviceId, flightNumberToUpdate);
		}
	}
	
	public DaySelector getDay(){
		return day;
	}
	
	public FlightData getFlight(String flightNumber)
	{
		// Searches arrivals of the selected day first and falls back to departures, so a number
		// present in both resolves to the arrival.
		FlightData fD = searchFlight(flightNumber, arrivalList[day.ordinal()]);
		
		return ((fD == null ) ? searchFlight(flightNumber, departureList[day.ordinal()]) : fD );
	}

	// cached list
	public List<FlightData> getStored(Direction dir)
	{
		List<FlightData> list=null;

		switch (dir)
		{
		case INBOUND:
			list =  arrivalList[day.ordinal()];
			break;
		case OUTBOUND:
			list = departureList[day.ordinal()];
			break;
		}
		return list;
	}
	
	public int getTimeStamp(){
		return getTimeStamp(DaySelector.TODAY);
	}

	public int getTimeStamp(DaySelector dayFlag){
		return updateTimeStamp[dayFlag.ordinal()];
	}
	
	public boolean hasWatchedList(){
		return watchedFlights != null ;
	}
	
	//have data changed compared to timestamp?
	public boolean isChanged(int timeStamp){
		// E.g. a caller holding stamp 10 while today's list was refreshed at 12 gets true.
		return isDirty || (timeStamp < updateTimeStamp[day.ordinal()]);
	}
	
	/**
	 * Changes only the in-memory map, creating the map and the set for this date key on demand.
	 */
	public void modifyWatched(String flight, String time, boolean isWatched){
		if (watchedFlights == null)
			watchedFlights = new HashMap<String, Set<String>>();
		
		 Set<String> watchedInCurrentDay = watchedFlights.get(time);
	        if (watchedInCurrentDay==null){
	            watchedInCurrentDay = new HashSet<String>();
	            watchedFlights.put(time, watchedInCurrentDay);
	        }
	        if (isWatched){
	            watchedInCurrentDay.add(flight);
	        }else{
	            watchedInCurrentDay.remove(flight);
	        }
	}
	
	// newer data available? 
	public boolean needToUpdate(){
	
		// True if any of the three days is missing or stale.
		return  needToUpdate(DaySelector.TODAY) ||  needToUpdate(DaySelector.TOMORROW) || needToUpdate(DaySelector.YESTERDAY);
	}
	
	public boolean needToUpdate(DaySelector dayFlag){
		boolean shouldUpdate = true ;
		
		// A missing list for either direction forces an update. Otherwise, with a stamp of 100 and
		// now 106, today gives 6 > 5 and updates, while tomorrow needs a gap over 50. Because of
		// abs, a clock that moved backwards also counts.
		if (arrivalList[dayFlag.ordinal()]!=null&&departureList[dayFlag.ordinal()]!=null) {
			switch (dayFlag) {
			case TODAY:
				shouldUpdate = Math.abs(Utils.getTimeStampBudapest()
						- updateTimeStamp[dayFlag.ordinal()]) > DATA_OUTDATE_TIME;
				break;
			case TOMORROW:
			case YESTERDAY:
				shouldUpdate = Math.abs(Utils.getTimeStampBudapest()
						- updateTimeStamp[dayFlag.ordinal()]) > DATA_OUTDATE_TIME*10;
				break;
			}
		}
		
		return shouldUpdate;
	}
	
	public void removeFlightsBefore(String date) {
		dbHelper.removeFlightsBefore(date);
	}
	
	//read watched flights from DB
	public void readWatchedFlights(){
        watchedFlights = dbHelper.readWatchedFlights();
	}

	
	public SearchResult searchFlights(String flightNumbersSemicolon)
	{
		List<FlightData> res = new ArrayList<FlightData>();
		List<Integer>	indices = new ArrayList<Integer>(); 
		// Each index is the position within its own list and restarts at 0 for departures; e.g.
		// matches at arrival 2 and departure 0 give indices [2, 0].
		int index = 0;
		if (arrivalList[day.ordinal()]!=null)
			for (FlightData fd: arrivalList[day.ordinal()])
			{
				index++;
				if (fd.isMatch(flightNumbersSemicolon))
				{
					res.add(fd);
					indices.add(index-1);
				}
			}
		index = 0;
		if (departureList[day.ordinal()]!=null)
			for (FlightData fd: departureList[day.ordinal()])
			{
				index++;
				if (fd.isMatch(flightNumbersSemicolon))
				{
					res.add(fd);
					indices.add(index-1);
				}
			}
		
		return new SearchResult(this,res, indices);
	}
	
	public void setDay(DaySelector day) {
		this.day = day;
	}
	
	public void setDirty(boolean isDirty){
		this.isDirty = isDirty;
	}

	public void update(Context ctx)
	{
		update(ctx, DaySelector.TODAY);
	}
	
	public void update(Context ctx, DaySelector dayFlag)
	{
		// Picks the feed for the requested day; any value other than TODAY or TOMORROW fetches
		// yesterday's.
		String data = NetworkUtils.httpGET((dayFlag==DaySelector.TODAY)?URL:((dayFlag==DaySelector.TOMORROW)?URLTOM:URLYEST), contentType);
		
		FDCoDec fdc = new FDCoDec(data);
						
		if (fdc.decodeAsText())	//only overwrite data, if decoding succeeded
		{	
			arrivalList[dayFlag.ordinal()] = fdc.getArrivals();
			departureList[dayFlag.ordinal()] = fdc.getDepartures();
			setAirportNames(ctx, arrivalList[dayFlag.ordinal()]);
			setAirportNames(ctx, departureList[dayFlag.ordinal()]);
			// The stamp advances only on a successful decode, so a failed fetch keeps needToUpdate
			// true for that day.
			updateTimeStamp[dayFlag.ordinal()] = Utils.getTimeStampBudapest();
		}
	}

	// should be called after fresh data downloaded, before the user gets access to the new data
	public void updateWithWatchedState(){
		// Yesterday is not decorated here; decorating it would only clear flags.
		updateWithWatchedState(DaySelector.TODAY);
		updateWithWatchedState(DaySelector.TOMORROW);
	}
	
	public void updateWithWatchedState(DaySelector dayFlag){
		decorateWithWatchedstate(arrivalList[dayFlag.ordinal()], dayFlag);
		decorateWithWatchedstate(departureList[dayFlag.ordinal()], dayFlag);
	}
}
