/*
 * Tests the product page against the shop rule's data. Before each test, the fixture walks to the
 * main screen and loads category 101's products through CFCatalogClassic4Activity until the first
 * image arrives, then opens the page with CPI "0". The tests cover the shown details, adding to a
 * new or a saved list, the quantity buttons, saving on leave and the share button. Saved lists are
 * seeded as JSON arrays stored under their name, with the header object first.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CFCatalogProductActivityTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private SharedPreferences prefs;

	// the products of category "Lapte", loaded as the catalog loads them
	@Before
	public void loadProducts() throws Exception {
		CFMainActivity main = AppRun.openMainScreen().get();
		prefs = main.getSharedPreferences("CF", 0);
		CFCatalogClassic4Activity products = Robolectric.buildActivity(CFCatalogClassic4Activity.class,
				new Intent().putExtra("id", "101")).setup().get();
		// waitFor returns false after its limit instead of failing, so a load that never finishes
		// only shows up later as a failing assertion.
		AppRun.waitFor(() -> products.products != null && products.products.get(0).image != null);
	}

	@Test
	public void showsTheProductAndAddsItToANewList() throws Exception {
		// A saved list named Cina, holding only its header, is first offered as an existing list
		// and then clashes with the typed name.
		prefs.edit().putString("Cina", "[{\"name\":\"Cina\",\"date\":\"01.12.2026\",\"comments\":\"\"}]").commit();
		CFCatalogProductActivity page = openPage();
		assertEquals("LAPTE INTEGRAL 3.5%", text(page, R.id.name));
		assertEquals("Lapte de vaca pasteurizat, 1 litru", text(page, R.id.name_text_view));
		assertEquals("LEI 5.49", text(page, R.id.long_info_text_view));
		// The banner's URL is set later, so the test polls the view's private mUrl field until it
		// contains "banner".
		assertTrue(AppRun.waitFor(() -> ((String) ReflectionHelpers.getField(page.findViewById(R.id.gc), "mUrl")).contains("banner")));

		// With no current list, eadd makes atl_l visible with the saved list names in its list.
		page.findViewById(R.id.eadd).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.atl_l).getVisibility());
		ListView saved = (ListView) page.findViewById(R.id.list);
		assertEquals("Cina", saved.getAdapter().getItem(0));

		page.findViewById(R.id.nladd).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.namesl).getVisibility());
		EditText name = (EditText) page.findViewById(R.id.nameslet);
		name.setText("Cina");
		// Typing a taken name warns at once and dims nameslok to half alpha, and a click on it
		// then starts nothing.
		assertEquals("Acest nume este deja in uz.", ShadowToast.getTextOfLatestToast());
		assertEquals(0.5f, page.findViewById(R.id.nameslok).getAlpha(), 0);
		page.findViewById(R.id.nameslok).performClick();
		assertNull(Shadows.shadowOf(page).getNextStartedActivity());
		name.setText("Weekend");
		assertEquals(1f, page.findViewById(R.id.nameslok).getAlpha(), 0);
		// A free name creates a new list whose header carries that name and whose first product is
		// this one with quantity 1, then opens the list screen.
		page.findViewById(R.id.nameslok).performClick();

		Intent list = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(CFShoppingList3Activity.class.getName(), list.getComponent().getClassName());
		assertEquals("Weekend", Transient.shoppingList.get(0).get("name"));
		assertEquals("1001", Transient.shoppingList.get(1).get("productId"));
		assertEquals("1", Transient.shoppingList.get(1).get("quantity"));
	}

	@Test
	public void aSavedListChosenForTheProductOpensWithTheProductAdded() {
		prefs.edit().putString("Cina", "[{\"name\":\"Cina\",\"date\":\"01.12.2026\",\"comments\":\"\"},"
				+ "{\"name\":\"APA\",\"quantity\":\"2\",\"price\":\"3.10\",\"productId\":\"1101\"}]").commit();
		CFCatalogProductActivity page = openPage();
		page.findViewById(R.id.eadd).performClick();
		// Choosing the saved Cina list loads its header and one product, then appends this product
		// as the third element.
		AppRun.click((ListView) page.findViewById(R.id.list), 0);

		assertEquals(CFShoppingList3Activity.class.getName(),
				Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, Transient.shoppingList.size());
		assertEquals("1001", Transient.shoppingList.get(2).get("productId"));
	}

	@Test
	public void theQuantityStaysAtLeastOneAndTheSameProductAddsToItsQuantity() {
		Transient.shoppingList = newList("Saptamana");
		CFCatalogProductActivity page = openPage();
		// plus raises the shown quantity to 2, and eadd adds that amount to the current list named
		// in the toast.
		page.findViewById(R.id.plus).performClick();
		assertEquals("2", text(page, R.id.qtv));
		page.findViewById(R.id.eadd).performClick();
		assertEquals("Produsul a fost adaugat in lista: Saptamana", ShadowToast.getTextOfLatestToast());

		// Three minus clicks stop at 1, and adding the same product again raises its quantity from
		// 2 to 3 instead of adding a row.
		for (int i = 0; i < 3; i++) {
			page.findViewById(R.id.minus).performClick();
		}
		assertEquals("1", text(page, R.id.qtv));
		page.findViewById(R.id.eadd).performClick();
		assertEquals(2, Transient.shoppingList.size());
		assertEquals("3", Transient.shoppingList.get(1).get("quantity"));

		page.findViewById(R.id.vl).performClick();
		assertEquals(CFShoppingList3Activity.class.getName(),
				Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingThePageSavesTheCurrentList() throws Exception {
		Transient.shoppingList = newList("Saptamana");
		CFCatalogProductActivity page = openPage();
		page.findViewById(R.id.eadd).performClick();
		// onBackPressed finishes the page, and the current list is then stored under its name,
		// header first and then the product.
		page.onBackPressed();

		assertTrue(page.isFinishing());
		JSONArray saved = new JSONArray(prefs.getString("Saptamana", null));
		assertEquals("Saptamana", saved.getJSONObject(0).getString("name"));
		assertEquals("1001", saved.getJSONObject(1).getString("productId"));
	}

	@Test
	public void facebookShareRunsAsFarAsTheStandInLets() {
		CFCatalogProductActivity page = openPage();
		page.findViewById(R.id.share).performClick();
		// The share click has to leave an active session in place.
		assertNotNull(com.facebook.Session.getActiveSession());
	}

	/**
	 * A list made of just a header map, which the list screens expect at element 0.
	 */
	private static ArrayList<HashMap<String, String>> newList(String name) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> first = new HashMap<String, String>();
		first.put("name", name);
		first.put("date", "05.12.2026");
		list.add(first);
		return list;
	}

	private static CFCatalogProductActivity openPage() {
		return Robolectric.buildActivity(CFCatalogProductActivity.class, new Intent().putExtra("CPI", "0")).setup().get();
	}

	private static String text(CFCatalogProductActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
