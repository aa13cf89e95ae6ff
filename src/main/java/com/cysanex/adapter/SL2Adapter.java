/*
 * Renders a shopping list as one header row, one row per product and a footer holding comments and
 * a total. Transient.shoppingList doubles as storage: index 0 holds the list's own data such as
 * "comments", and indices 1 onward are products, so a product's row position equals its
 * shoppingList index. Product rows forward actions to the hosting CFShoppingList3Activity through
 * deleteProduct, modifyQuantity and warpToProduct. Every row is inflated anew and convertView is
 * ignored, since the three row types use different layouts.
 */
package com.cysanex.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanex.activity.CFShoppingList3Activity;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;

import java.util.HashMap;

public class SL2Adapter extends BaseAdapter {

	private CFShoppingList3Activity context;

	public SL2Adapter(CFShoppingList3Activity c) {
		this.context = c;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// count mirrors getCount. With a shoppingList of size 3 (entry 0 plus two products) count
		// is 4: position 0 is the header, 1 and 2 are products and 3 is the footer.
		int count = 0;
		try {
			count = Transient.shoppingList.size() + 1;
		} catch (Exception e) {
		}

		if (position == 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.sl2_cell_header, null);
			TextView tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
			tv1.setText(Localization.textMap.get("DenumireSLKey"));
			TextView tv2 = (TextView) convertView.findViewById(R.id.long_info_text_view);
			tv2.setText(Localization.textMap.get("CantitateKey"));
			TextView tv3 = (TextView) convertView.findViewById(R.id.price_text_view);
			tv3.setText(Localization.textMap.get("PretKey"));
		} else if (position > 0 && position < count - 1) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.sl2_cell_product, null);
			// The delete button starts hidden on each new row; a long press on the row toggles it,
			// and tapping it passes this product's map to deleteProduct.
			final CustomButton delete = (CustomButton) convertView.findViewById(R.id.delete);
			try {
				final HashMap<String, String> product = Transient.shoppingList.get(position);
				TextView tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
				tv1.setText(product.get("name"));
				TextView tv2 = (TextView) convertView.findViewById(R.id.long_info_text_view);
				tv2.setText(product.get("quantity"));
				TextView tv3 = (TextView) convertView.findViewById(R.id.price_text_view);
				tv3.setText(product.get("price") + " lei");

				delete.setVisibility(View.INVISIBLE);

				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						context.deleteProduct(product);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}// end try load products.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (delete.getVisibility() == View.INVISIBLE) {
						delete.setVisibility(View.VISIBLE);
					} else {
						delete.setVisibility(View.INVISIBLE);
					}
					// Returning true consumes the long press so the row's plain click listener
					// does not also fire.
					return true;
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.modifyQuantity(position);
				}
			});
			ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
			arrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.warpToProduct(position);
				}
			});
		} else if (position >= count - 1) {
			// footer
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.sl2_cell_footer, null);
			TextView tv1 = (TextView) convertView.findViewById(R.id.name_text_view);
			tv1.setText(Localization.textMap.get("ComentariiKey"));

			final EditText et = (EditText) convertView.findViewById(R.id.et);
			et.requestFocus();
			et.setMovementMethod(new ScrollingMovementMethod());
			// Each edit writes the full text into entry 0 under "comments", replacing the old
			// value, so the comment survives the footer being rebuilt.
			et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					HashMap<String, String> first = Transient.shoppingList.get(0);
					first.remove("comments");
					first.put("comments", et.getText().toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// The watcher is already attached, so this setText also fires onTextChanged and writes
			// the same text back into entry 0.
			HashMap<String, String> first = Transient.shoppingList.get(0);
			et.setText(first.get("comments"));

			TextView tv2 = (TextView) convertView.findViewById(R.id.total1);
			tv2.setText(Localization.textMap.get("TotalKey"));
			TextView tv3 = (TextView) convertView.findViewById(R.id.total2);
			// Sums quantity times price over products only, starting at index 1 to skip entry 0.
			// For quantities 2 and 1 at prices 3.50 and 10 the total is 17.00 lei. quantity must
			// parse as an integer and price as a float, since these parses sit outside any try.
			float total = 0;
			for (int i = 1; i < Transient.shoppingList.size(); i++) {
				HashMap<String, String> product = Transient.shoppingList.get(i);
				int quantity = Integer.parseInt(product.get("quantity"));
				float price = Float.parseFloat(product.get("price"));
				total += quantity * price;
			}
			tv3.setText(String.format("%.2f lei", total));

		}

		return convertView;
	}

	@Override
	public int getCount() {
		// One more than the list size: entry 0 yields no product row, and the header and footer
		// add two rows.
		return (Transient.shoppingList.size() + 1);
	}

	@Override
	public Object getItem(int pos) {
		// Returns null for every row, so no product can be fetched through the adapter.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
