/*
 * A SlidingPaneLayout whose drag gesture starts off. While off, it intercepts every touch and
 * hands it to the second child; setDragEnabled(true) restores the parent's sliding.
 */
package com.cysanex.view;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlidingPaneLayoutNoDrag extends SlidingPaneLayout {

    /**
     * Defaults to false, so a new instance never slides until setDragEnabled(true) is called.
     */
    private boolean mIsDragEnabled = false;

    public SlidingPaneLayoutNoDrag(Context context) {
        super(context);
    }

    public SlidingPaneLayoutNoDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPaneLayoutNoDrag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    	public boolean onInterceptTouchEvent(MotionEvent ev) {
    		// Returning true while disabled routes each touch to onTouchEvent below.
    		return !mIsDragEnabled
    				|| super.onInterceptTouchEvent(ev);
    	}
    @Override
        public boolean onTouchEvent(MotionEvent ev) {
        	// Stays true while disabled, so the gesture is reported as consumed.
        	boolean r = true;
        	if (!mIsDragEnabled) {
        		// With dragging off, touches go straight to the content pane, in its own coordinates
        		View child = getChildAt(1);
        		if(child != null) {
        			// Child left 200 with no scroll turns x=250 into 50.
        			ev.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
        			child.dispatchTouchEvent(ev);
        			// Restores the original coordinates for the caller.
        			ev.offsetLocation(child.getLeft() - getScrollX(), child.getTop() - getScrollY());
        		}
        	} else
        		r = super.onTouchEvent(ev);
    		return r;
        }
    
    public void setDragEnabled(boolean isDragEnabled) {
    	mIsDragEnabled = isDragEnabled;
    }
}
