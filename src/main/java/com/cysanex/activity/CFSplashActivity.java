/*
 * Starts the app by loading the "ro" texts, then requesting four data sets in a fixed order. Each
 * request starts only after guiHandler receives the previous step's success code, and the main
 * screen opens after the last one. Any other code shows a toast and opens the main screen early,
 * as does having no connection. After that, mainOpened makes guiHandler ignore later messages.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cysanex.cf.R;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;

public class CFSplashActivity extends Activity {

	// the answer each step sends when it succeeds: stores, catalogs, cities, lottery
	private static final int[] STEP_DONE = { -1, -16, -4, -8 };

	private int step = 0;
	private boolean mainOpened = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfsplash_activity_layout);

		Localization.entryPoint = this;
		Localization.readCultureKVFromStorage("ro");

		Transient.splash = this;

		if (!Transient.isInternetAvailable(this)) {
			Toast.makeText(this, Localization.textMap.get("ConnectionProblemsKey"), Toast.LENGTH_SHORT).show();
			openMain();
			return;
		}

		Transient.getStores(this);
	}

	public Handler guiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.d("CF", "splash step " + step + ": " + msg.what);

			if (mainOpened) {
				return;
			}

			// step indexes STEP_DONE, so while step is 1 only -16 moves on, to the cities request.
			// After the fourth success step is 4, openMain runs, and the mainOpened check keeps
			// STEP_DONE from being read past its end.
			if (msg.what == STEP_DONE[step]) {
				step++;
				if (step == 1) {
					Transient.getCatalogs(CFSplashActivity.this);
				} else if (step == 2) {
					Transient.getCities(CFSplashActivity.this);
				} else if (step == 3) {
					Transient.getLotteryResults(CFSplashActivity.this);
				} else {
					openMain();
				}
			} else {
				String message;
				// Here -2 means connection problems, -3 and 0 mean the generic error, and every
				// other code takes its errorMap text, including a success code that arrives at the
				// wrong step.
				if (msg.what == -2) {
					message = Localization.textMap.get("ConnectionProblemsKey");
				} else if (msg.what == -3 || msg.what == 0) {
					message = Localization.textMap.get("AnErrorOccuredKey");
				} else {
					message = Localization.errorMap.get("" + msg.what);
				}
				Toast.makeText(CFSplashActivity.this, message, Toast.LENGTH_SHORT).show();
				openMain();
			}
		}
	};

	private void openMain() {
		mainOpened = true;
		Intent i = new Intent(this, CFMainActivity.class);
		startActivity(i);
	}
}
