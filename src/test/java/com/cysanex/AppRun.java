package com.cysanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.CFSplashActivity;
import com.cysanex.util.Transient;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import shop.ShopServer;

// What the tests and the start share: a clean app state, and waiting for the app's network threads.
public final class AppRun {

	/**
	 * Transient keeps the loaded data in static fields, which can outlive a test in the same
	 * process. Clearing them makes each test load again.
	 */
	public static void forgetData() {
		Transient.stores = null;
		Transient.catalogs = null;
		Transient.cities = null;
		Transient.lottery = null;
		Transient.categories = null;
		Transient.categories1 = null;
		Transient.shoppingList = null;
		Transient.splash = null;
	}

	// the shop stand-in for each test, with the app's data forgotten before it
	public static class Shop extends ExternalResource {
		private ShopServer server;

		@Override
		protected void before() throws Exception {
			// Cleared before the server starts, so nothing from an earlier test is shown.
			forgetData();
			serve(ShopServer.readData());
		}

		// serves other data from now on
		public void serve(JSONObject data) throws IOException {
			// Stops any running server first, so only one serves at a time.
			after();
			server = ShopServer.startAsProxy(data);
		}

		@Override
		protected void after() {
			if (server != null) {
				server.stop();
			}
		}
	}

	// runs the main looper until the condition holds, at most ten seconds
	public static boolean waitFor(BooleanSupplier condition) {
		// 200 steps of 50 ms make the ten seconds.
		return waitFor(condition, 200);
	}

	// runs the main looper for a second, for the work in flight to land
	public static void settle() {
		// 20 steps of 50 ms. The condition never holds, so the full second always runs.
		waitFor(() -> false, 20);
	}

	/**
	 * Each step sleeps in real time for the network threads, then advances the paused main looper
	 * by the same 50 ms so posted messages run. Returns true as soon as the condition holds, and
	 * false on timeout or interrupt.
	 */
	private static boolean waitFor(BooleanSupplier condition, int steps) {
		for (int i = 0; i < steps; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return false;
	}

	// the app from its launcher to its main screen, as a phone runs it
	public static ActivityController<CFMainActivity> openMainScreen() {
		CFSplashActivity splash = Robolectric.buildActivity(CFSplashActivity.class).setup().get();
		// The splash's own intent is passed on, so the main screen gets the same extras as on a
		// phone.
		return Robolectric.buildActivity(CFMainActivity.class, nextStarted(splash)).setup();
	}

	// a tap on a list's row, as a person makes it
	public static void click(AdapterView<?> list, int position) {
		// A fresh row view is built for the click, and the position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	// the next activity that the given one starts, once it has started one
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so the one seen is kept in the array.
		// Returns null if none arrives within ten seconds.
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
