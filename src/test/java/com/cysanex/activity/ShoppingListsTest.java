/*
 * Exercises the shopping-list screens against two lists kept in the "CF" shared preferences, each
 * stored under its own name as a JSON array. The first object of each array holds the name, date
 * and comments, and the others are products with quantity, price and productId. The lists screen
 * opens from child 2 of the main screen's top menu. Choosing a list puts it into
 * Transient.shoppingList, which the new-list screen and the editor then work on, and finishing or
 * deleting the current list sets that field to null. Editor changes are checked after the editor
 * is destroyed, by reading the preferences and the lists screen again.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The lists screen, the new list and the list editor.
@RunWith(RobolectricTestRunner.class)
public class ShoppingListsTest {

	/**
	 * Two products: 2 × 2.50 + 1 × 4.25 gives the 9.25 lei total that the screens show.
	 */
	static final String WEEKEND = "[{\"name\":\"Weekend\",\"date\":\"05.12.2026\",\"comments\":\"fara zahar\"},"
			+ "{\"name\":\"APA MINERALA\",\"quantity\":\"2\",\"price\":\"2.50\",\"productId\":\"1101\"},"
			+ "{\"name\":\"TELEMEA\",\"quantity\":\"1\",\"price\":\"4.25\",\"productId\":\"1003\"}]";
	/**
	 * One product: 3 × 10.00 gives 30.00 lei, with empty comments.
	 */
	static final String PICNIC = "[{\"name\":\"Picnic\",\"date\":\"01.11.2026\",\"comments\":\"\"},"
			+ "{\"name\":\"SALAM\",\"quantity\":\"3\",\"price\":\"10.00\",\"productId\":\"2001\"}]";

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private CFMainActivity main;
	private SharedPreferences prefs;

	@Before
	public void openMainScreenWithTwoLists() throws Exception {
		main = AppRun.openMainScreen().get();
		prefs = main.getSharedPreferences("CF", 0);
		// Written after the main screen is built but before any lists screen opens, so each test's
		// lists screen finds both lists.
		prefs.edit().putString("Weekend", WEEKEND).putString("Picnic", PICNIC).commit();
	}

	@Test
	public void theListsScreenShowsTheSavedListsOldestFirstAndOpensOne() {
		CFShoppingList1Activity lists = openLists();
		ListView list = (ListView) lists.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Picnic has the earlier date, so it is row 0 and Weekend is row 1.
		View picnic = list.getAdapter().getView(0, null, list);
		View weekend = list.getAdapter().getView(1, null, list);
		assertEquals("Picnic", text(picnic, R.id.name_text_view));
		assertEquals("01.11.2026", text(picnic, R.id.long_info_text_view));
		// The summary counts products without the header object and uses the singular "produs" for
		// one.
		assertEquals("1 produs, 30.00 lei", text(picnic, R.id.price_text_view));
		assertEquals("2 produse, 9.25 lei", text(weekend, R.id.price_text_view));

		weekend.performClick();
		Intent editor = Shadows.shadowOf(lists).getNextStartedActivity();
		assertEquals(CFShoppingList3Activity.class.getName(), editor.getComponent().getClassName());
		assertEquals("sl", editor.getStringExtra("StartsWith"));
		// Choosing a list puts all of it into Transient.shoppingList: the header plus two products
		// makes three entries.
		assertEquals("Weekend", Transient.shoppingList.get(0).get("name"));
		assertEquals(3, Transient.shoppingList.size());
	}

	@Test
	public void deletingTheCurrentListAsksFirstThenForgetsIt() {
		CFShoppingList1Activity lists = openLists();
		ListView list = (ListView) lists.findViewById(R.id.list);
		// The first click makes Weekend the current list, and its row is built again to reach the
		// delete button.
		list.getAdapter().getView(1, null, list).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.delete).performClick();

		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Nothing is removed until the dialog's positive button is pressed.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle();
		assertNull(prefs.getString("Weekend", null));
		assertEquals(1, lists.slists.size());
		// Weekend was the current list, so the shared copy goes along with its preference key and
		// its row.
		assertNull(Transient.shoppingList);
	}

	@Test
	public void aNewListNeedsANameNotInUseThenOpensTheNewListScreen() {
		CFShoppingList1Activity lists = openLists();
		lists.findViewById(R.id.button2).performClick();
		assertEquals(View.VISIBLE, lists.findViewById(R.id.namesl).getVisibility());
		EditText name = (EditText) lists.findViewById(R.id.nameslet);
		// The check runs as the text changes: a name already stored shows the toast and dims OK to
		// half opacity, and a click on OK then starts nothing.
		name.setText("Picnic");
		assertEquals("Acest nume este deja in uz.", ShadowToast.getTextOfLatestToast());
		assertEquals(0.5f, lists.findViewById(R.id.nameslok).getAlpha(), 0);
		lists.findViewById(R.id.nameslok).performClick();
		assertNull(Shadows.shadowOf(lists).getNextStartedActivity());
		name.setText("Craciun");
		// A new name restores full opacity, and OK then opens the new-list screen with the name in
		// the list's header.
		assertEquals(1f, lists.findViewById(R.id.nameslok).getAlpha(), 0);
		lists.findViewById(R.id.nameslok).performClick();

		assertEquals(CFShoppingList2Activity.class.getName(),
				Shadows.shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Craciun", Transient.shoppingList.get(0).get("name"));
	}

	@Test
	public void theNewListScreenSendsTheListByEmailAddsProductsAndFinishes() {
		CFShoppingList1Activity lists = openLists();
		((ListView) lists.findViewById(R.id.list)).getAdapter().getView(1, null, null).performClick();
		// The editor intent from choosing Weekend is taken off the queue, and the new-list screen
		// is then built without an intent, working on the Weekend list left in Transient.
		Shadows.shadowOf(lists).getNextStartedActivity();
		ActivityController<CFShoppingList2Activity> controller = Robolectric.buildActivity(CFShoppingList2Activity.class).setup();
		CFShoppingList2Activity newList = controller.get();

		newList.findViewById(R.id.button3).performClick();
		Intent email = Shadows.shadowOf(newList).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The subject has two spaces before the name; the body opens with the date and comments,
		// lists each product's name, quantity and price, and ends with the 9.25 total.
		assertEquals("LISTA NOUA:  Weekend", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.startsWith("Data: 05.12.2026\nComentarii: fara zahar\n"));
		assertTrue(body.contains("Produs: APA MINERALA\nCantitate: 2\nPret: 2.50 lei\n"));
		assertTrue(body.endsWith("Total: 9.25 lei"));

		newList.findViewById(R.id.button2).performClick();
		// Without a signed-in session, the Facebook button leaves the session unopened.
		assertFalse(com.facebook.Session.getActiveSession().isOpened());
		// the sign-in answers a screen made anew meanwhile
		newList = controller.recreate().get();
		// A cancelled sign-in result must leave the recreated screen usable, since it is used
		// below.
		newList.onActivityResult(0, Activity.RESULT_CANCELED, null);

		newList.findViewById(R.id.button1).performClick();
		assertEquals(CFCatalogInteractiv.class.getName(), AppRun.nextStarted(newList).getComponent().getClassName());

		// The last button finishes the screen and clears the shared list.
		newList.findViewById(R.id.button4).performClick();
		assertTrue(newList.isFinishing());
		assertNull(Transient.shoppingList);
	}

	@Test
	public void theListEditorShowsTheListAndKeepsItsChangesAfterLeaving() throws Exception {
		CFShoppingList1Activity lists = openLists();
		ListView rows = (ListView) lists.findViewById(R.id.list);
		rows.getAdapter().getView(1, null, rows).performClick();
		Intent open = Shadows.shadowOf(lists).getNextStartedActivity();
		ActivityController<CFShoppingList3Activity> controller = Robolectric.buildActivity(CFShoppingList3Activity.class, open).setup();
		CFShoppingList3Activity editor = controller.get();
		ListView list = (ListView) editor.findViewById(R.id.list);
		// Four rows: a header row labelled Cantitate, one row per product, and a last row holding
		// the comments and the total.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Cantitate", text(row(list, 0), R.id.long_info_text_view));
		View apa = row(list, 1);
		assertEquals("APA MINERALA", text(apa, R.id.name_text_view));
		assertEquals("2", text(apa, R.id.long_info_text_view));
		assertEquals("2.50 lei", text(apa, R.id.price_text_view));
		assertEquals("fara zahar", text(row(list, 3), R.id.et));
		assertEquals("9.25 lei", text(row(list, 3), R.id.total2));

		// the quantity of the water becomes 3, the cheese goes
		apa.performClick();
		// Confirming 3 as the water's quantity gives 3 × 2.50 = 7.50; removing the cheese then
		// leaves 7.50 lei, shown in the last row, which moves up to position 2.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(ask).getView()).setText("3");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle();
		View telemea = row(list, 2);
		// The delete button shows only after a long click on the row.
		assertEquals(View.INVISIBLE, telemea.findViewById(R.id.delete).getVisibility());
		telemea.performLongClick();
		assertEquals(View.VISIBLE, telemea.findViewById(R.id.delete).getVisibility());
		telemea.findViewById(R.id.delete).performClick();
		assertEquals("7.50 lei", text(row(list, 2), R.id.total2));

		// The editor goes through pause, stop and destroy so that its changes are stored before
		// the lists are read again.
		controller.pause().stop().destroy();
		CFShoppingList1Activity again = openLists();
		ListView saved = (ListView) again.findViewById(R.id.list);
		assertEquals("1 produs, 7.50 lei", text(saved.getAdapter().getView(1, null, saved), R.id.price_text_view));
		JSONArray weekend = new JSONArray(prefs.getString("Weekend", null));
		// Index 1 of the stored array is the water, right after the header.
		assertEquals("3", weekend.getJSONObject(1).getString("quantity"));
	}

	@Test
	public void theListEditorsArrowOpensTheProductAndItsButtonTheCatalog() {
		CFShoppingList1Activity lists = openLists();
		ListView rows = (ListView) lists.findViewById(R.id.list);
		rows.getAdapter().getView(1, null, rows).performClick();
		CFShoppingList3Activity editor = Robolectric.buildActivity(CFShoppingList3Activity.class,
				Shadows.shadowOf(lists).getNextStartedActivity()).setup().get();
		ListView list = (ListView) editor.findViewById(R.id.list);

		row(list, 2).findViewById(R.id.arrow).performClick();
		Intent product = AppRun.nextStarted(editor);
		assertEquals(CFCatalogProductActivity.class.getName(), product.getComponent().getClassName());
		// With the FROM_SL extra set, the test expects the product page to hide the q_l view.
		assertTrue(product.hasExtra("FROM_SL"));
		CFCatalogProductActivity page = Robolectric.buildActivity(CFCatalogProductActivity.class, product).setup().get();
		// The name differs from the list's TELEMEA, so the test expects the page to take it from
		// the shop's product data.
		assertEquals("TELEMEA DE VACA", text(page.getWindow().getDecorView(), R.id.name));
		assertEquals(View.GONE, page.findViewById(R.id.q_l).getVisibility());

		editor.findViewById(R.id.button1).performClick();
		assertEquals(CFCatalogInteractiv.class.getName(), AppRun.nextStarted(editor).getComponent().getClassName());
	}

	private CFShoppingList1Activity openLists() {
		((LinearLayout) main.findViewById(R.id.top_menu_layout)).getChildAt(2).performClick();
		// Child 2 of the top menu starts the lists screen, built here from that intent.
		return Robolectric.buildActivity(CFShoppingList1Activity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
