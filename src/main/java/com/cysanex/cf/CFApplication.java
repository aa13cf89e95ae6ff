/*
 * Keeps the running Application object in a static field so other code can reach it, creates one
 * Volley request queue at startup, and builds a bitmap LRU cache only when it is first asked for.
 */
package com.cysanex.cf;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.cysanex.util.BitmapLruCache;

public class CFApplication extends Application 
{
	  private static CFApplication instance; 
      private RequestQueue        mAppRequestQueue;
      private ImageLoader.ImageCache          mBitmapCache;
	 
	  /**
	   * Returns null until onCreate has run.
	   */
	  public static CFApplication getInstance() 
      { 
          return instance; 
      }

	  @Override
	  public void onCreate() 
	  {
	    super.onCreate();
	 
	    instance = this;	// Set the instance
	    
        mAppRequestQueue = Volley.newRequestQueue(this);
	  }
	  
      public RequestQueue getRequestQueue() 
      {
    	return mAppRequestQueue;
      }
      
      public ImageLoader.ImageCache getBitmapCache() 
      {
    	  // Built on the first call; later calls return the same cache.
    	  if(mBitmapCache==null)
    	  {
    		  mBitmapCache = new BitmapLruCache();
    		  ((BitmapLruCache)mBitmapCache).evictAll();
    	  }
    	  
          return mBitmapCache;
      }
}
