/*
 * Lists the categories held in the hosting CFCatalogClassic2Activity's parents list, each a JSON
 * object whose "name" is shown. Count, items and row text all come from that one list, and cells
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.cysanex.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanex.activity.CFCatalogClassic2Activity;
import com.cysanex.cf.R;

public class ClassicCatalogAdapter2 extends BaseAdapter {

	private CFCatalogClassic2Activity context;

	public ClassicCatalogAdapter2(CFCatalogClassic2Activity c) {
		this.context = c;
	}

	static class ViewHolder {
		TextView tv1;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.catalog_classic2_cell, null);
			holder = new ViewHolder();
			holder.tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// A row whose object lacks "name" is skipped silently, leaving a recycled cell's previous
		// text.
		try {
			String name = context.parents.get(position).getString("name");
			holder.tv1.setText(name);
		} catch (Exception e) {
		}
		// Unlike the lookups inside the try blocks, this parse is unguarded, so currentHardParent
		// must hold a numeric "id" or getView throws.
		String hpid = context.currentHardParent.get("id");
		Integer.parseInt(hpid);
		// idi stays 0 when the row's id is missing or not numeric, and is only written to the
		// debug log.
		int idi = 0;
		try {
			String id = context.parents.get(position).getString("id");
			idi = Integer.parseInt(id);
		} catch (Exception e) {
		}
		Log.d("CF", "idi: " + idi);


		return convertView;
	}

	@Override
	public int getCount() {
		return (context.parents.size());
	}

	@Override
	public Object getItem(int pos) {
		return (context.parents.get(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
