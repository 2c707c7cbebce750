/*
 * Menu handler that opens the search screen, the same screen the hardware search key opens in
 * MainScreen.
 */
package hu.jaltazo.android.budflights;

import com.actionbarsherlock.view.MenuItem;

class SearchItemListener implements MenuItem.OnMenuItemClickListener {
	
	final MainScreen screen;
	
	SearchItemListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		UIHelper.startActivity(screen, SearchScreen.class);
		return true;
	}
}
