/*
 * Menu handler that opens the settings screen; MainScreen picks up changed settings when it
 * regains window focus.
 */
package hu.jaltazo.android.budflights;

import com.actionbarsherlock.view.MenuItem;

class SettingsItemListener implements MenuItem.OnMenuItemClickListener {
	
	final MainScreen screen;
	
	SettingsItemListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		UIHelper.startActivity(screen, SettingsScreen.class);
		return true;
	}
}
