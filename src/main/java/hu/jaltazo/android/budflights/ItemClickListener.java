/*
 * Opens the detail view for a tapped flight row, using the screen's current position map to turn
 * the visible row into an index in the stored list.
 */
package hu.jaltazo.android.budflights;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import hu.jaltazo.android.budflights.common.FlightData;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainScreen screen;
	
	ItemClickListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any exception thrown here is swallowed, so a failed lookup leaves the tap without
		// effect.
		try {
			FlightData it = (FlightData) ((ArrayAdapter<?>) parent.getAdapter()).getItem(position);
			if (it != null && screen.positionMap != null) {
				UIHelper.showDetails(screen, it.getKind(), screen.positionMap.get(position));
			}
		} catch (Exception e) {
		}
	}
}
