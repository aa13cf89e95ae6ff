/*
 * Shows top-level catalog categories as titled cells with icons. Row count and items come from the
 * shared Transient.categories1 list, each entry a map read by its "name" key, while the icon is
 * picked from fixed drawables by the row's position alone. Cells are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.cysanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanex.activity.CFCatalogInteractiv;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

public class ClassicCatalogAdapter1 extends BaseAdapter {

	private CFCatalogInteractiv context;

	public ClassicCatalogAdapter1(CFCatalogInteractiv c) {
		this.context = c;
	}

	static class ViewHolder {
		TextView title;
		ImageView image;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.catalog_classic1_cell, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.name_text_view);
			holder.image = (ImageView) convertView.findViewById(R.id.iv2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		try {
			// A missing entry or name throws inside the try; the trace is printed and the title
			// keeps its previous text.
			String name = Transient.categories1.get(position).get("name");
			holder.title.setText(name.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Icons are tied to positions 0 to 5 only, so the category order in categories1 has to
		// match this fixed icon order. A position above 5 sets no image, leaving a recycled cell
		// with the icon it showed before.
		switch (position) {
		case 0:
			try {
				holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_catalog_alimentare));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				holder.image.setImageDrawable(context.getResources().getDrawable(
						R.drawable.icon_catalog_produse_proaspat));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				holder.image.setImageDrawable(context.getResources().getDrawable(
						R.drawable.icon_catalog_electronice_electrocasnice));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_catalog_bazar));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				holder.image.setImageDrawable(context.getResources().getDrawable(
						R.drawable.icon_catalog_confectii_incaltaminte));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				holder.image.setImageDrawable(context.getResources().getDrawable(
						R.drawable.icon_catalog_intretinere_igiena));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows empty before categories are loaded;
		// getItem has no such check.
		return (Transient.categories1 != null ? Transient.categories1.size() : 0);
	}

	@Override
	public Object getItem(int pos) {
		return (Transient.categories1.get(pos));
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
