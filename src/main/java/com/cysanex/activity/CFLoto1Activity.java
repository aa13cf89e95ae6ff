/*
 * Lets the user type one lottery combination of six numbers and stores it in the CF shared
 * preferences, where CFLoto2Activity reads it back. Save checks the six fields in order. At the
 * first bad field it shows a toast and stops. If all pass, it appends the combination as the next
 * numbered entry and closes the screen.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;

import java.util.HashSet;

public class CFLoto1Activity extends Activity {

	/**
	 * The field order here is the order of the numbers in the stored string.
	 */
	private static final int[] NUMBER_IDS = { R.id.loto_number_1, R.id.loto_number_2, R.id.loto_number_3,
			R.id.loto_number_4, R.id.loto_number_5, R.id.loto_number_6 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfloto1_activity_layout);

		CustomButton back = (CustomButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		CustomButton save = (CustomButton) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCombination();
			}
		});
	}

	private void saveCombination() {
		String combination = "";
		HashSet<Integer> numbers = new HashSet<Integer>();
		for (int i = 0; i < NUMBER_IDS.length; i++) {
			// An empty or non-numeric field leaves n at 0, which the range check below rejects.
			int n = 0;
			try {
				n = Integer.parseInt(((EditText) findViewById(NUMBER_IDS[i])).getText().toString().trim());
			} catch (Exception ex) {
			}
			// numbers.add returns false for a value already seen, so entering 7 twice fails on the
			// second field, and nothing is saved unless all six pass.
			if (n < 1 || n > 49 || !numbers.add(n)) {
				Toast.makeText(this, "Introduceti sase numere diferite, de la 1 la 49.", Toast.LENGTH_SHORT).show();
				return;
			}
			combination += (i > 0 ? "-" : "") + n;
		}

		SharedPreferences sp = getSharedPreferences("CF", MODE_PRIVATE);
		// Entries are numbered from 1. With loto_count at "2", this writes loto3 as six numbers
		// joined by dashes, such as "3-14-22-30-41-49", and sets the count to "3".
		int count = Integer.parseInt(sp.getString("loto_count", "0")) + 1;
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("loto" + count, combination);
		editor.putString("loto_count", "" + count);
		editor.commit();
		Log.d("CF", "saved loto" + count + ": " + combination);

		Toast.makeText(this, "Combinatia a fost salvata.", Toast.LENGTH_SHORT).show();
		finish();
	}
}
