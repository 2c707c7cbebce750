/*
 * Menu click handler that opens the BUD screen from the main screen, returning true so the click
 * counts as handled.
 */
package hu.jaltazo.android.budflights;

import com.actionbarsherlock.view.MenuItem;

class BudItemListener implements MenuItem.OnMenuItemClickListener {
	
	final MainScreen screen;
	
	BudItemListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		UIHelper.startActivity(screen, BUDScreen.class);
		return true;
	}
}
