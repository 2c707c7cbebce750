package hu.jaltazo.android.budflights;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import hu.jaltazo.android.budflights.common.FlightData;

/**
 * Opens details for the tapped flight. The row index is mapped through positionMap to the stored
 * list index.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainScreen screen;
	
	ItemClickListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Any failure here is ignored and the tap does nothing.
		try {
			FlightData it = (FlightData) ((ArrayAdapter<?>) arg0.getAdapter()).getItem(position);
			if (it != null && screen.positionMap != null) {
				UIHelper.showDetails(screen, it.getKind(), screen.positionMap.get((Integer)position));
			}
		} catch (Exception e) {
		}
	}
}
