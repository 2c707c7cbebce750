/*
 * Preference screen built from R.xml.prefs, with an up button in the action bar. Both the back key
 * and the up button close it with the app's fade transition.
 */
package hu.jaltazo.android.budflights;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

public class SettingsScreen extends SherlockPreferenceActivity {
	
	@Override
	public void onBackPressed () {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
    @Override 
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	addPreferencesFromResource(R.xml.prefs);
    }

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		boolean ret = false;

		switch(item.getItemId()) {
			// The up button only finishes this screen; no parent activity is started.
			case android.R.id.home : {
		    	finish();
		    	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    	ret = true;
				break;
			}
			default : {
				ret = super.onOptionsItemSelected(item);
				break;
			}
		}

		return ret;
	}
}
