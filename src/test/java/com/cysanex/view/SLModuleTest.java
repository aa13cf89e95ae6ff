/*
 * Seeds the "CF" shared preferences with one saved list, then checks the saved-lists gallery in
 * the main screen's middle container. The card shows the list name in capitals, the product count,
 * and a total whose amount is in red. A click opens the list editor with the list loaded into
 * Transient.shoppingList. The add button asks for a name and starts the new-list screen only once
 * a name has been typed.
 */
package com.cysanex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.CFShoppingList2Activity;
import com.cysanex.activity.CFShoppingList3Activity;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SLModuleTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();

	@Test
	public void showsTheSavedListsOpensOneAndStartsANewOne() {
		// The list is stored under its own name as a JSON array: the first object holds name, date
		// and comments, and each later object is a product.
		RuntimeEnvironment.getApplication().getSharedPreferences("CF", 0).edit()
				.putString("previews", "2-1")
				.putString("Weekend", "[{\"name\":\"Weekend\",\"date\":\"05.12.2026\",\"comments\":\"\"},"
						+ "{\"name\":\"APA\",\"quantity\":\"2\",\"price\":\"2.50\",\"productId\":\"1101\"},"
						+ "{\"name\":\"SALAM\",\"quantity\":\"1\",\"price\":\"4.25\",\"productId\":\"2001\"}]")
				.commit();
		CFMainActivity main = AppRun.openMainScreen().get();
		SLModule module = (SLModule) main.findViewById(R.id.middle_container).findViewWithTag("areaModule");
		Gallery lists = (Gallery) module.findViewById(R.id.sls);
		// One stored list gives one card.
		assertEquals(1, lists.getAdapter().getCount());
		// Passing a null convertView builds a fresh card, so it can be read without the gallery
		// laying it out.
		View weekend = lists.getAdapter().getView(0, null, lists);
		assertEquals("WEEKEND", text(weekend, R.id.name_text_view).toString());
		CharSequence count = text(weekend, R.id.price_text_view);
		// Two products: the header object is not counted.
		assertEquals("LISTA CONTINE  2 PRODUSE", count.toString());
		CharSequence total = text(weekend, R.id.unitTypeTextView);
		assertEquals("IN VALOARE DE  9.25 LEI", total.toString());
		// The total is 2 × 2.50 + 1 × 4.25 = 9.25, and only the amount with its currency is
		// coloured.
		assertEquals("9.25 LEI", red(total));

		AppRun.click(lists, 0);
		Intent editor = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(CFShoppingList3Activity.class.getName(), editor.getComponent().getClassName());
		// All three stored objects are loaded, including the header.
		assertEquals(3, Transient.shoppingList.size());

		module.findViewById(R.id.add_list).performClick();
		assertEquals(View.VISIBLE, main.namesl.getVisibility());
		main.findViewById(R.id.nameslok).performClick();
		// With the name field still empty, pressing OK starts no activity.
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());
		((EditText) main.findViewById(R.id.nameslet)).setText("Craciun");
		main.findViewById(R.id.nameslok).performClick();
		assertEquals(CFShoppingList2Activity.class.getName(),
				Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The new list's first entry carries the typed name.
		assertEquals("Craciun", Transient.shoppingList.get(0).get("name"));
	}

	private static CharSequence text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText();
	}

	// the part of the text that is shown in the app's red
	private static String red(CharSequence text) {
		Spanned spanned = (Spanned) text;
		// Only the first ForegroundColorSpan is checked; a text with no such span throws
		// ArrayIndexOutOfBoundsException.
		ForegroundColorSpan span = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.parseColor("#E2001A"), span.getForegroundColor());
		// Returns just the characters the span covers.
		return text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
	}
}
