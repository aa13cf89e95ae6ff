/*
 * Lists the direct subcategories of the category whose id arrives in the "id" extra, and opens the
 * product list for a tapped subcategory. onCreate sets up the header and a home button that
 * returns to CFMainActivity with FLAG_ACTIVITY_CLEAR_TOP. spawnChildren runs before
 * ClassicCatalogAdapter3 is attached, so `children` is filled first. It keeps every entry of
 * Transient.categories whose "parent" equals that id. Tapping a row passes the child's id and name
 * to CFCatalogClassic4Activity.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.adapter.ClassicCatalogAdapter3;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Transient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CFCatalogClassic3Activity extends Activity {
	/**
	 * Row positions from the click listener index this list directly.
	 */
	public ArrayList<JSONObject> children;
	public HashMap<String, String> currentHardParent;
	
	private ListView list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfcatalog_classic1_activity_layout);
		
		TextView titleTextView = (TextView) findViewById(R.id.title_text_view);
		titleTextView.setText("CATALOG INTERACTIV");
		TextView subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
		subtitleTextView.setVisibility(View.GONE);
		
		CustomButton home = (CustomButton)findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CFCatalogClassic3Activity.this, CFMainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
		// Fills `children` before the adapter below is set.
		spawnChildren();
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int index, long l) {
				Intent i = new Intent(CFCatalogClassic3Activity.this, CFCatalogClassic4Activity.class);
				try {
					i.putExtra("id", children.get(index).getString("id"));
					i.putExtra("name", children.get(index).getString("name"));
				} catch (Exception ex) { 
					// The failure is only printed, and the next screen starts without the extras
					// that could not be read.
					ex.printStackTrace();
				}
				startActivity(i); 
			}
		});
		list.setAdapter(new ClassicCatalogAdapter3(this));
		
		TextView no_content = (TextView)findViewById(R.id.no_content);
		no_content.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	private void spawnChildren() {
		children = new ArrayList<JSONObject>();
		// One try covers the whole loop, so the first malformed entry ends the scan and keeps only
		// the matches found before it.
		try {
			String id = getIntent().getStringExtra("id");
			for(int i=0; i<Transient.categories.length(); i++) {
				JSONObject category = Transient.categories.getJSONObject(i);
				String parent = category.getString("parent");
				// If the "id" extra is absent, equals(null) is false for every entry and the list
				// stays empty.
				if(parent.equals(id)) {
					children.add(category);
				}
			}	
		} catch(Exception ignore) { }
	}
}
