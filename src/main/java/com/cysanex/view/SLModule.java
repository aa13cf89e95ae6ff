/*
 * Lists the user's saved shopping lists in a Gallery. enter scans every value in the "CF"
 * preferences and parses those containing "[{" as JSON arrays. It then sorts the lists by the
 * day.month.year date of their first element. Element 0 of each list is a header with name, date
 * and comments, and the rest are products with name, quantity, price and productId. The adapter
 * shows each list's name, date, product count and total value. A tap copies the chosen list into
 * Transient.shoppingList and opens CFShoppingList3Activity in editing mode, while the add button
 * reveals the activity's name field and keyboard.
 */
package com.cysanex.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.CFShoppingList3Activity;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SLModule extends RelativeLayout {

	private CFMainActivity c;
	/**
	 * Parsed lists in sorted order. Gallery positions index this list in both the adapter and the
	 * click handler.
	 */
	private ArrayList<JSONArray> slists;
	private SharedPreferences sp;

	public SLModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void enter(final CFMainActivity c){
		this.c = c;
		SharedPreferences sp = c.getSharedPreferences("CF", Context.MODE_PRIVATE);
		slists = new ArrayList<JSONArray>();
		// Shopping lists are stored among the preferences as JSON arrays of objects
		Map<String, ?> allPrefs = sp.getAll();
		Iterator<String> i = allPrefs.keySet().iterator();
		while (i.hasNext()){
			try {
				// The key is fetched inside the try, so a failure on one entry skips only that
				// entry and the loop still advances.
				String key = i.next();
				// A non-String preference value throws ClassCastException here and is skipped. A
				// String that contains "[{" but is not valid JSON fails at parsing and is skipped
				// as well.
				if (((String)allPrefs.get(key)).contains("[{")){
					String json = sp.getString(key, null);
					if (json != null){
						Log.d("CF", "found sl: "+json);
						JSONArray ja = new JSONArray(json);
						slists.add(ja);
					}
				}
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
		}
		// The sort is ascending by header date. If either date is missing or unparsable, the
		// comparator returns 0 and treats the two lists as equal.
		Collections.sort(slists, new Comparator<JSONArray>() {
			@Override
			public int compare(JSONArray lhs, JSONArray rhs) {
				int returned = 0;
				try {
					String s1 = lhs.getJSONObject(0).getString("date");
					String s2 = rhs.getJSONObject(0).getString("date");
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					Date d1 = sdf.parse(s1);
					Date d2 = sdf.parse(s2);
					returned = d1.compareTo(d2);
				} 
				catch (Exception e) {}
				return returned;
			}
		});
		ImageView right = (ImageView) findViewById(R.id.add_list);
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// namesl and nameslet belong to the activity, which handles naming and creating
				// the new list.
				c.namesl.setVisibility(View.VISIBLE);
				c.nameslet.requestFocus();
				InputMethodManager input = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (input != null)
					input.showSoftInput(c.nameslet, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		
		Gallery sls = (Gallery) findViewById(R.id.sls);
		sls.setAdapter(new SLAdapter());
		sls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					JSONArray ja = slists.get(position);
					// The shared list is replaced on each tap, with the header map first and then
					// one map per product.
					Transient.shoppingList = new ArrayList<HashMap<String, String>>();
					HashMap<String, String> first = new HashMap<String, String>();
					first.put("name", ja.getJSONObject(0).getString("name"));
					first.put("date", ja.getJSONObject(0).getString("date"));
					first.put("comments", ja.getJSONObject(0).getString("comments"));
					Transient.shoppingList.add(first);
					// The loop starts at 1 to skip the header.
					for (int i=1; i<ja.length(); i++){
						JSONObject jo = ja.getJSONObject(i);
						HashMap<String, String> product = new HashMap<String, String>();
						product.put("name", jo.getString("name"));
						product.put("quantity", jo.getString("quantity"));
						product.put("price", jo.getString("price"));
						product.put("productId", jo.getString("productId"));
						Transient.shoppingList.add(product);
					}
					
					
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
				// The activity starts even when copying failed partway. In that case
				// Transient.shoppingList holds only the entries copied before the missing field.
				Intent i = new Intent(c, CFShoppingList3Activity.class);
				i.putExtra("editing", true);
				c.startActivity(i);
			}
			
		});
	}
	
	/**
	 * Colors the first occurrence of subtext inside fulltext, so subtext must appear in it with
	 * the same letter case.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) {
	    int i = fulltext.indexOf(subtext);
	    SpannableStringBuilder sb = new SpannableStringBuilder(fulltext);
	    ForegroundColorSpan fcs = new ForegroundColorSpan(color);
	    sb.setSpan(fcs, i, i + subtext.length(), 
	    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    view.setText(sb);    
	}
	
	private class SLAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return slists.size();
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
			View v = LayoutInflater.from(c).inflate(R.layout.sl_view, null);
			try {
				JSONArray ja = slists.get(position);
				Log.d("CF", "ja in sl_module: "+ja);
				JSONObject first = ja.getJSONObject(0);
				String name = first.getString("name");
				String date = first.getString("date");
				// The total is the sum of quantity times price. For example, quantity "2" and
				// price "3.50" add 7.0. A product with an unparsable quantity or price is left out
				// of the total but still counts as a product.
				float total = 0;
				for (int i=1; i<ja.length(); i++){
					try {
						JSONObject product = ja.getJSONObject(i);
						int quantity = Integer.parseInt(product.getString("quantity"));
						float price = Float.parseFloat(product.getString("price"));
						total+= quantity*price;
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
				}
				TextView tv1 = (TextView) v.findViewById(R.id.name_text_view);
				tv1.setText(name.toUpperCase());
				TextView tv2 = (TextView) v.findViewById(R.id.long_info_text_view);
				tv2.setText(date.toUpperCase());
				TextView tv3 = (TextView) v.findViewById(R.id.price_text_view);
				// The header is not counted. A length of 4 gives "3 PRODUSE", 1 gives "1 PRODUS",
				// and an array with only a header gives "0 PRODUS".
				int count = ja.length()-1;
				String part1 = (count > 1? (count+" produse"):(count+" produs"));
				part1 = part1.toUpperCase();
				tv3.setText(("Lista contine " +" "+part1).toUpperCase());
				// part1 was upper-cased like the full text, so setColor can find it.
				setColor(tv3, tv3.getText().toString(), part1, getResources().getColor(R.color.cfred));
				TextView tv4 = (TextView) v.findViewById(R.id.unitTypeTextView);
				// Formats the total with two decimals, so 7.0 becomes "7.00 LEI".
				String part2 = String.format ("%.2f lei", total).toUpperCase();
				tv4.setText("in valoare de  ".toUpperCase()+part2);
				setColor(tv4, tv4.getText().toString(), part2, getResources().getColor(R.color.cfred));
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			
			v.setTag(""+position);
			return v;
		}
		
	}

}
