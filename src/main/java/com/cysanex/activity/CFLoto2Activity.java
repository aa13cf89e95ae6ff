/*
 * Lists the lottery combinations saved by CFLoto1Activity, one row per numbered loto entry, and
 * colours red each number that also appears in the latest draw held in Transient.lottery. The draw
 * is read once in onCreate. onResume rereads loto_count and rebuilds the adapter, so a combination
 * added through the add button shows up on return.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Transient;

import java.util.ArrayList;

import org.json.JSONArray;

public class CFLoto2Activity extends Activity {

	/**
	 * The six number slots of the row layout, filled left to right from the stored combination.
	 */
	private static final int[] NUMBER_IDS = { R.id.name_text_view, R.id.long_info_text_view, R.id.price_text_view,
			R.id.unitTypeTextView, R.id.tv5, R.id.tv6 };

	private ListView lotos;
	private TextView empty;
	private SharedPreferences sp;
	private int count;
	private ArrayList<String> drawn = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfloto2_activity_layout);

		CustomButton back = (CustomButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.adauga_combinatii_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CFLoto2Activity.this, CFLoto1Activity.class);
				startActivity(i);
			}
		});

		lotos = (ListView) findViewById(R.id.lotos);
		empty = (TextView) findViewById(R.id.empty_combinatii_text_view);
		sp = getSharedPreferences("CF", MODE_PRIVATE);

		// the numbers of the latest draw
		try {
			// Expects data[0].numbers in the lottery JSON. If Transient.lottery is null or shaped
			// differently, the exception is caught, drawn stays empty and no number is
			// highlighted.
			JSONArray numbers = Transient.lottery.getJSONArray("data").getJSONObject(0).getJSONArray("numbers");
			for (int i = 0; i < numbers.length(); i++) {
				drawn.add(numbers.getString(i));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		count = Integer.parseInt(sp.getString("loto_count", "0"));
		empty.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE);
		lotos.setAdapter(new LotoAdapter());
	}

	private class LotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes straight from loto_count, as read in the latest onResume.
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = LayoutInflater.from(CFLoto2Activity.this).inflate(R.layout.loto_view, null);
			// Row 0 shows loto1, since entries are numbered from 1. An absent key gives "", which
			// splits into a single empty component.
			String[] comps = sp.getString("loto" + (position + 1), "").split("-");
			for (int i = 0; i < NUMBER_IDS.length && i < comps.length; i++) {
				TextView tv = (TextView) v.findViewById(NUMBER_IDS[i]);
				tv.setText(comps[i]);
				// Matching compares strings, so "7" matches only a drawn value written exactly
				// "7", not "07".
				if (drawn.contains(comps[i])) {
					tv.setTextColor(getResources().getColor(R.color.cfred));
				}
			}
			return v;
		}
	}
}
