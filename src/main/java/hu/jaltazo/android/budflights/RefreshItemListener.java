/*
 * Menu handler that starts a background data refresh, keeping each list's current scroll position
 * instead of jumping.
 */
package hu.jaltazo.android.budflights;

import com.actionbarsherlock.view.MenuItem;

class RefreshItemListener implements MenuItem.OnMenuItemClickListener {

	final MainScreen screen;
	
	RefreshItemListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		screen.updateFlightInfo(false);
		return true;
	}
}
