/*
 * Shows a horizontal gallery of eight fixed brand images inside this layout and starts
 * CFBrandsActivity when one is tapped. enter must run after inflation, since it finds child views
 * by id, and it stores the activity that the adapter inflates with and the click handler starts
 * from.
 */
package com.cysanex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanex.activity.CFBrandsActivity;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.cf.R;

public class BrandsModule extends RelativeLayout {

	/**
	 * Null until enter sets it; the adapter installed in enter reads it for every item view.
	 */
	private CFMainActivity c;

	public BrandsModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void enter(CFMainActivity c) {
		this.c = c;
		((TextView)findViewById(R.id.tv)).setText("MARCILE CARREFOUR");

		Gallery brands = (Gallery)findViewById(R.id.brands);
		brands.setAdapter(new BrandsAdapter());
		brands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(c, CFBrandsActivity.class);
				// The position goes as a decimal string, so tapping the third image sends "2"
				// under "NT".
				i.putExtra("NT", "" + position);
				c.startActivity(i);
			}
		});
	}

	private class BrandsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Matches the eight cases in getView; a larger count would show items without a brand
			// drawable.
			return 8;
		}

		@Override
		public Object getItem(int position) {
			// No backing data: the click handler uses only position, never the item or id.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so each call inflates a new item view.
			View v = LayoutInflater.from(c).inflate(R.layout.brands_view, null);			
			ImageView imageView =(ImageView)v.findViewById(R.id.iv);
			switch (position) {
			case 0:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand0));
				break;
			case 1:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand1));
				break;
			case 2:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand2));
				break;
			case 3:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand3));
				break;
			case 4:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand4));
				break;
			case 5:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand5));
				break;
			case 6:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand6));
				break;
			case 7:
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.brand7));
				break;
			default:
				break;
			}
			
			
			// Tags the view with its position as a string, such as "5" for brand5.
			v.setTag("" + position);
			return v;
		}

	}
	

}
