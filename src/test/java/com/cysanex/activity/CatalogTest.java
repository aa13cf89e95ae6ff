/*
 * Walks the catalog screens under Robolectric, opening each from the intent the previous one
 * started and reading its rows straight from the list adapter. The shop rule serves the test data.
 * One test serves data without categories to get an error code, and another points the HTTP proxy
 * port at a local server that sends unreadable JSON. Loads that finish in the background are
 * awaited with AppRun.waitFor before their views are checked.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

// The interactive catalog, from the main screen's tile down to a product.
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();

	@Test
	public void theCatalogTileLeadsThroughGroupsParentsAndCategoriesToTheProducts() throws Exception {
		// Child 1 of the top menu is the catalog tile; the click only starts the groups screen,
		// which open then builds.
		CFMainActivity main = AppRun.openMainScreen().get();
		((LinearLayout) main.findViewById(R.id.top_menu_layout)).getChildAt(1).performClick();

		CFCatalogInteractiv groups = open(CFCatalogInteractiv.class, AppRun.nextStarted(main));
		assertEquals("[ALIMENTARE, PRODUSE PROASPAT AMBALATE, BAZAR]", rows(groups));
		// Building the third row checks that its image was set, and the empty view stays invisible
		// while groups exist.
		View row = list(groups).getAdapter().getView(2, null, list(groups));
		assertNotNull(((ImageView) row.findViewById(R.id.iv2)).getDrawable());
		assertEquals(View.INVISIBLE, groups.findViewById(R.id.no_content).getVisibility());
		AppRun.click(list(groups), 0);

		// level two: parent "0" under the group, id 36 left out
		CFCatalogClassic2Activity parents = open(CFCatalogClassic2Activity.class, AppRun.nextStarted(groups));
		assertEquals("[Lactate si oua, Bauturi]", rows(parents));
		AppRun.click(list(parents), 0);

		CFCatalogClassic3Activity categories = open(CFCatalogClassic3Activity.class, AppRun.nextStarted(parents));
		assertEquals("[Lapte, Branzeturi]", rows(categories));
		AppRun.click(list(categories), 0);

		CFCatalogClassic4Activity products = open(CFCatalogClassic4Activity.class, AppRun.nextStarted(categories));
		// Products and their images load in the background, so the test waits until the adapter is
		// set and the first product has an image before building rows.
		assertTrue(AppRun.waitFor(() -> list(products).getAdapter() != null && Transient.products.get(0).image != null));
		View product = list(products).getAdapter().getView(0, null, list(products));
		assertEquals("Lapte integral 3.5%", text(product, R.id.name_text_view));
		assertEquals("Lapte de vaca pasteurizat, 1 litru", text(product, R.id.long_info_text_view));
		assertEquals("5.49 LEI", text(product, R.id.price_text_view));
		assertEquals("bucata", text(product, R.id.unitTypeTextView));
		assertEquals(2, list(products).getAdapter().getCount());
		// Position 1 is the second product; the test expects its page to receive "1" as the CPI
		// extra.
		AppRun.click(list(products), 1);
		Intent page = AppRun.nextStarted(products);
		assertEquals(CFCatalogProductActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("1", page.getStringExtra("CPI"));

		products.findViewById(R.id.home).performClick();
		Intent home = AppRun.nextStarted(products);
		assertEquals(CFMainActivity.class.getName(), home.getComponent().getClassName());
		// The flags are masked to check FLAG_ACTIVITY_CLEAR_TOP, so going home clears the screens
		// stacked above the main one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aCategoryWithNoProductShowsNoContent() throws Exception {
		// The main screen is opened first for the shop's data, since the products screen is then
		// built straight from a category id.
		AppRun.openMainScreen();
		// Category 402 has no products in the served data, so the list hides and the empty view
		// shows.
		CFCatalogClassic4Activity products = open(CFCatalogClassic4Activity.class, categoryIntent("402"));
		assertTrue(AppRun.waitFor(() -> products.findViewById(R.id.no_content).getVisibility() == View.VISIBLE));
		assertEquals(View.INVISIBLE, list(products).getVisibility());
	}

	@Test
	public void anErrorCodeWhileTheCategoriesLoadShowsItsMessage() throws Exception {
		JSONObject data = ShopServer.readData();
		data.remove("categories");
		// Without categories the shop answers with an error code; its message is looked up in
		// Localization.errorMap by ShopServer.CANNOT_ANSWER and awaited, because the load runs in
		// the background.
		shop.serve(data);
		CFMainActivity main = AppRun.openMainScreen().get();
		((LinearLayout) main.findViewById(R.id.top_menu_layout)).getChildAt(1).performClick();

		String message = Localization.errorMap.get(ShopServer.CANNOT_ANSWER);
		assertTrue(AppRun.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void productsThatCantBeReadShowTheConnectionMessage() throws Exception {
		AppRun.openMainScreen();
		HttpServer garbling = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbling.createContext("/", exchange -> {
			// Declares a two-byte body and writes exactly those two bytes of broken JSON, so the
			// read completes and only parsing fails; the test expects the connection message for
			// that.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{[".getBytes());
			exchange.close();
		});
		garbling.start();
		// Only the proxy port changes, sending the requests to the garbling server.
		System.setProperty("http.proxyPort", "" + garbling.getAddress().getPort());
		try {
			open(CFCatalogClassic4Activity.class, categoryIntent("101"));
			String message = Localization.textMap.get("ConnectionProblemsKey");
			assertTrue(AppRun.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			garbling.stop(0);
		}
	}

	private static Intent categoryIntent(String id) {
		return new Intent().putExtra("id", id);
	}

	/**
	 * setup takes the activity through create, start and resume with the given intent.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	/**
	 * Builds each row's view from the adapter and reads its name, joined as Arrays.toString does,
	 * for example "[Lapte, Branzeturi]".
	 */
	private static String rows(Activity activity) {
		ListView list = list(activity);
		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = text(list.getAdapter().getView(i, null, list), R.id.name_text_view);
		}
		return java.util.Arrays.toString(names);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
