// Stand-in for ActionBarSherlock's maps plugin (not served): a MapActivity with the action bar and
// options menus of SherlockActivity, through ABS's public ActionBarSherlock API.
package com.actionbarsherlock.app;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.maps.MapActivity;

/**
 * Only setContentView(int) and the menu callbacks reach ActionBarSherlock here;
 * ActionBarSherlock's SherlockMapActivity also forwards lifecycle, configuration, title and key
 * events.
 */
public abstract class SherlockMapActivity extends MapActivity implements
		ActionBarSherlock.OnCreateOptionsMenuListener, ActionBarSherlock.OnPrepareOptionsMenuListener,
		ActionBarSherlock.OnOptionsItemSelectedListener {
	private ActionBarSherlock sherlock;

	private ActionBarSherlock getSherlock() {
		if (sherlock == null) {
			sherlock = ActionBarSherlock.wrap(this, ActionBarSherlock.FLAG_DELEGATE);
		}
		return sherlock;
	}

	public ActionBar getSupportActionBar() {
		return getSherlock().getActionBar();
	}

	@Override
	public void setContentView(int layoutResId) {
		getSherlock().setContentView(layoutResId);
	}

	@Override
	public final boolean onCreateOptionsMenu(android.view.Menu menu) {
		return getSherlock().dispatchCreateOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public final boolean onPrepareOptionsMenu(android.view.Menu menu) {
		return getSherlock().dispatchPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(android.view.MenuItem item) {
		return getSherlock().dispatchOptionsItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
