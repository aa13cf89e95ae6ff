/*
 * A RelativeLayout that keeps the Activity it was inflated in; drawing is passed straight to the
 * parent class.
 */
package com.cysanex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MapCallout extends RelativeLayout 
{
	public  Activity activity;
	private int      zoom = -1;
	
	public MapCallout(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity)context;
    }
	
	@Override protected void dispatchDraw(Canvas canvas)
    {
		super.dispatchDraw(canvas);
	}
}
