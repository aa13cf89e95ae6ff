// Replacement for the Polidea CoverFlow widget (small open-source code, not served), written from the
// app's calls: with no reflection and no rotation, as the app sets it, a cover flow draws as a Gallery.
package pl.polidea.coverflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ResourceImageAdapter extends BaseAdapter {

	private final Context context;
	private final int padding;
	private final int[] resourceIds;

	public ResourceImageAdapter(Context context, int padding, int[] resourceIds) {
		this.context = context;
		this.padding = padding;
		this.resourceIds = resourceIds;
	}

	@Override
	public int getCount() {
		return resourceIds.length;
	}

	@Override
	public Object getItem(int position) {
		return resourceIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setImageResource(resourceIds[position]);
		imageView.setPadding(padding, padding, padding, padding);
		return imageView;
	}
}
