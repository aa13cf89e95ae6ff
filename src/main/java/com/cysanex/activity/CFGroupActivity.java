/*
 * Displays HTML loaded from an app asset, with a back button returning to the main screen. The
 * asset is read once into a static field shared by all instances, and later creations reuse it.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;

import java.io.IOException;
import java.io.InputStream;

public class CFGroupActivity extends Activity {
	private static String sHtmlString;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfgroup_activity_layout);
		
		CustomButton home = (CustomButton)findViewById(R.id.back);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CFGroupActivity.this, CFMainActivity.class);
				// CLEAR_TOP brings an existing main activity forward and finishes the activities
				// above it, instead of stacking a new one.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
		TextView description = (TextView)findViewById(R.id.description);
		if(sHtmlString == null) { 
			try {
	        	InputStream is = getAssets().open("grupul_carrefour.html");
	        	// The buffer is sized from available() and filled by one read; on IOException the
	        	// field stays null, the text is left unset, and the next onCreate tries again.
	        	int size = is.available();
	        	byte[] buffer = new byte[size];
	        	is.read(buffer);
	        	is.close();
	        	sHtmlString = new String(buffer);
	        } catch(IOException e) {
	        	e.printStackTrace();
	        }
		}
		if(sHtmlString != null) {
			description.setText(Html.fromHtml(sHtmlString));
		}
	}
}
