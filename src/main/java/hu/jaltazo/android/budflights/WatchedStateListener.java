/*
 * After a watch or unwatch request succeeds, marks the row in the current direction's list and
 * reapplies watched state to the stored flights.
 */
package hu.jaltazo.android.budflights;

class WatchedStateListener implements UIHelper.OnSuccessListener {
	
	final MainScreen screen;
	private final int index;
	private final boolean add;
	
	WatchedStateListener(MainScreen screen, int position, boolean isAdd) {
		this.screen = screen;
		// A visible row position, not an index in the stored list.
		index = position;
		add = isAdd;
	}

	@Override
	public void onSuccess() {
		UIHelper.updateWatchedListItem(screen.direction == FlightDataProvider.Direction.INBOUND ? screen.arrivalList : screen.departureList, index, add);
		FlightDataProvider.getInstance(screen).updateWithWatchedState();
	}
}
