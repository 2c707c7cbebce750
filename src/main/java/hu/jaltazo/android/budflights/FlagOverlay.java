/*
 * Draws one bitmap pinned to a fixed map coordinate. The constructor decodes the image from a
 * resource once, and each draw call projects the coordinate to screen pixels and paints the image
 * there.
 */
package hu.jaltazo.android.budflights;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

public class FlagOverlay extends Overlay
{		
	private GeoPoint 	coord	=	null;
	private Bitmap 		bmp		=	null;	
	
	public FlagOverlay(GeoPoint coord, Resources res, int resId)
	{
	    bmp =  BitmapFactory.decodeResource(res,resId);
	    this.coord=coord;
	}
	
	
	@Override
	public void draw(Canvas canvas,MapView view,boolean shadow)
	{
	    super.draw(canvas, view, shadow);
	    Point p = new Point();
	    view.getProjection().toPixels(coord, p);
	    // Shifts left by half the width and up by the full height, so the image's bottom-centre
	    // sits on the point; e.g. a 20x30 image at pixel (100,200) is drawn from (90,170).
	    canvas.drawBitmap(bmp,p.x-(bmp.getWidth() / 2),p.y-bmp.getHeight(),null);
	    return;
	}	
}
