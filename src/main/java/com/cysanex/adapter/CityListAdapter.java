/*
 * Lists the names from the shared Transient.catalogs JSON array in plain one-line rows. The count,
 * item and view calls all index that same array by position.
 */
package com.cysanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanex.activity.CFMainActivity;
import com.cysanex.util.Transient;

public class CityListAdapter extends BaseAdapter {

	private CFMainActivity context;

	public CityListAdapter(CFMainActivity c) {
		this.context = c;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
		}
		// If an element has no name or is not an object, the error is printed and the row keeps
		// whatever text it already had.
		try {
			((TextView) convertView).setText(Transient.catalogs.getJSONObject(position).getString("name"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null array shows as an empty list instead of failing.
		return (Transient.catalogs != null ? Transient.catalogs.length() : 0);
	}

	@Override
	public Object getItem(int pos) {
		return (Transient.catalogs.optJSONObject(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
