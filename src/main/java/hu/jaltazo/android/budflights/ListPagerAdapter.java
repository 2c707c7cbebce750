package hu.jaltazo.android.budflights;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

/**
 * Two fixed pages reusing MainScreen's list views: 0 is arrivals, 1 departures. Titles and icons
 * use the same indexes.
 */
class ListPagerAdapter extends PagerAdapter {
	
	final MainScreen screen;
	
	ListPagerAdapter(MainScreen screen) {
		this.screen = screen;
		titles =  new CharSequence[] { screen.getText(R.string.menu_arrivals), screen.getText(R.string.menu_depatures) };
		icons = new int[] { R.drawable.flight_arrival48, R.drawable.flight_departure48 };
	}
	
	private final CharSequence[] titles;
	private final int[] icons;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ListView itself as the page key.
        return arg0 == ((ListView)arg1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    
    public int getIconResId(int index) {
      return icons[index] ;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
    	ListView retObj;
        // The same ListView instances are added and removed as pages come and go. They are never
        // recreated, so adapters and scroll survive.
        if (arg1 == 0) {
        	((ViewPager) arg0).addView(screen.arrivalList, 0);
        	retObj = screen.arrivalList;
        } else {
        	((ViewPager) arg0).addView(screen.departureList, 0);
        	retObj = screen.departureList;
        }
        return retObj;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((ListView) arg2);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {}

    /**
     * No pager state is saved; list contents come from the provider.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {}
    
    @Override  
    public float getPageWidth(int position) 
    {  
        return 1;          
    }
}
