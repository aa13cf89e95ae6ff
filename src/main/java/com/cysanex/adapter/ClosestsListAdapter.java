/*
 * Lists nearby locations from the hosting MapActivity's closests list, each a JSON object with a
 * name and a distance. Every bound row also hides the activity's progress bar pb if it is visible,
 * so the loading indicator disappears once rows start being drawn.
 */
package com.cysanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanex.activity.MapActivity;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;

public class ClosestsListAdapter extends BaseAdapter {

	private MapActivity context;

	public ClosestsListAdapter(MapActivity c) {
		this.context = c;
	}

	static class ViewHolder {
		TextView tv1;
		TextView tv2;
		CustomButton route;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.closest_cell, null);
			holder = new ViewHolder();
			// The holder is stored before its fields are set; the child views are looked up again
			// on every call below rather than only when the cell is created.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			holder.tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
			holder.tv1.setText(context.closests.get(position).getString("name"));
			holder.tv2 = (TextView) convertView.findViewById(R.id.long_info_text_view);
			// distance is stored as text, parsed to a double and shown with two decimals, so
			// "3.456" becomes "3.46 km". A non-numeric value throws here and the catch leaves the
			// rest of the row unbound.
			holder.tv2.setText(String.format("%.2f km", Double.parseDouble(context.closests.get(position).getString("distance"))));
			holder.route = (CustomButton) convertView.findViewById(R.id.route);
			holder.route.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		} catch (Exception e) {
		}

		// Skipped when pb is null; otherwise it is only changed while still visible.
		if (context.pb != null) {
			if (context.pb.getVisibility() == View.VISIBLE)
				context.pb.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return (context.closests.size());
	}

	@Override
	public Object getItem(int pos) {
		return (context.closests.get(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

}
