/*
 * Shows the top-level categories under one chosen catalog root and opens the next level when one
 * is tapped. onCreate sets up the header and a home button that returns to CFMainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. It then calls spawnParents before attaching ClassicCatalogAdapter2, so
 * `parents` is already filled when the adapter gets this activity. spawnParents uses the "which"
 * extra as an index into Transient.categories1. It keeps the entries of Transient.categories whose
 * hardparent matches that root's id and whose parent is "0". Tapping a row sends that category's
 * id and name to CFCatalogClassic3Activity.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.adapter.ClassicCatalogAdapter2;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Transient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CFCatalogClassic2Activity extends Activity {
	/**
	 * The click listener maps a row position straight to the element at that index here.
	 */
	public ArrayList<JSONObject> parents;
	public HashMap<String, String> currentHardParent;
	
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
				Intent i = new Intent(CFCatalogClassic2Activity.this, CFMainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
		// Must run before setAdapter below, since the list is built from these fields.
		spawnParents();
		
		ListView list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int index, long l) {
				Intent i = new Intent(CFCatalogClassic2Activity.this, CFCatalogClassic3Activity.class);
				try {
					i.putExtra("id", parents.get(index).getString("id"));
					i.putExtra("name", parents.get(index).getString("name"));
				} catch (Exception ignore) { }
				startActivity(i); 
			}
		});
		list.setAdapter(new ClassicCatalogAdapter2(this));
		
		TextView no_content = (TextView)findViewById(R.id.no_content);
		no_content.setVisibility(View.INVISIBLE);
	}
	
	private void spawnParents() {
		// "which" must be a decimal string; a null or non-numeric value makes parseInt throw, and
		// nothing here catches it.
		int pp = Integer.parseInt(getIntent().getStringExtra("which"));
		
		parents = new ArrayList<JSONObject>();
		HashMap<String, String> hp = Transient.categories1.get(pp);
		currentHardParent = hp;
		String id = hp.get("id");
		// Example: an entry with hardparent equal to the root id and parent "0" is kept, while one
		// with parent "12" is not.
		for(int i=0; i<Transient.categories.length(); i++) {
			try {
				JSONObject category = Transient.categories.getJSONObject(i);
				String hpid = category.getString("hardparent");
				String parent = category.getString("parent");
				if(hpid.equals(id)) {
					if(parent.equals("0")) {
						String pid = category.getString("id");
						// These three ids are left out even when they match the root.
						if(!pid.equals("36") && !pid.equals("164") && !pid.equals("206")) {
							parents.add(category);
						}
					}
				}
			} catch(Exception ignore) { }
		}
	}
}
