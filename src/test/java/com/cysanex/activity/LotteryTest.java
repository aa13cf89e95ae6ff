/*
 * Drives the lottery module on the main screen and the two lottery screens, and checks what they
 * keep in the "CF" shared preferences. A count is stored under loto_count, and each combination is
 * stored under loto1, loto2 and so on as dash-joined numbers. save types into the six input fields
 * and presses save. numbers reads six text views back as one space-separated string, for the
 * module's latest draw and for a saved row alike.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.view.LotoModule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

// The lottery preview, the new combination and the saved combinations.
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

	/**
	 * The six text views that show a combination's numbers, in order; the first four reuse the
	 * product row's view ids.
	 */
	private static final int[] NUMBERS = { R.id.name_text_view, R.id.long_info_text_view, R.id.price_text_view,
			R.id.unitTypeTextView, R.id.tv5, R.id.tv6 };
	/**
	 * The six inputs of the new-combination screen, filled in this order by save.
	 */
	private static final int[] FIELDS = { R.id.loto_number_1, R.id.loto_number_2, R.id.loto_number_3,
			R.id.loto_number_4, R.id.loto_number_5, R.id.loto_number_6 };

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private CFMainActivity main;
	private SharedPreferences prefs;

	@Before
	public void openMainScreenWithTheLottery() throws Exception {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CF", 0);
		// Written before the main screen is built; the tests then find the lottery module in its
		// middle container.
		prefs.edit().putString("previews", "3-1").commit();
		main = AppRun.openMainScreen().get();
	}

	@Test
	public void thePreviewShowsTheLatestDrawAndCombinationsAreSavedAndListed() {
		LotoModule module = (LotoModule) main.findViewById(R.id.middle_container).findViewWithTag("areaModule");
		assertEquals("7 12 19 23 31 45", numbers(module));

		module.findViewById(R.id.btn_add_comb).performClick();
		// The add button starts the new-combination screen, built here from the intent the main
		// screen started.
		CFLoto1Activity add = Robolectric.buildActivity(CFLoto1Activity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		save(add, "3", "7", "19", "40", "41", "45");
		assertTrue(add.isFinishing());
		assertEquals("1", prefs.getString("loto_count", null));
		// The first save sets the count to 1 and stores the combination under loto1, its numbers
		// joined by dashes.
		assertEquals("3-7-19-40-41-45", prefs.getString("loto1", null));

		module.findViewById(R.id.btn_toate_comb).performClick();
		CFLoto2Activity all = Robolectric.buildActivity(CFLoto2Activity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) all.findViewById(R.id.lotos);
		assertEquals(View.INVISIBLE, all.findViewById(R.id.empty_combinatii_text_view).getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("3 7 19 40 41 45", numbers(row));
		// 7, 19 and 45 were drawn
		int red = Color.parseColor("#E2001A");
		boolean[] drawn = { false, true, true, false, false, true };
		for (int i = 0; i < NUMBERS.length; i++) {
			// Each colour is compared with red one by one, so a drawn number left unmarked or an
			// undrawn one marked red fails the test.
			assertEquals(drawn[i], ((TextView) row.findViewById(NUMBERS[i])).getCurrentTextColor() == red);
		}

		all.findViewById(R.id.adauga_combinatii_button).performClick();
		assertEquals(CFLoto1Activity.class.getName(), Shadows.shadowOf(all).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCombinationIsRefusedUnlessSixDifferentNumbersFromOneToFortyNine() {
		CFLoto1Activity add = Robolectric.buildActivity(CFLoto1Activity.class).setup().get();
		// Each is refused for one reason: an empty field, 50 above the range, 0 below it, and 5
		// given twice.
		String[][] refused = { { "1", "2", "3", "4", "5", "" }, { "1", "2", "3", "4", "5", "50" },
				{ "0", "2", "3", "4", "5", "6" }, { "1", "2", "3", "4", "5", "5" } };
		for (String[] numbers : refused) {
			// All four arrays fill all six fields, so each save replaces every value the one
			// before left.
			save(add, numbers);
			assertEquals("Introduceti sase numere diferite, de la 1 la 49.", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(add.isFinishing());
		// No refused save reaches the preferences, so loto_count is still absent.
		assertNull(prefs.getString("loto_count", null));
	}

	@Test
	public void theCountIsKeptAcrossSavesAndNoCombinationShowsTheEmptyText() {
		CFLoto2Activity none = Robolectric.buildActivity(CFLoto2Activity.class).setup().get();
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty_combinatii_text_view).getVisibility());

		save(Robolectric.buildActivity(CFLoto1Activity.class).setup().get(), "1", "2", "3", "4", "5", "6");
		save(Robolectric.buildActivity(CFLoto1Activity.class).setup().get(), "10", "20", "30", "40", "45", "49");
		// The count carries over between two separate screens, giving 2 and the keys loto1 and
		// loto2.
		assertEquals("2", prefs.getString("loto_count", null));
		assertEquals("1-2-3-4-5-6", prefs.getString("loto1", null));
		assertEquals("10-20-30-40-45-49", prefs.getString("loto2", null));
		CFLoto2Activity all = Robolectric.buildActivity(CFLoto2Activity.class).setup().get();
		assertEquals(2, ((ListView) all.findViewById(R.id.lotos)).getAdapter().getCount());
	}

	private static void save(CFLoto1Activity add, String... numbers) {
		// Only as many fields as there are numbers get filled; the others keep their text.
		for (int i = 0; i < numbers.length; i++) {
			((EditText) add.findViewById(FIELDS[i])).setText(numbers[i]);
		}
		add.findViewById(R.id.save).performClick();
	}

	private static String numbers(View view) {
		String text = "";
		for (int id : NUMBERS) {
			// A space goes before every number but the first, giving for example "7 12 19 23 31
			// 45".
			text += (text.isEmpty() ? "" : " ") + ((TextView) view.findViewById(id)).getText();
		}
		return text;
	}
}
