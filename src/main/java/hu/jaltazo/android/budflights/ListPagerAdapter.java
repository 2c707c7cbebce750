/*
 * Pages the main screen's two prebuilt list views in a ViewPager: page 0 shows arrivals and page 1
 * departures, with matching titles and icons in parallel arrays. The screen owns the lists and
 * this adapter only attaches and detaches them, so no page state is saved or restored.
 */
package hu.jaltazo.android.budflights;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

class ListPagerAdapter extends PagerAdapter {
	
	final MainScreen screen;
	
	ListPagerAdapter(MainScreen screen) {
		this.screen = screen;
		// Array order must match instantiateItem: index 0 is arrivals and index 1 departures.
		titles =  new CharSequence[] { screen.getText(R.string.menu_arrivals), screen.getText(R.string.menu_depatures) };
		icons = new int[] { R.drawable.flight_arrival48, R.drawable.flight_departure48 };
	}
	
	private final CharSequence[] titles;
	private final int[] icons;

    @Override
    public int getCount() {
        // Fixed at two pages, so titles and icons must each hold two entries.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page's ListView itself, so identity
        // comparison is enough.
        return view == ((ListView)object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    
    public int getIconResId(int index) {
      return icons[index] ;
    }

    @Override
    public Object instantiateItem(View container, int position) {
    	ListView retObj;
        if (position == 0) {
        	((ViewPager) container).addView(screen.arrivalList, 0);
        	retObj = screen.arrivalList;
        } else {
        	((ViewPager) container).addView(screen.departureList, 0);
        	retObj = screen.departureList;
        }
        return retObj;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((ListView) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {}
    
    @Override  
    public float getPageWidth(int position) 
    {  
        return 1;          
    }
}
