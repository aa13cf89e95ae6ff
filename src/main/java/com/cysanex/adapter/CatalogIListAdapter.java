/*
 * Builds product rows for a catalog list screen. getCount and getItem size and fetch rows from the
 * hosting CFCatalogClassic4Activity's products list, while getView reads each row's data from the
 * shared Transient.products list at the same position, so the two lists are expected to line up.
 * Row views are recycled through a ViewHolder stored as the view's tag.
 */
package com.cysanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanex.activity.CFCatalogClassic4Activity;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.json.JSONObject;

public class CatalogIListAdapter extends BaseAdapter {

	/**
	 * Held as a plain Activity but cast to CFCatalogClassic4Activity in getCount and getItem, so
	 * the adapter must be constructed with that activity.
	 */
	private Activity context;

	public CatalogIListAdapter(Activity c) {
		this.context = c;
	}

	static class ViewHolder {
		TextView nameTextView;
		TextView longInfoTextView;
		TextView priceTextView;
		TextView unitTypeTextView;
		ImageView image;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new cell is inflated and its child views looked up once; a recycled cell reuses the
		// holder found in its tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.catalog_clist_cell, null);
			holder = new ViewHolder();
			// The text views to show the product details.
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name_text_view);
			holder.longInfoTextView = (TextView) convertView.findViewById(R.id.long_info_text_view);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price_text_view);
			holder.unitTypeTextView = (TextView) convertView.findViewById(R.id.unitTypeTextView);
			// The thumbnail/image view.
			holder.image = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		try {
			// Product fields come from the first object of the "data" array inside productDetails.
			// A missing key or index throws, the empty catch swallows it, and every field after
			// the failing one keeps whatever a recycled cell showed before.
			JSONObject prod = Transient.products.get(position).productDetails.getJSONArray("data").getJSONObject(0);
			holder.nameTextView.setText(prod.getString("name"));
			holder.longInfoTextView.setText(prod.getString("longinfo"));
			holder.priceTextView.setText(prod.getString("price") + " LEI");
			// Measurement unit, e.g. bucata.
			String unitTypeString = prod.getString("unit_type");
			// An empty unit type collapses the view with GONE so it takes no space. A value such
			// as "bucata" makes it visible again, which a recycled cell needs after it was hidden.
			if (unitTypeString != null && unitTypeString.equals("") == false) {
				holder.unitTypeTextView.setVisibility(View.VISIBLE);
				holder.unitTypeTextView.setText(unitTypeString);
			} else {
				holder.unitTypeTextView.setVisibility(View.GONE);
			}

			// The image is cleared when absent so a recycled cell does not keep another product's
			// bitmap.
			if (Transient.products.get(position).image == null)
				holder.image.setImageDrawable(null);
			else
				holder.image.setImageBitmap(Transient.products.get(position).image);
		} catch (Exception e) {

		}
		return convertView;
	}

	@Override
	public int getCount() {
		return (((CFCatalogClassic4Activity) context).products.size());
	}

	@Override
	public Object getItem(int pos) {
		return (((CFCatalogClassic4Activity) context).products.get(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

}
