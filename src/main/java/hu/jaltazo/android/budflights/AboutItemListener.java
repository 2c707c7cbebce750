/*
 * Menu click handler that opens the about screen from the main screen and reports the click as
 * handled.
 */
package hu.jaltazo.android.budflights;

import com.actionbarsherlock.view.MenuItem;

class AboutItemListener implements MenuItem.OnMenuItemClickListener {
	
	final MainScreen screen;
	
	AboutItemListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		UIHelper.startActivity(screen, AboutScreen.class);
		return true;
	}
}
