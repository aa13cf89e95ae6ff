/*
 * Lists the saved shopping lists and starts new ones. A saved list is any string in the "CF"
 * preferences that contains "[{". It is parsed as a JSON array whose first object is a header with
 * name and date, and whose later objects are products. onResume rebuilds the public slists field
 * from those preferences, sorted by header date, and builds a new SL1Adapter. deleteList and
 * editList both use the position they receive as an index into slists. A new list is named in an
 * overlay, and its OK button doubles as the gate: alpha 1 means the name is usable. Confirming
 * seeds Transient.shoppingList with a header map and opens CFShoppingList2Activity.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanex.adapter.SL1Adapter;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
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

public class CFShoppingList1Activity extends Activity {
	/**
	 * Opens CFShoppingList3Activity on whatever Transient.shoppingList currently holds; onResume
	 * hides it every time, and deleteList hides it when the current list is deleted.
	 */
	private CustomButton button1;
	private ListView list;
	/**
	 * Naming overlay, holding the nameslet field and the nameslok button; it stays hidden until
	 * button2 is pressed and again on every resume.
	 */
	private RelativeLayout namesl;
	private EditText nameslet;
	private CustomButton nameslok;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cfshoppinglist1_activity_layout);

		((TextView) findViewById(R.id.title_text_view))
				.setText("Lista de cumparaturi");

		button1 = (CustomButton) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Transient.shoppingList is left unchanged, so the next screen edits the list
				// already in memory.
				Intent i = new Intent(CFShoppingList1Activity.this,
						CFShoppingList3Activity.class);
				i.putExtra("editing", true);
				startActivity(i);
			}
		});

		CustomButton button2 = (CustomButton) findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				namesl.setVisibility(View.VISIBLE);
				nameslet.requestFocus();
				// The service can be null, so the keyboard request is skipped in that case.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(nameslet, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});

		CustomButton back = (CustomButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CFShoppingList1Activity.this,
						CFMainActivity.class);
				// CLEAR_TOP brings an existing CFMainActivity in the task forward and finishes the
				// activities above it.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		TextView tv = (TextView) findViewById(R.id.tv);
		tv.setText(Localization.textMap.get("YourListsKey"));

		list = (ListView) findViewById(R.id.list);

		// add list overlay
		namesl = (RelativeLayout) findViewById(R.id.namesl);
		nameslok = (CustomButton) findViewById(R.id.nameslok);
		nameslok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// a dimmed button: no name yet, or the name of a saved list
				if (nameslok.getAlpha() < 1) {
					return;
				}
				try {
					// Any list in progress is replaced by a one-element list holding only a header
					// map. It has "date" (today, as dd.MM.yyyy) and "name", and no "comments" key.
					Transient.shoppingList = new ArrayList<HashMap<String, String>>();

					HashMap<String, String> hm = new HashMap<String, String>();

					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					String date = sdf.format(new Date());

					hm.put("date", date);

					hm.put("name", nameslet.getText().toString());

					Transient.shoppingList.add(hm);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// The activity starts even if building the header threw, since the catch only
				// logs.
				Intent i = new Intent(CFShoppingList1Activity.this,
						CFShoppingList2Activity.class);
				startActivity(i);
			}
		});
		nameslok.setText("OK");
		// Dimmed at start because the field is empty; afterTextChanged sets the alpha from then
		// on.
		nameslok.setAlpha(0.5f);
		nameslet = (EditText) findViewById(R.id.nameslet);
		nameslet.setHint("Denumire lista...");
		nameslet.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text dims OK; otherwise every saved list is scanned for the same name.
				if (nameslet.getText() == null
						|| nameslet.getText().toString().length() <= 0) {
					nameslok.setAlpha(0.5f);
				} else {
					// check if name is already used
					String name = nameslet.getText().toString();

					boolean exists = false;
					SharedPreferences sp = getSharedPreferences("CF",
							Context.MODE_PRIVATE);
					Map<String, ?> allPrefs = sp.getAll();
					Iterator<String> i = allPrefs.keySet().iterator();

					while (i.hasNext()) {
						try {
							String key = i.next();

							// A non-String value fails the cast, and the catch skips it; the loop
							// moves on to the next key.
							String json = (String) allPrefs.get(key);

							if (!json.contains("[{")) {
								continue;
							}

							if (json == null) {
								continue;
							}

							Log.d("CF", "found sl: " + json);

							JSONArray ja = new JSONArray(json);

							// Only the first object's "name" is compared, with exact,
							// case-sensitive equality; the toast fires on every edit that matches.
							String lname = ja.getJSONObject(0).getString("name");
							if (name.equals(lname)) {
								exists = true;
								Toast.makeText(CFShoppingList1Activity.this,
										"Acest nume este deja in uz.",
										Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					// The alpha is the only state the OK handler reads, so it must be set on both
					// branches.
					if (!exists) {
						    nameslok.setAlpha(1f);
					} else {
						nameslok.setAlpha(0.5f);
					}

				}
			}
		});

		namesl.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back closes the naming overlay first and only leaves the screen when the overlay is
		// already hidden.
		if (namesl.getVisibility() == View.VISIBLE) {
			namesl.setVisibility(View.INVISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		namesl.setVisibility(View.INVISIBLE);
		// Clearing the text fires afterTextChanged, which dims OK again.
		nameslet.setText("");

		if (Transient.shoppingList == null) {
			button1.setVisibility(View.INVISIBLE);
		} else {
			button1.setVisibility(View.VISIBLE);
		}
		button1.setVisibility(View.INVISIBLE);

		// Rebuilt from scratch on each resume, so deletions and saves made on other screens show
		// up here.
		slists = new ArrayList<JSONArray>();

		SharedPreferences sp = getSharedPreferences("CF", Context.MODE_PRIVATE);
		Map<String, ?> allPrefs = sp.getAll();
		Iterator<String> i = allPrefs.keySet().iterator();

		while (i.hasNext()) {
			try {
				String key = i.next();

				String value = (String) allPrefs.get(key);
				if (!value.contains("[{")) {
					continue;
				}

				// The key is read again through getString, and a null result is skipped.
				String json = sp.getString(key, null);
				if (json == null) {
					continue;
				}

				Log.d("CF", "found sl: " + json);

				JSONArray ja = new JSONArray(json);

				// A value that fails to parse is dropped by the catch, so one broken entry does
				// not hide the rest.
				slists.add(ja);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// sort by date
		Collections.sort(slists, new Comparator<JSONArray>() {
			@Override
			public int compare(JSONArray lhs, JSONArray rhs) {
				// Dates are day-first text, so comparing them as strings would rank by day before
				// month and year; parsing orders them oldest first. A missing field or unparsable
				// date makes the pair compare as equal.
				int returned = 0;

				try {
					String s1 = lhs.getJSONObject(0).getString("date");
					String s2 = rhs.getJSONObject(0).getString("date");

					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					Date d1 = sdf.parse(s1);
					Date d2 = sdf.parse(s2);

					returned = d1.compareTo(d2);
				} catch (Exception ex) {

				}

				return returned;
			}
		});

		// A new adapter is built on every resume, after slists has been sorted.
		SL1Adapter sl1a = new SL1Adapter(this);
		list.setAdapter(sl1a);
	}

	/**
	 * name is used both as the preference key to remove and as the header name matched against
	 * Transient.shoppingList. position indexes slists.
	 */
	public void deleteList(final String name, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Doriti sa stergeti aceasta lista?");
		builder.setPositiveButton("DA", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d("CF", "deleting: " + name);

				SharedPreferences sp = getSharedPreferences("CF",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.remove(name);
				// commit writes synchronously, before the in-memory list and the adapter are
				// updated.
				editor.commit();

				// Removing by index shifts every later entry down by one; notifyDataSetChanged
				// then refreshes the rows.
				slists.remove(position);
				((BaseAdapter) list.getAdapter()).notifyDataSetChanged();

				// if list is set at the moment
				if (Transient.shoppingList != null) {
					// If the deleted list is the one in memory, it is dropped so that button1
					// cannot reopen it.
					String aname = Transient.shoppingList.get(0).get("name");
					if (aname.equals(name)) {
						Transient.shoppingList = null;
						button1.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		builder.setNegativeButton("NU", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	/**
	 * Copies stored list `position` into Transient.shoppingList. Index 0 is a header map (name,
	 * date, comments), and each later object becomes a product map (name, quantity, price,
	 * productId). A missing field throws a JSONException, which the catch logs, and the activity
	 * still starts with the maps added so far.
	 */
	public void editList(int position) {
		// load content of list @position and start activity with that list

		try {
			JSONArray ja = slists.get(position);

			Transient.shoppingList = new ArrayList<HashMap<String, String>>();

			HashMap<String, String> first = new HashMap<String, String>();
			first.put("name", ja.getJSONObject(0).getString("name"));
			first.put("date", ja.getJSONObject(0).getString("date"));
			first.put("comments", ja.getJSONObject(0).getString("comments"));
			Transient.shoppingList.add(first);

			for (int i = 1; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);

				HashMap<String, String> product = new HashMap<String, String>();

				product.put("name", jo.getString("name"));
				product.put("quantity", jo.getString("quantity"));
				product.put("price", jo.getString("price"));
				product.put("productId", jo.getString("productId"));

				Transient.shoppingList.add(product);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Log.d("CF", "editing shoppingList: " + Transient.shoppingList);

		Intent i = new Intent(this, CFShoppingList3Activity.class);
		i.putExtra("editing", true);
		// Passed with editing=true so CFShoppingList3Activity receives both flags.
		i.putExtra("StartsWith", "sl");
		startActivity(i);
	}

	/**
	 * Parsed saved lists in date order; written only by onResume and deleteList.
	 */
	public ArrayList<JSONArray> slists;
}
