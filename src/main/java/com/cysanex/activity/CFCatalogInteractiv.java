/*
 * Shows the interactive catalog's first level as a list filled by ClassicCatalogAdapter1. A home
 * button returns to the main screen, and a notice appears when Transient.categories1 has nothing
 * to list. Tapping a row opens CFCatalogClassic2Activity and passes the row's position in a string
 * extra named which.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.adapter.ClassicCatalogAdapter1;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Transient;

public class CFCatalogInteractiv extends Activity {
	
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
				Intent i = new Intent(CFCatalogInteractiv.this, CFMainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP drops the activities above an existing CFMainActivity in
				// the task, so home unwinds back to it rather than piling another screen on the
				// stack.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
		ListView list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int index, long l) {
				Intent i = new Intent(CFCatalogInteractiv.this, CFCatalogClassic2Activity.class);
				// The index is sent as text, so position 2 arrives as "2", and the receiving
				// screen has to read it with getStringExtra.
				i.putExtra("which", "" + index);
				startActivity(i); 
			}
		});
		list.setAdapter(new ClassicCatalogAdapter1(this));
		
		TextView no_content = (TextView)findViewById(R.id.no_content);
		// A null list counts as empty, so the notice also shows when categories were never loaded.
		// Otherwise the notice is INVISIBLE, not GONE, so it still takes its layout space.
		boolean empty = Transient.categories1 == null || Transient.categories1.isEmpty();
		no_content.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
	}
}
