/*
 * Loads the products of the category given by the "id" extra and fetches each product's details
 * one after another before listing them. Each onResume calls getProducts, which shows a progress
 * dialog and asks Transient.getProducts to load the data; results come back as message codes to
 * guiHandler. Code -1 resets Transient.products and productIndex and starts a chain. In it, -5
 * requests details for the id at productIndex, and -2 either advances the index or, after the last
 * id, builds the list. Codes 0, -3, -4 and values above 1 end the loading. Tapping a row passes
 * its position as the "CPI" extra.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanex.adapter.CatalogIListAdapter;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
import com.cysanex.util.ProductModel;
import com.cysanex.util.Transient;

import java.util.ArrayList;

public class CFCatalogClassic4Activity extends Activity {
	
	/**
	 * Copy of Transient.products, made once the chain reaches the last id.
	 */
	public ArrayList<ProductModel> products;
	/**
	 * Position in Transient.productIds of the detail request in progress.
	 */
	public int productIndex;
	
	private ListView list;
	private TextView no_content;
	private ProgressDialog pd;
	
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
				Intent i = new Intent(CFCatalogClassic4Activity.this, CFMainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int index, long l) {
				Intent i = new Intent(CFCatalogClassic4Activity.this, CFCatalogProductActivity.class);
				// The position is sent as a decimal string, e.g. the third row gives "2".
				i.putExtra("CPI", ""+index);
				startActivity(i);
			}
		});
		
		no_content = (TextView)findViewById(R.id.no_content);
		no_content.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen reloads everything.
		getProducts();
	}
	
	private void getProducts() {
		// Closes a dialog left from an earlier resume so that only one is shown.
		if(pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		if(Localization.textMap == null) {
			Log.e("MSG", "Localization.textMap null!");
		}
		// Indeterminate and cancelable, so the user can back out while loading.
		pd = ProgressDialog.show(this, "", Localization.textMap.get("LoadingKey"), true, true);
		Transient.getProducts(this, getIntent().getStringExtra("id"));
	}
	
	public Handler guiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.d("CF", "msg.what = "+msg.what);
			
			// Code 0 shows the empty view in place of the list.
			if(msg.what == 0) {
				if(pd != null && pd.isShowing()) {
					pd.dismiss();
				}
				list.setVisibility(View.INVISIBLE);
				no_content.setVisibility(View.VISIBLE);
			} else if(msg.what == -1) {
				Log.d("CF", "productIds: "+Transient.productIds);
				Transient.products = new ArrayList<ProductModel>();
				productIndex = 0;
				// Posting -5 instead of calling directly queues the first detail request on the
				// main thread.
				guiHandler.sendEmptyMessage(-5);
			} else if(msg.what == -2) {
				Log.d("CF", "productIndex: "+productIndex);
				// With three ids, -2 at index 0 or 1 moves to the next request, and at index 2
				// (length - 1) the list is built.
				if(productIndex == Transient.productIds.length()-1) {
					products = new ArrayList<ProductModel>();
					// Copying into a new list keeps the adapter's data fixed if Transient.products
					// is replaced by a later -1.
					products.addAll(Transient.products); 
					
					if(products.size() == 0) {
						if(pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						list.setVisibility(View.INVISIBLE);
						no_content.setVisibility(View.VISIBLE);
					} else {
						CatalogIListAdapter cila = new CatalogIListAdapter(CFCatalogClassic4Activity.this);
						list.setAdapter(cila);
						
						for(ProductModel pm : products) {
							// Runs after setAdapter, so each product can load its image with the
							// adapter already in place.
							pm.getImage(cila);
						}
						
						if(pd != null && pd.isShowing()) {
							pd.dismiss(); 
						} 
					}	
				} else {
					productIndex++;
					guiHandler.sendEmptyMessage(-5);
				}
			} else if(msg.what == -5) { 
				// A failure here is only printed, and this branch sends no further message.
				try {
					String pid = Transient.productIds.getString(productIndex);
					Transient.getProductDetails(CFCatalogClassic4Activity.this, pid);
				} catch(Exception ex) { 
					ex.printStackTrace();
				}
			} else if(msg.what == -3) {
				if(pd != null && pd.isShowing()) {
					pd.dismiss();
				}
				// Shows the localized connection-problem text.
				Toast.makeText(CFCatalogClassic4Activity.this, Localization.textMap.get("ConnectionProblemsKey"), Toast.LENGTH_SHORT).show();
			} else if(msg.what == -4 || msg.what == 0) {
				if(pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			} else if(msg.what > 1) {
				if(pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			}
			
			super.handleMessage(msg);
		}
	};
}
