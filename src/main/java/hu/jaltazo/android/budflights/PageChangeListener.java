/*
 * Keeps the main screen's page-dependent state in step with the pager: flight direction, position
 * map and the list registered for the context menu.
 */
package hu.jaltazo.android.budflights;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MainScreen screen;
	
	PageChangeListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		boolean isFirst = (position == 0); 
		// Direction is toggled rather than set from position, so each selection is taken to move
		// to the other page.
		screen.direction = FlightDataProvider.Direction.switchDirection(screen.direction);
		screen.positionMap = isFirst ? screen.arrivalPositionMap : screen.departurePositionMap;
		screen.registerForContextMenu(isFirst ? screen.arrivalList : screen.departureList);
		
	}
	
}
