/*
 * Main activity showing arrival and departure lists for a chosen day in a swipeable pager.
 * onCreate builds the views, then either starts a background UpdateTask with a splash when stored
 * data needs updating, or fills the lists straight from stored data. updateList rebuilds a list's
 * adapter from FlightDataProvider and fills a map from visible row to stored index; the context
 * menu and item taps read whichever map belongs to the current page. The small listener classes
 * work through this activity's package-private fields, such as direction, positionMap and the two
 * lists.
 */
package hu.jaltazo.android.budflights;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;
import com.google.android.gcm.GCMRegistrar;
import com.viewpagerindicator.TitlePageIndicator;

import hu.jaltazo.android.budflights.FlightDataProvider.Direction;
import hu.jaltazo.android.budflights.common.FlightData;
import hu.jaltazo.android.budflights.common.FlightData.Status;
import hu.jaltazo.android.budflights.common.Utils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainScreen extends SherlockActivity implements ActionBar.OnNavigationListener {

	private ListPagerAdapter listPagerAdapter;
	private ViewPager listPager;
	/**
	 * Both task fields allow only one task of their kind at a time; see updateFlightInfo and
	 * updateWatchedState.
	 */
	private AsyncTask<Void, Void, Void> updateTask;
	private AsyncTask<Void, Void, Void> watchFlightTask;
	/**
	 * Settings snapshot taken in onCreate and compared in onWindowFocusChanged to detect changes
	 * made on the settings screen.
	 */
	private boolean compactList; 
	private boolean showFlightNumber;
	private Menu mainMenu;
	private SubMenu homeSubMenu;
	/**
	 * Shows incoming GCM messages as toasts; registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new MessageReceiver(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    compactList = Settings.isCompactList(this);
	    showFlightNumber = Settings.isShowingFlightNumber(this);
	    disableConnectionReuseIfNecessary();
	    GCMUtils.registerToGCM(getApplicationContext());
	    setContentView(R.layout.main);
	    // When stored data needs updating, the first UpdateTask shows the splash dialog instead of
	    // a progress dialog.
	    splashScreenOn = FlightDataProvider.getInstance(this).needToUpdate();
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getSupportActionBar().getThemedContext(), R.array.day_titles, R.layout.sherlock_spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, this);
        // Index 1 is today in the day_titles order that onNavigationItemSelected maps to
        // yesterday, today and tomorrow.
        getSupportActionBar().setSelectedNavigationItem(1);
	    registerReceiver(mHandleMessageReceiver, new IntentFilter(GCMUtils.DISPLAY_MESSAGE_ACTION));
		// The lists are created before the pager adapter, which adds these exact instances as its
		// two pages.
		arrivalList = new ListView(this);
		departureList = new ListView(this);
		setupListView(arrivalList);
		setupListView(departureList);
		listPager = (ViewPager) findViewById(R.id.listPager);
		listPagerAdapter = new ListPagerAdapter(this);
        listPager.setAdapter(listPagerAdapter);
        TitlePageIndicator indicator = (TitlePageIndicator)findViewById(R.id.titles);
        indicator.setViewPager(listPager);
        indicator.setOnPageChangeListener(new PageChangeListener(this));
        // Only the list on the starting page is registered for the context menu here;
        // PageChangeListener registers the other one when the page changes.
        if (!Settings.isArrivalsFirst(this)) { 
        	registerForContextMenu(departureList);
        	listPager.setCurrentItem(1);
        } else {
        	registerForContextMenu(arrivalList);
        }
        if (UIHelper.isOnline(this)){
	        // resetScroll is true in both branches, so a fresh start jumps to the first pending
	        // flight.
	        if (splashScreenOn) {
	        	updateFlightInfo(true);
	        } else {
	        	setListData(true);
	        }
        } else {
        	UIHelper.showAlert(this, getText(R.string.error_title), getText(R.string.no_connection), true);
        }
	}  
	
	/**
	 * Cleared by UpdateTask once its first run finishes, so later updates use the plain progress
	 * dialog.
	 */
	boolean splashScreenOn = true;
	/**
	 * Budapest timestamp of the last finished update, passed to isChanged in onWindowFocusChanged
	 * to spot newer data.
	 */
	int updateTimeStamp = 0;
	Map <Integer,Integer> arrivalPositionMap = new TreeMap<Integer,Integer>();
	Map <Integer,Integer> departurePositionMap = new TreeMap<Integer,Integer>();
	/**
	 * Points at whichever of the two maps belongs to the visible page; PageChangeListener swaps it
	 * along with direction.
	 */
	Map <Integer,Integer> positionMap = arrivalPositionMap;
	
	Direction direction = FlightDataProvider.Direction.INBOUND;
	ListView arrivalList;
	ListView departureList;
	
	private void disableConnectionReuseIfNecessary() {
		// Disable HTTP keep-alive on pre-Froyo devices.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	/**
	 * Called by MessageReceiver with the text of each broadcast message.
	 */
	final void notifyUser(CharSequence msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * The flag is passed on as resetScroll: true jumps to the first pending flight, false keeps
	 * the current scroll.
	 */
	private void setListData(boolean position) {
		updateList(arrivalList,arrivalPositionMap,Direction.INBOUND, position);
		updateList(departureList,departurePositionMap,Direction.OUTBOUND, position);
	}
	
	private void setupListView(ListView listView) {
		listView.setOnItemClickListener(new ItemClickListener(this));
		// The overscroll header and footer setters exist only from API level 9.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			listView.setOverscrollHeader(null);
			listView.setOverscrollFooter(null);
		}
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey)));
		listView.setDividerHeight(1);
		listView.setScrollingCacheEnabled(true);
		// A transparent cache hint keeps the white background from flashing dark while scrolling.
		listView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		listView.setBackgroundColor(Color.WHITE);
		listView.setSmoothScrollbarEnabled(true);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	final void updateFlightInfo(boolean resetScroll) {
		// A new task starts only when none has run yet or the last one finished; a refresh
		// requested while one is running is dropped.
		if ( updateTask == null || updateTask.getStatus() == AsyncTask.Status.FINISHED ) {
			updateTask = new UpdateTask(this, resetScroll);
			updateTask.execute(new Void[] {null, null, null});
		}
	}
	
	/**
	 * Rebuilds one direction's adapter from stored flights. In compact mode a flight whose city
	 * and planned time equal the previous stored flight's is skipped, so the map records each
	 * shown row's index in the stored list. Example: A(Rome, 10:00), B(Rome, 10:00), C(Paris,
	 * 10:05) gives rows 0→0 and 1→2, with B hidden.
	 */
	final void updateList(ListView listView, Map <Integer,Integer> positionMap, Direction direction, boolean resetScroll) {
		positionMap.clear();
		int index = -1;
		int position = 0;
		// The first visible row and its pixel offset are read before the adapter is replaced, so a
		// refresh can reopen at the same spot.
		int currentPosition = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		int currentPositionMargin = (v == null) ? 0 : v.getTop();
		List <FlightData> thisList = FlightDataProvider.getInstance(this).getStored(direction);
    	if (thisList != null) {
    		FlightInfoAdapter adapter = new FlightInfoAdapter(this, R.layout.listitem, false);
    		int currentTimestamp = Utils.getTimeStampBudapest();
    		int scrollPosition = -1;
    		String prevCity = "";
    		String prevTime = "";
    		for ( FlightData flightData : thisList ) {
    			position ++;
    			// prevCity and prevTime change on every pass, so each flight is compared with the
    			// previous stored flight, whether or not that one was shown.
    			if (!(Settings.isCompactList(this) && (prevCity.equals(flightData.getCity())) && (prevTime.equals(flightData.getPlannedTime()))) ) {
    				index ++;
    				// The scroll target is the first row still pending: not scheduled, delayed, or
    				// neither landed nor cancelled with its planned or expected minute still ahead
    				// of Budapest time. It stays -1 until a row matches; with none, the list opens at row 0.
    				if (scrollPosition == -1) {
    					if (flightData.getStatus() == Status.NotScheduled || flightData.getStatus() == Status.Delayed ||
    							(flightData.getStatus() != Status.Landed && flightData.getStatus() != Status.Cancelled &&
    							(currentTimestamp < Utils.stringToMinute(flightData.getPlannedTime()) ||
    							currentTimestamp < Utils.stringToMinute(flightData.getExpectedTime()))     )
    						) {
							scrollPosition = index;
    					}
    				}
    			    // The count before add is the new row's index, and position-1 is the flight's
    			    // index in thisList.
    			    positionMap.put(adapter.getCount(), position-1);
    				adapter.add(flightData);
    			}
    			prevCity = flightData.getCity();
    			prevTime = flightData.getPlannedTime();
    		}
    		listView.setAdapter(adapter);
    		if (!resetScroll) {
    			listView.setSelectionFromTop(currentPosition, currentPositionMargin);
    		} else {
    			listView.setSelectionFromTop(Math.max(scrollPosition, 0), 0);
    		}
    	}
	}
	
	private void updateWatchedState(int position, boolean isWatched, String regId, FlightData flightData) {
		// Same single-task guard as updateFlightInfo; a second watch request made while one is
		// pending is dropped.
		if ( watchFlightTask == null || watchFlightTask.getStatus() == AsyncTask.Status.FINISHED ) {
			watchFlightTask = UIHelper.startUpdateWatchedState(this, isWatched, regId, flightData, FlightDataProvider.getInstance(this).getDay(),
					new WatchedStateListener(this, position, isWatched));
			watchFlightTask.execute(new Void[] {null, null, null});
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	  List <FlightData> thisList = FlightDataProvider.getInstance(this).getStored(direction);
	  // A day that failed to load has no stored list, while the former day's rows stay shown.
	  if (thisList == null) return false;
	  // info.position is the visible row; positionMap turns it into an index in the stored list
	  // for the current direction.
	  FlightData flightData = thisList.get(positionMap.get(info.position));
	  String regId = GCMRegistrar.getRegistrationId(getApplicationContext());
	  switch (item.getItemId()) {
	  	case R.id.add_to_watchlist:
		  // Landed, departed and cancelled flights cannot be watched, so they get an alert instead
		  // of a request.
		  switch (flightData.getStatus()) {
		  	case Landed:
		  	case Departed:
		  	case Cancelled:	
		  		UIHelper.showAlert(this, getText(R.string.error_title), getText(R.string.flight_not_scheduled), false);
		  		break;
		  	default: 
		  		// GCMRegistrar returns an empty id when the device is not registered, and a watch
		  		// request needs that id.
		  		if ("".equals(regId)) {
		  			UIHelper.showAlert(this, getText(R.string.error_title), getText(R.string.not_registered), false);
		  		} else {
		  			updateWatchedState(info.position, true, regId, flightData);
				}
		  }
		  return true;
	  	case R.id.remove_from_watchlist:
  			if (!flightData.isWatched()) {
	  			UIHelper.showAlert(this, getText(R.string.error_title), "Flight is not being watched!", false);
	  		} else if ("".equals(regId)) {
	  			UIHelper.showAlert(this, getText(R.string.error_title), getText(R.string.not_registered), false);
			} else {
	  			updateWatchedState(info.position, false, regId, flightData);
			}
	  		return true;
	  	case R.id.show_route_on_map:
	  		UIHelper.showOnMap(this, flightData.getCity());
	  		return true;
	  	default:
	  		return false;
	  }
	  
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {  
	  super.onCreateContextMenu(menu, v, menuInfo);
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.list_item_context, menu);
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	  List <FlightData> thisList = FlightDataProvider.getInstance(this).getStored(direction);
	  if (thisList != null) {
		  FlightData flightData = thisList.get(positionMap.get(info.position));
		  // Hides item 0 or item 1 depending on watched state, so only the applicable watch action
		  // shows; this relies on their order in list_item_context.
		  if (flightData.isWatched()) {
			  menu.getItem(0).setVisible(false);
		  } else {
			  menu.getItem(1).setVisible(false);
		  }
	  }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Refresh and search are always shown on the action bar; the remaining entries sit in the
	    // home submenu.
	    menu.add(R.string.menu_refresh)
	    	.setIcon(R.drawable.ic_menu_refresh)	    	
			.setOnMenuItemClickListener(new RefreshItemListener(this))
			.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
	    menu.add(R.string.menu_search)
    	.setIcon(R.drawable.ic_menu_search)	    	
		.setOnMenuItemClickListener(new SearchItemListener(this))
		.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);;
	    // onKeyUp opens this submenu through its item's id when the hardware menu key is released.
	    homeSubMenu = menu.addSubMenu(Menu.NONE, 2130903063, Menu.NONE, R.string.submenu_title);
	    homeSubMenu.add(R.string.menu_bud)
    		.setOnMenuItemClickListener(new BudItemListener(this));
	    homeSubMenu.add(R.string.menu_settings)
    		.setIcon(R.drawable.ic_menu_preferences)
    		.setOnMenuItemClickListener(new SettingsItemListener(this));
	    homeSubMenu.add(R.string.menu_about)
			.setIcon(R.drawable.ic_menu_info_details)
	    	.setOnMenuItemClickListener(new AboutItemListener(this));
	    com.actionbarsherlock.view.MenuItem homeSubMenuItem = homeSubMenu.getItem();   
	    homeSubMenuItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS); 
	    homeSubMenuItem.setIcon(R.drawable.ic_list_home);
	    // Kept so onKeyUp can open the home submenu from the hardware menu key.
	    mainMenu = menu;
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the tasks keeps their onPostExecute callbacks from touching the activity
		// after it is destroyed.
		if (updateTask != null) updateTask.cancel(true);
		if (watchFlightTask != null) watchFlightTask.cancel(true);
		if (mHandleMessageReceiver != null) unregisterReceiver(mHandleMessageReceiver);
		// Only when the screen closes, not when it is recreated (e.g. on rotation); onCreate
		// registers again on the next launch.
		if (isFinishing() && !"".equals(GCMRegistrar.getRegistrationId(getApplicationContext()))) {
			GCMRegistrar.unregister(getApplicationContext());
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			UIHelper.startActivity(this, SearchScreen.class);
			return true;
		}
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key opens the home submenu instead of the default options panel.
			mainMenu.performIdentifierAction(homeSubMenu.getItem().getItemId(), 0);
	        return true;
	    }
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onNavigationItemSelected(int position, long itemId) {
		// Positions follow day_titles: 0 yesterday, 1 today, 2 tomorrow; the lists are refilled
		// from stored data and keep their scroll.
		switch (position) {
			case 0: FlightDataProvider.getInstance(this).setDay(FlightDataProvider.DaySelector.YESTERDAY);
					setListData(false);
					break;
			case 1: FlightDataProvider.getInstance(this).setDay(FlightDataProvider.DaySelector.TODAY);	
					setListData(false);
					break;
			case 2: FlightDataProvider.getInstance(this).setDay(FlightDataProvider.DaySelector.TOMORROW);	
					setListData(false);
					break;
		}
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// Redraws when the compact or flight-number setting changed, or the provider reports
			// data newer than updateTimeStamp; the dirty flag is cleared and the settings are
			// snapshotted again first.
			if ((compactList != Settings.isCompactList(this) || 
				 showFlightNumber != Settings.isShowingFlightNumber(this)) ||
				 FlightDataProvider.getInstance(this).isChanged(updateTimeStamp)) {
				FlightDataProvider.getInstance(this).setDirty(false);
				compactList = Settings.isCompactList(this);
				showFlightNumber = Settings.isShowingFlightNumber(this);
				setListData(false);
			}
		}
	}
}
