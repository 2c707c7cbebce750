/*
 * Shows the about layout with the action bar's up arrow enabled, and sends both the up arrow and
 * the back key through one close path. That path finishes the activity and plays the close_back
 * slide animation.
 */
package hu.jaltazo.android.budflights;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class AboutScreen extends SherlockActivity {

    @Override
    public void onBackPressed() {
	finish();
	overridePendingTransition(R.anim.close_back_entry, R.anim.close_back_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	setContentView(R.layout.about);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	boolean handled = false;
	switch (item.getItemId()) {
	// The up arrow reuses onBackPressed, so both ways out animate alike.
	case android.R.id.home:
	    onBackPressed();
	    handled = true;
	    break;
	default:
	    handled = super.onOptionsItemSelected(item);
	    break;
	}
	return handled;
    }

}
