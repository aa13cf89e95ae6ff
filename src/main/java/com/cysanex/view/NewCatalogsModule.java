/*
 * Shows the catalogs in Transient.catalogs in a Gallery. Each cell loads its cover image through a
 * Volley ImageLoader and tints its background by the catalog's "color" value. Tapping a cell
 * stores that catalog in the activity's currentCatalog. For "albastru" catalogs the cell flips to
 * a back face with two buttons: the classic one opens the catalog in a browser and the interactive
 * one calls getCategoriesAndLoadCatalog. Any other catalog opens in the browser at once. enter
 * must be called after inflation and before the Gallery draws, since the adapter inflates rows
 * with the activity set there.
 */
package com.cysanex.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.cf.CFApplication;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCatalogsModule extends RelativeLayout {
	private CFMainActivity c;
	/**
	 * Points at Transient.catalogs as captured in the constructor. It may be null there, in which
	 * case the adapter re-reads it later.
	 */
	JSONArray catalogs = new JSONArray();
	private ImageLoader mImageLoader;
	/**
	 * Duration in milliseconds. The first flip runs twice as long (1000 ms) and the flip onto the
	 * back face runs 500 ms.
	 */
	private static final int FLIP_CATALOG_ANIMATION_DURATION = 500;
	private Context mContext;

	public NewCatalogsModule(Context context, AttributeSet attrs) {
		super(context, attrs);
		catalogs = Transient.catalogs;
		mContext = context;
		 // The loader shares the application's request queue and bitmap cache, so covers already
		 // fetched are reused across cells.
		 mImageLoader = new ImageLoader(CFApplication.getInstance()
		          .getRequestQueue(), CFApplication.getInstance().getBitmapCache());
	}

	public void enter(final CFMainActivity c) {
		this.c = c;
		Gallery newCatalogs = (Gallery) findViewById(R.id.newCatalogs);
		newCatalogs.setAdapter(new NewCatalogsAdapter());
		
		newCatalogs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, final View view,
					int pos, long id) {
				try {
					// pos indexes catalogs directly, matching the position the adapter used to
					// build this cell.
					c.currentCatalog = catalogs.getJSONObject(pos);
					if(c.currentCatalog.getString("color").equalsIgnoreCase("albastru")){
						// Blue catalogs flip over to offer the classic and the interactive version
						final RelativeLayout img_catalog = (RelativeLayout)view.findViewById(R.id.iv_bkg);
						
						ImageView cat_interactiv = (ImageView)view.findViewById(R.id.iv_interact);
						ImageView cat_clasic = (ImageView)view.findViewById(R.id.iv_clasic);
						final RelativeLayout back_catalog = (RelativeLayout)view.findViewById(R.id.cat_back);
						 
						ObjectAnimator flip_anim = (ObjectAnimator) AnimatorInflater
								.loadAnimator(mContext, R.anim.flipping);
						flip_anim.setTarget(img_catalog);
						flip_anim.setDuration(FLIP_CATALOG_ANIMATION_DURATION * 2);

						// The back face is revealed and animated only when the front flip has
						// ended, so the two halves play in sequence rather than overlapping.
						flip_anim.addListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								img_catalog.setVisibility(View.INVISIBLE);
								back_catalog.setVisibility(View.VISIBLE);
								
								ObjectAnimator flip_anim2 = (ObjectAnimator) AnimatorInflater
										.loadAnimator(mContext, R.anim.flipping2);
								flip_anim2.setTarget(back_catalog);
								flip_anim2.setDuration(FLIP_CATALOG_ANIMATION_DURATION);
								flip_anim2.start();
							}
						});
						flip_anim.start();
						
						// These listeners are set on this cell's views on every tap of a blue
						// catalog, each time replacing the previous ones.
						cat_clasic.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try{
									// getString throws when "issuu_link" is absent. The throw is
									// caught and nothing opens, so the viewer fallback below is
									// used only when the key exists with an empty value.
									String link = c.currentCatalog.getString("link");
									String issu = c.currentCatalog.getString("issuu_link");
									if(issu != null && issu.length() > 0){
										if(!issu.startsWith("http"))
											issu = "http://www."+issu;
										Intent browserIntent = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse(issu));
										c.startActivity(browserIntent);
									}
									else {
										Intent browserIntent = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("http://docs.google.com/gview?embedded=true&url=" + link));
										c.startActivity(browserIntent);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						
						cat_interactiv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
									// The activity method relies on currentCatalog, which was set
									// above when the cell was tapped.
									c.getCategoriesAndLoadCatalog();								
							}
						});
						
					}
					else{
					// Non-blue catalogs open directly, using the same issuu-then-viewer choice as
					// the classic button.
					String link = c.currentCatalog.getString("link");
					String issu = c.currentCatalog.getString("issuu_link");
					
					if(issu != null && issu.length() > 0){
						if(!issu.startsWith("http"))
							issu = "http://www."+issu;
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(issu));
						c.startActivity(browserIntent);
					}
					else {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://docs.google.com/gview?embedded=true&url=" + link));
						c.startActivity(browserIntent);
					}	
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		
	}

	private class NewCatalogsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Recovers the shared list if it was still null when the view was constructed.
			if(catalogs == null){
				catalogs = Transient.catalogs;
			}
			if(catalogs != null)
				return catalogs.length();
			else
				return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, and convertView is not reused.
			View v = LayoutInflater.from(c).inflate(R.layout.new_catalogs_view, null);
			NetworkImageView networkImageView = (NetworkImageView) v.findViewById(R.id.iv);
			RelativeLayout bgk_iv1 = (RelativeLayout) v.findViewById(R.id.iv_bkg);
			try {
				final JSONObject catalog = catalogs.getJSONObject(position);
				if(catalog != null){
						String imageUrl = catalog.getString("image");
						networkImageView.setImageUrl(imageUrl, mImageLoader);
						String color = catalog.getString("color");
						// Four color values are recognised, case-insensitively. Any other value
						// leaves the layout's default background and logs a warning.
						if(color.equalsIgnoreCase("albastru"))
							bgk_iv1.setBackgroundResource(R.drawable.bg_catalog_blue);
						else if(color.equalsIgnoreCase("rosu"))
							bgk_iv1.setBackgroundResource(R.drawable.bg_catalog_red);
						else 
							if(color.equalsIgnoreCase("verde")) 
							bgk_iv1.setBackgroundResource(R.drawable.bg_catalog_green);
							else if(color.equalsIgnoreCase("galben")) 
									bgk_iv1.setBackgroundResource(R.drawable.bg_catalog_yellow);
								else Log.w("NewCatalogsModule", "EROARE CULOARE!"); 
						
				}
			} catch (JSONException e) {
				// A missing "image" or "color" key ends this cell's setup early, leaving it
				// without a cover or tint.
				e.printStackTrace();
			}

			v.setTag("" + position);
			return v;
		}
	}
	
}
