/*
 * Holds one product's JSON details and loads its image in the background from the URL at
 * data[0].image. Either overload stores a target, the adapter or an ImageView, then starts an
 * AsyncTask; on success the bitmap is kept in image and the adapter is refreshed, or otherwise the
 * ImageView is set.
 */
package com.cysanex.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.cysanex.adapter.CatalogIListAdapter;

import org.json.JSONObject;

public class ProductModel 
{
	public JSONObject   productDetails;
	public Bitmap image           = null;
	
	private CatalogIListAdapter cila;
	private ImageView host;
	
	public void getImage(CatalogIListAdapter cila)
	{
		this.cila = cila;
		
    	try
    	{
    		// A missing data array, first element or image key throws and is silently swallowed,
    		// so no load starts.
    		String imageUrl = productDetails.getJSONArray("data").getJSONObject(0).getString("image");
    		
    		Log.d("CF", "getting image from: " + imageUrl);
    		
    		new ImageLoadTask().execute(imageUrl);
    	}
    	catch(Exception ex)
    	{
    		
    	}
	}
	
	public void getImage(ImageView iv)
	{
		host = iv;
		
    	try
    	{
    		String imageUrl = productDetails.getJSONArray("data").getJSONObject(0).getString("image");
    		
    		Log.d("CF", "getting image from: " + imageUrl);
    		
    		new ImageLoadTask().execute(imageUrl);
    	}
    	catch(Exception ex)
    	{
    		
    	}
	}

	private class ImageLoadTask extends AsyncTask<String, String, Bitmap>
	{
		@Override
		protected void onPreExecute()
		{
			
		}

		@Override
		protected Bitmap doInBackground(String... param)
		{
			Bitmap ret = null;
			
			try
			{
				ret = Transient.getBitmapFromURL(param[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			return ret;
		}

		@Override
		protected void onProgressUpdate(String... text)
		{
			
		}

		@Override
		protected void onPostExecute(Bitmap ret)
		{
			// A failed download returns null and changes nothing.
			if(ret != null)
			{
				image = ret;
				
				// The adapter takes priority if both overloads were called on this object.
				if(cila != null)
				{
			       cila.notifyDataSetChanged();
				}
				else
				{
					host.setImageBitmap(ret);
				}
			}
		}
	}
}
