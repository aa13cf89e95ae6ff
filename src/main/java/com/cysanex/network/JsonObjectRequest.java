package com.cysanex.network;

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
    	
        String json = new String(response.data);
        
        try
        {
            JSONObject jo = new JSONObject(json);
            
            ret = Response.success(jo, HttpHeaderParser.parseCacheHeaders(response,mCacheTimeMinutes));
        }
        catch(JSONException e)
        {
        	e.printStackTrace();
            ret = Response.error(new ParseError());
        }
        
        return ret;
    }

    @Override
    protected void deliverResponse(JSONObject response) 
    {
        mListener.onResponse(response);
    }
}
