/*
 * Shows a brand carousel whose current item drives an HTML description below it. onCreate fills
 * the header texts, makes the home button finish the activity and the description scrollable, then
 * setupCoverFlow installs the images, flat display settings and the listeners. Each selection maps
 * its position to a localized text key and renders that text. onResume can move the carousel to a
 * position passed in the launching intent's "NT" extra.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;

import pl.polidea.coverflow.CoverFlow;
import pl.polidea.coverflow.ResourceImageAdapter;

public class CFBrandsActivity extends Activity {
	private CoverFlow coverFlow1;
	private TextView mDescriptionTextView;
	/**
	 * Holds the last selected position, 0 to 7, set by the selection listener.
	 */
	private int currentIndex = 0;
	private int mLastProgress = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfbrands_activity_layout);
		
		TextView titleTextView = (TextView) findViewById(R.id.title_text_view);
		// The title comes from the localized map and is upper-cased; the subtitle below is a fixed
		// string.
		titleTextView.setText(Localization.textMap.get("MarciKey").toUpperCase());
		TextView subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
		subtitleTextView.setText("Calitate la pret accesibil");
		
		CustomButton home = (CustomButton) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mDescriptionTextView = (TextView) findViewById(R.id.btv);
		mDescriptionTextView.setMovementMethod(new ScrollingMovementMethod());
		mDescriptionTextView.setVerticalScrollBarEnabled(true);

		coverFlow1 = (CoverFlow) findViewById(R.id.coverflow);
		setupCoverFlow(coverFlow1); 
	}

	private void setupCoverFlow(CoverFlow mCoverFlow) {
		
		BaseAdapter adapter;
		
		// Eight drawables are supplied, matching the eight positions handled in the selection
		// switch.
		adapter = new ResourceImageAdapter(this, 5,
				new int[] { 
						R.drawable.brand0,
						R.drawable.brand1,
						R.drawable.brand2,
						R.drawable.brand3,
						R.drawable.brand4,
						R.drawable.brand5,
						R.drawable.brand6,
						R.drawable.brand7,
				});

		mCoverFlow.setSelection(0, true);		
		mCoverFlow.setWithReflection(false);
		mCoverFlow.setMaxRotationAngle(0);
		mCoverFlow.setAdapter(adapter); 
		this.setupListeners(mCoverFlow);
		
		// The starting description uses the same key as position 4 and is shown before any
		// selection callback runs.
		String text = Localization.textMap.get("BrandHomeKey");
		text = "<html>"+text+"</html>";
		mDescriptionTextView.setText(Html.fromHtml(text)); 
	}

	private void setupListeners(CoverFlow mCoverFlow) {
		mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Resets the scroll to the top so a new description does not open at the previous
				// item's scroll offset.
				mDescriptionTextView.scrollTo(0, 0); 
				
				String text = null;
				switch (position) {
				case 0:
					text = Localization.textMap.get("BrandKeyCFCarrefour");
					currentIndex = 0;
					break;
				case 1:
					text = Localization.textMap.get("BrandKeyCFBio");
					currentIndex = 1;
					break;
				case 2:
					text = Localization.textMap.get("BrandKeyCFDiscount");
					currentIndex = 2;
					break;
				case 3:
					text = Localization.textMap.get("BrandKeyCFBaby");
					currentIndex = 3;
					break;
				case 4:
					text = Localization.textMap.get("BrandHomeKey");
					currentIndex = 4;
					break;
				case 5:
					text = Localization.textMap.get("BrandRefletsKey");
					currentIndex = 5;
					break;
				case 6:
					text = Localization.textMap.get("BrandTexKey");
					currentIndex = 6;
					break;
				case 7:
					text = Localization.textMap.get("BrandFilieraKey");
					currentIndex = 7;
					break;
				default:
					break;
				}
				// Without this, a missing key or a position outside 0 to 7 would concatenate to
				// "<html>null</html>" and show the word null.
				if(text == null) {
					text = "";
				}
				text = "<html>"+text+"</html>";
				mDescriptionTextView.setText(Html.fromHtml(text));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the carousel is moved again each time the activity returns to
		// the front. With no extra, parseInt(null) throws NumberFormatException, which is caught
		// and the current selection is kept; "3" selects position 3.
		String nt = getIntent().getStringExtra("NT");
		try {
			int nti = Integer.parseInt(nt);
			coverFlow1.setSelection(nti);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
