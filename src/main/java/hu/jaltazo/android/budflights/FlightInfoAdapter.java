/*
 * Binds FlightData items to row views inflated from the layout given to the constructor, reusing
 * recycled rows. Watched flights get a separate background selector, each status picks its
 * background drawable from a map, and the time difference is coloured by its sign. setData
 * replaces the whole item set.
 */
package hu.jaltazo.android.budflights;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hu.jaltazo.android.budflights.common.FlightData;
import hu.jaltazo.android.budflights.common.FlightData.Kind;
import hu.jaltazo.android.budflights.common.FlightData.Status;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FlightInfoAdapter extends ArrayAdapter<FlightData>{
	
	/**
	 * Filled in an instance initializer block; as a TreeMap over an enum it orders keys by
	 * ordinal. getView reads it to choose the status background.
	 */
	private final Map<Status, Integer>  statusBGMap = new TreeMap<Status, Integer>(){

		private static final long serialVersionUID = -6503403898083639537L;

		{
			put(Status.Landed       , R.drawable.cta_done_background);		   //same as departed->save color codes
			put(Status.Departed     , R.drawable.cta_done_background);		   //same as take-off
			put(Status.Delayed      , R.drawable.cta_delayed_background);
			put(Status.Cancelled    , R.drawable.cta_cancelled_background);		
			put(Status.NotScheduled , R.drawable.cta_unknown_background);
		}
	};	
	
	
	private boolean				   showIcon;
	private final LayoutInflater   vi;
    private final int resourceId;
	
	public FlightInfoAdapter(Context context, int layout, boolean showIcon) {
		super(context, layout);
		vi =      (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showIcon=showIcon;
		resourceId=layout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View v = convertView;
	    if (v == null) {
	        // Inflates with no parent, and only when there is no recycled row to reuse.
	        v = vi.inflate(resourceId, null);
	    }
	    FlightData o = getItem(position);  //stored value in list
	    if (o != null) {
	        if (!o.isWatched()) {
	        	v.setBackgroundResource(R.drawable.background_selector);
	        	} else {
			   v.setBackgroundResource(R.drawable.background_selector_watched);
	        }

	        TextView city = (TextView) v.findViewById(R.id.cityTxt);
	        TextView plannedTime = (TextView) v.findViewById(R.id.ptimeTxt);
	        TextView expectedTime = (TextView) v.findViewById(R.id.etimeTxt);
	        TextView flight = (TextView) v.findViewById(R.id.flightTxt);
	        TextView terminal = (TextView) v.findViewById(R.id.terminalTxt);
	        ImageView statusIcon = (ImageView) v.findViewById(R.id.statusBgd);
	        TextView timeDiff = (TextView) v.findViewById(R.id.timediffTxt);
	        
	        city.setText(o.getDisplayName());
	        plannedTime.setText(o.getPlannedTime());
	        if (Settings.isShowingFlightNumber())
	            flight.setText(o.getFlight());
	        else                                                                    //if flight numbers are hidden, we show the airline code instead
	            flight.setText(o.getAirline());
	        expectedTime.setText(o.getExpectedTime());
	        terminal.setText(o.getTerminal());

	               //status background
            statusIcon.setBackgroundResource(statusBGMap.get(o.getStatus()));

            // When showIcon is false, no plane image is set, so the icon view keeps whatever image
            // it already has.
            if (showIcon){
                if (o.getKind() == Kind.ARRIVING)
                    statusIcon.setImageResource(R.drawable.landingplane); //In-bound icon
                else
                	statusIcon.setImageResource(R.drawable.departingplane);
            }
            // A leading "-" selects dark red and anything else dark green. Values starting with
            // "-00" or "+00" show coloured text on a transparent background; others show white
            // text on a coloured background, e.g. "-01..." gets a red fill.
            final String td = o.getTimeDifference();
            if (!"".equals(td)){
                int timeDiffColor;
                if (o.getTimeDifference().startsWith("-")){
                    timeDiffColor = R.color.red_dark;
                }else{
                    timeDiffColor = R.color.green_dark;
                }
                if (td.startsWith("-00")|| td.startsWith("+00")){
                    // Alpha 0, so the background is fully transparent.
                    timeDiff.setBackgroundColor(0x00FFFFFF);
                    timeDiff.setTextColor(getContext().getResources().getColor(timeDiffColor));
                }else{
                    timeDiff.setBackgroundColor(getContext().getResources().getColor(timeDiffColor));
                    timeDiff.setTextColor(Color.WHITE);
                }
            }else{
                // The text colour is left as the recycled row had it.
                timeDiff.setBackgroundColor(0x00FFFFFF);
            }
            timeDiff.setText(td);
	    }
	    return v;
	}

	
	/**
	 * Clears and then adds items one by one; with ArrayAdapter's default notify-on-change, each
	 * add refreshes the attached list. The list must not be null.
	 */
	public void setData(List<FlightData> list) 
	{
		   clear();
		   for (FlightData fd:list)
			   add(fd);
	}

}
