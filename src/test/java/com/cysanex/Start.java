/*
 * nextStarted keeps idling the main looper until the splash has started its next activity, and the
 * main screen is then built from that intent. The screen is captured twice, before and after the
 * looper settles, so both states end up in the same main.png. texts flattens a view tree into
 * bracketed label text for the printout.
 */
package com.cysanex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.CFSplashActivity;
import com.cysanex.cf.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import shop.ShopServer;

// The app's start (mvn -B -q test -Dtest=Start): the launcher under Robolectric with the shop stand-in,
// followed to the main screen, which it prints and saves, with the splash, in target/screens.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Started by hand rather than through the AppRun.Shop rule, so this method stops it itself
		// at the end.
		ShopServer shop = ShopServer.startAsProxy(ShopServer.readData());
		CFSplashActivity splash = Robolectric.buildActivity(CFSplashActivity.class).setup().get();
		save(splash.getWindow().getDecorView(), "splash");
		Intent next = AppRun.nextStarted(splash);

		CFMainActivity main = Robolectric.buildActivity(CFMainActivity.class, next).setup().get();
		// the phone's place: central Bucharest
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(44.4268);
		here.setLongitude(26.1025);
		Shadows.shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
		View screen = main.getWindow().getDecorView();
		save(screen, "main"); // laid out at the screenshot's size, the screen asks for its images
		// Each settle idles about a second of looper time, and two of them give image loads and
		// location work time to finish before the second capture.
		AppRun.settle();
		AppRun.settle();
		save(screen, "main");

		System.out.println("== " + ((TextView) main.findViewById(R.id.title_text_view)).getText());
		// Each tile's labels are joined and line breaks turned into slashes, so a two-line title
		// prints on one line.
		LinearLayout tiles = (LinearLayout) main.findViewById(R.id.top_menu_layout);
		for (int i = 0; i < tiles.getChildCount(); i++) {
			System.out.println("tile: " + texts(tiles.getChildAt(i)).replace("\n", " / "));
		}
		printArea(main, R.id.middle_container, "middle");
		printArea(main, R.id.bottom_container, "bottom");
		shop.stop();
	}

	private static void printArea(CFMainActivity main, int id, String name) {
		// Each area holds its current preview as the view tagged areaModule, and the printed class
		// name tells which module is placed there.
		View module = main.findViewById(id).findViewWithTag("areaModule");
		System.out.println(name + " preview: " + module.getClass().getSimpleName() + " " + texts(module));
	}

	/**
	 * Works depth first. A TextView gives its text in brackets, or nothing when empty, and a group
	 * joins its children's results in order, so a tile with labels A and B gives [A][B].
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() > 0 ? "[" + text + "]" : "";
		}
		String all = "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all += texts(((ViewGroup) view).getChildAt(i));
			}
		}
		return all;
	}

	/**
	 * Forces an exact 720 by 1280 measure and layout before drawing, so every capture has this
	 * size whatever the window's own layout. The PNG is written at quality 100 and overwrites an
	 * earlier file with the same name.
	 */
	private static void save(View view, String name) throws Exception {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
