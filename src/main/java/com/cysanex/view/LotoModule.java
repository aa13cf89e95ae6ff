/*
 * Wires a lottery panel whose two image buttons start CFLoto1Activity and CFLoto2Activity, and
 * fills six text views from Transient.lottery. The first six entries of the "numbers" array in the
 * first "data" object go into the views. enter must run after the layout is inflated, because it
 * looks up child views and sets the activity and preferences fields. The inner adapter reads those
 * fields and count to build rows from the saved "loto1" to "loto<count>" preference strings.
 */
package com.cysanex.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanex.activity.CFLoto1Activity;
import com.cysanex.activity.CFLoto2Activity;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.json.JSONArray;
import org.json.JSONException;

public class LotoModule extends RelativeLayout {

	private CFMainActivity c;
	private SharedPreferences sp;
	/**
	 * Number of saved combinations, parsed from the "loto_count" string preference. It stays 0
	 * when the key is absent or its value is not numeric, because the exception is caught before
	 * assignment.
	 */
	private int count;

	public LotoModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void enter(final CFMainActivity c){
		this.c = c;
		sp = c.getSharedPreferences("CF", Context.MODE_PRIVATE);
		try {
			count = Integer.parseInt(sp.getString("loto_count", "0"));
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		Log.d("CF", "loto combinations: "+count);
		
		ImageView left = (ImageView) findViewById(R.id.btn_add_comb);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(c, CFLoto1Activity.class);
				c.startActivity(i);
			}
		});
		
		ImageView right = (ImageView) findViewById(R.id.btn_toate_comb);
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(c, CFLoto2Activity.class);
				c.startActivity(i);
			}
		});
		
		// If any of the six numbers is missing, the JSONException stops the filling at that view,
		// so the earlier views keep their new text and the later ones keep the layout text.
		if(Transient.lottery != null){
			try {
				JSONArray data = Transient.lottery.getJSONArray("data");
				
				TextView tv00= (TextView) findViewById(R.id.name_text_view);
				tv00.setText(data.getJSONObject(0).getJSONArray("numbers").getString(0));
				TextView tv01= (TextView) findViewById(R.id.long_info_text_view);
				tv01.setText(data.getJSONObject(0).getJSONArray("numbers").getString(1));
				TextView tv02= (TextView) findViewById(R.id.price_text_view);
				tv02.setText(data.getJSONObject(0).getJSONArray("numbers").getString(2));
				TextView tv03= (TextView) findViewById(R.id.unitTypeTextView);
				tv03.setText(data.getJSONObject(0).getJSONArray("numbers").getString(3));
				TextView tv04= (TextView) findViewById(R.id.tv5);
				tv04.setText(data.getJSONObject(0).getJSONArray("numbers").getString(4));
				TextView tv05= (TextView) findViewById(R.id.tv6);
				tv05.setText(data.getJSONObject(0).getJSONArray("numbers").getString(5));
				
			} catch (JSONException e) {
				e.printStackTrace();
				
			}
		}
		
	}
	
	/**
	 * Rows map to 1-based preference keys, so position 0 reads "loto1" and position count-1 reads
	 * "loto<count>".
	 */
	private class LotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView.
			View v = LayoutInflater.from(c).inflate(R.layout.loto_view, null);
			try {
				// A stored value such as six numbers joined by "-" splits into six parts. A
				// missing key gives null, and the resulting exception is caught, so the row stays
				// as inflated. Fewer than six parts fill the first views and then stop at the
				// out-of-range index.
				String[] comps = sp.getString("loto"+(position+1), null).split("-");
				TextView tv1 = (TextView) v.findViewById(R.id.name_text_view);
				tv1.setText(comps[0]);
				TextView tv2 = (TextView) v.findViewById(R.id.long_info_text_view);
				tv2.setText(comps[1]);
				TextView tv3 = (TextView) v.findViewById(R.id.price_text_view);
				tv3.setText(comps[2]);
				TextView tv4 = (TextView) v.findViewById(R.id.unitTypeTextView);
				tv4.setText(comps[3]);
				TextView tv5 = (TextView) v.findViewById(R.id.tv5);
				tv5.setText(comps[4]);
				TextView tv6 = (TextView) v.findViewById(R.id.tv6);
				tv6.setText(comps[5]);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			
			// The tag is the position as a string.
			v.setTag(""+position);
			return v;
		}
		
	}

}
