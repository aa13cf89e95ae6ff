/*
 * Volley request that parses the response body into a JSONObject and hands it to the listener,
 * keeping it cached for a caller-chosen number of minutes instead of the server's expiry headers.
 * The minutes are read when the answer is parsed, so setCacheTimeMinutes affects requests whose
 * answer has not arrived yet.
 */
package com.cysanex.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject>
{
    private Response.Listener<JSONObject> mListener;
    private int mCacheTimeMinutes;

    public JsonObjectRequest
    (
        int method, 
        String url,
        int cacheTime,
        Response.Listener<JSONObject> listener, 
        Response.ErrorListener errorListener
    ) 
    {
	    super(method, url, errorListener);
	    
	    mCacheTimeMinutes = cacheTime;
	    mListener = listener;
    }
    
    public void setCacheTimeMinutes(int cacheTime)
    {
      mCacheTimeMinutes = cacheTime;
    }

	@Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) 
    {
    	Response<JSONObject> ret = null;
    	
        // The bytes are decoded with the platform default charset.
        String json = new String(response.data);
        
        try
        {
            JSONObject jo = new JSONObject(json);
            
            ret = Response.success(jo, parseCacheHeaders(response,mCacheTimeMinutes));
        }
        catch(JSONException e)
        {
        	e.printStackTrace();
            // A body that is not a JSON object reaches the error listener as a ParseError and is
            // not cached.
            ret = Response.error(new ParseError());
        }
        
        return ret;
    }

    // the answer stays in Volley's cache for the given minutes, unless the server forbids keeping it
    private static Cache.Entry parseCacheHeaders(NetworkResponse response, int cacheTimeMinutes)
    {
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        if (entry == null)
        {
            return null;
        }
        // For example, 5 minutes gives now plus 300000 ms.
        entry.ttl = System.currentTimeMillis() + cacheTimeMinutes * 60 * 1000L;
        // With equal soft and hard expiry, the cached answer is served without a background
        // refresh until it expires, then fetched again.
        entry.softTtl = entry.ttl;
        return entry;
    }

    @Override
    protected void deliverResponse(JSONObject response) 
    {
        mListener.onResponse(response);
    }
}
