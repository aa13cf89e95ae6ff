/*
 * Shows the name of each JSON object in the activity's children list, one row per element. The
 * adapter reads that list on every call and keeps no copy of its own.
 */
package com.cysanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanex.activity.CFCatalogClassic3Activity;
import com.cysanex.cf.R;

public class ClassicCatalogAdapter3 extends BaseAdapter {

	private CFCatalogClassic3Activity context;

	public ClassicCatalogAdapter3(CFCatalogClassic3Activity c) {
		this.context = c;
	}

	/**
	 * Holds the row's TextView, found once when the row is inflated and stored in its tag, so
	 * recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv1;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.catalog_classic3_cell, null);
			holder = new ViewHolder();
			holder.tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any failure reading the name leaves the row's text unchanged.
		try {
			String name = context.children.get(position).getString("name");
			holder.tv1.setText(name);
		} catch (Exception e) {
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return (context.children.size());
	}

	@Override
	public Object getItem(int pos) {
		return (context.children.get(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
