/*
 * Builds rows for the activity's shopping lists. Each element of slists is a JSON array: its first
 * object holds the list's name and date, and each later object is a product with quantity and
 * price stored as strings. A row shows the name, the date, and the product count with the total
 * cost. A tap on the delete button goes to deleteList, and a tap on the row goes to editList.
 */
package com.cysanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanex.activity.CFShoppingList1Activity;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class SL1Adapter extends BaseAdapter {

	private CFShoppingList1Activity context;

	public SL1Adapter(CFShoppingList1Activity c) {
		this.context = c;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call, so each row gets new
		// listeners bound to its own position.
		convertView = LayoutInflater.from(context).inflate(R.layout.sl1_cell, null);
		try {
			JSONArray ja = context.slists.get(position);
			final String name = ja.getJSONObject(0).getString("name");

			// Sums quantity times price from index 1 on. For example, products 2 × 3.50 and 1 ×
			// 4.00 give 11.00. A non-numeric string throws, and the catch skips the rest of the
			// row's setup.
			float total = 0;
			for (int i = 1; i < ja.length(); i++) {
				JSONObject product = ja.getJSONObject(i);
				int quantity = Integer.parseInt(product.getString("quantity"));
				float price = Float.parseFloat(product.getString("price"));
				total += quantity * price;
			}
			int count = ja.length() - 1;

			TextView tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
			tv1.setText(name);
			TextView tv2 = (TextView) convertView.findViewById(R.id.long_info_text_view);
			tv2.setText(ja.getJSONObject(0).getString("date"));
			TextView tv3 = (TextView) convertView.findViewById(R.id.price_text_view);
			// Uses the singular only for exactly one product. An empty list reads "0 produse, 0.00
			// lei".
			tv3.setText((count == 1 ? "1 produs" : count + " produse") + String.format(", %.2f lei", total));

			CustomButton delete = (CustomButton) convertView.findViewById(R.id.delete);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.deleteList(name, position);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Set outside the try, so the row stays editable even when its data failed to parse.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.editList(position);
			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return (context.slists.size());
	}

	@Override
	public Object getItem(int pos) {
		return (context.slists.get(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
