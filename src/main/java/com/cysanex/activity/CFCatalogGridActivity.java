/*
 * Shows a catalog document in a WebView by passing the "link" of Transient.currentCatalog to a
 * hosted document viewer. The left, right and home buttons share one listener, and only home acts,
 * by starting CFCatalogInteractiv. GridAdapter yields one image cell for each entry in `items`.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Transient;

import java.util.ArrayList;
import java.util.HashMap;

public class CFCatalogGridActivity extends Activity {
	private CustomButton left, right, home;
	private GridView grid;
	private ArrayList<HashMap<String, String>> items;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cataloggrid_activity_layout);
		
		left = (CustomButton)findViewById(R.id.left);
		left.setOnClickListener(onClickListener);
		right = (CustomButton)findViewById(R.id.right);
		right.setOnClickListener(onClickListener);
		home = (CustomButton)findViewById(R.id.home);
		home.setOnClickListener(onClickListener);
		
		// Any failure here, such as a missing catalog or link, is swallowed and leaves the WebView
		// empty.
		try {
			WebView wv = (WebView)findViewById(R.id.wv);
			wv.getSettings().setJavaScriptEnabled(true);
			String pdf = Transient.currentCatalog.getString("link");
			// The link is appended unchanged as the viewer's url query parameter.
			wv.loadUrl("http://docs.google.com/gview?embedded=true&url="+pdf);
		} catch(Exception ignore) { }
		
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.left) {
				
			} else if(v.getId() == R.id.right) {
				
			} else if(v.getId() == R.id.home) {
				// No flags are set, so a new CFCatalogInteractiv goes on top of this activity.
				Intent i = new Intent(CFCatalogGridActivity.this, CFCatalogInteractiv.class);
				startActivity(i);
			}
		}
	};
	
	/**
	 * Its item count follows `items`, so that list must be assigned before the adapter is used.
	 */
	private class GridAdapter extends BaseAdapter {
	    private Context context;

	    public GridAdapter(Context ctx) {
	        context = ctx;
	    }

	    @Override
	    public int getCount() {
	        return items.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // Items and ids are not exposed, because each cell depends only on its view.
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView;
	        // Reuses a recycled view when one is given; new cells are 120 by 120 pixels,
	        // center-cropped, with 10 pixels of padding.
	        if (convertView == null) {
	            imageView = new ImageView(context);
	            imageView.setLayoutParams(new AbsListView.LayoutParams(120, 120));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            imageView.setPadding(10, 10, 10, 10);
	        } else {
	            imageView = (ImageView) convertView;
	        }

	        // Every cell shows the launcher icon, whatever its position.
	        imageView.setBackgroundResource(R.drawable.ic_launcher);
	        return imageView;
	    }
	}
}
