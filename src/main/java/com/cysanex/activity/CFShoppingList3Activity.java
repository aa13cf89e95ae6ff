/*
 * Shows and edits the current shopping list in Transient.shoppingList. Element 0 is a header map
 * (name, date, comments) and the later elements are product maps. deleteProduct, modifyQuantity
 * and warpToProduct act on that list and refresh the SL2Adapter rows. The list is written to the
 * CF preferences on every pause. guiHandler closes the progress dialog for requests started here
 * and then opens the catalog or a product page, or shows an error toast.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanex.adapter.SL2Adapter;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CFShoppingList3Activity extends Activity {

	private ListView list;
	private SL2Adapter adapter;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cfshoppinglist3_activity_layout);

		((TextView) findViewById(R.id.title_text_view))
				.setText("Lista de cumparaturi");
		((TextView) findViewById(R.id.subtitle_text_view))
				.setText(Transient.shoppingList.get(0).get("name"));

		CustomButton back = (CustomButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When opened with StartsWith set to "sl", back just closes this screen. From
				// anywhere else it goes to the main screen and clears what lies above it.
				if ("sl".equals(getIntent().getStringExtra("StartsWith"))) {
					finish();
				} else {
					Intent i = new Intent(CFShoppingList3Activity.this,
							CFMainActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});

		CustomButton button1 = (CustomButton) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is shown before the request, so guiHandler can dismiss it when any
				// message arrives.
				showProgress();
				Transient.getCategories(CFShoppingList3Activity.this);
			}
		});

		list = (ListView) findViewById(R.id.list);
		adapter = new SL2Adapter(this);
		list.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows on return, because other screens such as the product page change the
		// shared list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		saveList();
	}

	// stored as CFCatalogProductActivity stores the current list
	private void saveList() {
		if (Transient.shoppingList == null) {
			return;
		}
		// The header's name is the preference key, so a list named Cina is stored under key Cina.
		HashMap<String, String> first = Transient.shoppingList.get(0);
		SharedPreferences.Editor editor = getSharedPreferences("CF", MODE_PRIVATE).edit();
		// The old entry is removed first, so a list cut down to its header alone is deleted rather
		// than saved.
		editor.remove(first.get("name"));

		if (Transient.shoppingList.size() > 1) {
			// The date is restamped in dd.MM.yyyy form on each save, and an absent comments field
			// becomes "". Then Gson serializes the whole list, header first, as a JSON array of
			// string maps.
			first.put("date", new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
			if (first.get("comments") == null) {
				first.put("comments", "");
			}
			String slJson = new Gson().toJson(Transient.shoppingList);
			Log.d("CF", "will update: " + slJson);
			editor.putString(first.get("name"), slJson);
		}
		editor.commit();
	}

	public void deleteProduct(HashMap<String, String> product) {
		// Removal goes by map equality, so the first map with equal entries is the one removed.
		Transient.shoppingList.remove(product);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Opens a numbers-only dialog prefilled with the product's quantity. OK stores the new value
	 * as a string and redraws the rows. A value below 1, or an empty field that fails parsing and
	 * stays 0, shows a toast and leaves the quantity unchanged. position indexes
	 * Transient.shoppingList directly, where 0 is the header.
	 */
	public void modifyQuantity(final int position) {
		final HashMap<String, String> product = Transient.shoppingList.get(position);
		final EditText et = new EditText(this);
		et.setInputType(InputType.TYPE_CLASS_NUMBER);
		et.setText(product.get("quantity"));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Localization.textMap.get("CantitateKey") + ": " + product.get("name"));
		builder.setView(et);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int quantity = 0;
				try {
					quantity = Integer.parseInt(et.getText().toString());
				} catch (Exception ex) {
				}
				if (quantity < 1) {
					Toast.makeText(CFShoppingList3Activity.this,
							"Cantitatea trebuie sa fie cel putin 1.", Toast.LENGTH_SHORT).show();
					return;
				}
				product.put("quantity", "" + quantity);
				adapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton("Renunta", null);
		builder.show();
	}

	public void warpToProduct(int position) {
		showProgress();
		Transient.getProductDetails(this, Transient.shoppingList.get(position).get("productId"));
	}

	private void showProgress() {
		// Dismisses a dialog that is still showing before opening a new one, so repeated taps
		// don't stack dialogs. The new dialog is indeterminate and cancelable.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(this, "", Localization.textMap.get("LoadingKey"), true, true);
	}

	public static Bitmap pictureDrawable2Bitmap(Picture picture) {
		Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawPicture(picture);
		return bitmap;
	}

	/**
	 * Every message first closes the progress dialog, and then what chooses the outcome. 1 opens
	 * the interactive catalog and -1 opens the product page with FROM_SL set. -3 shows the
	 * connection-problems text, -4 and 0 show the generic error, and any value above 1 shows the
	 * errorMap text under its number, such as key "5" for 5. Other negative values only close the
	 * dialog.
	 */
	public Handler guiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 1) {
				Intent i = new Intent(CFShoppingList3Activity.this,
						CFCatalogInteractiv.class);
				startActivity(i);
			} else if (msg.what == -1) {
				Intent i = new Intent(CFShoppingList3Activity.this,
						CFCatalogProductActivity.class);
				i.putExtra("FROM_SL", "1");
				startActivity(i);
			} else if (msg.what == -3) {
				Toast.makeText(CFShoppingList3Activity.this,
						Localization.textMap.get("ConnectionProblemsKey"), Toast.LENGTH_SHORT).show();
			} else if (msg.what == -4 || msg.what == 0) {
				Toast.makeText(CFShoppingList3Activity.this,
						Localization.textMap.get("AnErrorOccuredKey"), Toast.LENGTH_SHORT).show();
			} else if (msg.what > 1) {
				Toast.makeText(CFShoppingList3Activity.this,
						Localization.errorMap.get("" + msg.what), Toast.LENGTH_SHORT).show();
			}

			super.handleMessage(msg);
		}
	};
}
