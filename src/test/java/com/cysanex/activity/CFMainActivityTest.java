/*
 * Exercises the main screen, built through the splash with the shop rule's data. Covered are the
 * six tiles with titles and icons, the default compass and new-catalogs previews, placing previews
 * by drag and drop and keeping them in the previews preference, each tile's target activity, and
 * the two help pages.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.view.CompassModule;
import com.cysanex.view.LotoModule;
import com.cysanex.view.NewCatalogsModule;
import com.cysanex.view.SLModule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CFMainActivityTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private ActivityController<CFMainActivity> controller;
	private CFMainActivity main;

	@Before
	public void openMainScreen() throws Exception {
		controller = AppRun.openMainScreen();
		main = controller.get();
	}

	@Test
	public void showsTheSixModulesAndTheCompassAndCatalogsPreviews() {
		assertEquals("NORTHMART", ((TextView) main.findViewById(R.id.title_text_view)).getText().toString());
		// The titles contain line breaks, so the match is on the exact two-line text.
		String[] titles = { "GRUPUL\nNORTHMART", "CATALOG", "LISTA\nCUMPARATURI", "LOTO", "MARCI\nPROPRII", "MAGAZINUL\nTAU" };
		LinearLayout tiles = (LinearLayout) main.findViewById(R.id.top_menu_layout);
		assertEquals(titles.length, tiles.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tiles.getChildAt(i).findViewById(R.id.long_info_text_view)).getText().toString());
			assertTrue(((ImageView) tiles.getChildAt(i).findViewById(R.id.iv2)).getDrawable() != null);
		}
		assertTrue(preview(R.id.middle_container) instanceof CompassModule);
		assertTrue(preview(R.id.bottom_container) instanceof NewCatalogsModule);
	}

	@Test
	public void aTileDroppedOnAnAreaPutsItsPreviewThereAndItIsKept() {
		drag(3, R.id.middle_container);
		drag(2, R.id.bottom_container);
		LotoModule loto = (LotoModule) preview(R.id.middle_container);
		// With the served data, the loto preview's first slot reads "7".
		assertEquals("7", ((TextView) loto.findViewById(R.id.name_text_view)).getText().toString());
		assertTrue(preview(R.id.bottom_container) instanceof SLModule);

		// The previews survive a pause and resume. The stored value names the middle tile, then
		// the bottom one.
		controller.pause().resume();
		assertTrue(preview(R.id.middle_container) instanceof LotoModule);
		assertTrue(preview(R.id.bottom_container) instanceof SLModule);
		assertEquals("3-2", main.getSharedPreferences("CF", 0).getString("previews", null));

		// After tile 0 is dropped on the bottom area and the screen resumes, that area's preview
		// is a plain ImageView.
		drag(0, R.id.bottom_container);
		controller.pause().resume();
		assertTrue(preview(R.id.bottom_container) instanceof ImageView);
	}

	@Test
	public void eachTileOpensItsModule() {
		Class<?>[] opened = { CFGroupActivity.class, CFCatalogInteractiv.class, CFShoppingList1Activity.class,
				CFLoto1Activity.class, CFBrandsActivity.class, MapActivity.class };
		LinearLayout tiles = (LinearLayout) main.findViewById(R.id.top_menu_layout);
		ShadowActivity shadow = Shadows.shadowOf(main);
		for (int i = 0; i < opened.length; i++) {
			// Drains intents left over from earlier taps, so nextStarted sees only the one this
			// tap starts.
			while (shadow.getNextStartedActivity() != null) {
			}
			tiles.getChildAt(i).performClick();
			// Tile i has to open the i-th class, so the loto tile opens the entry screen
			// CFLoto1Activity and the last tile opens MapActivity.
			assertEquals(opened[i].getName(), AppRun.nextStarted(main).getComponent().getClassName());
		}
	}

	@Test
	public void theHelpButtonShowsTheTwoHelpPages() {
		main.findViewById(R.id.btn_help).performClick();
		Intent help = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(TutorialActivityPager.class.getName(), help.getComponent().getClassName());

		TutorialActivityPager tutorial = Robolectric.buildActivity(TutorialActivityPager.class, help).setup().get();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_pager_view);
		// The pager has two pages, and the first one laid out already shows its image.
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(((ImageView) pager.getChildAt(0).findViewById(R.id.tutorial_image)).getDrawable() != null);
	}

	/**
	 * Returns the view tagged areaModule inside the area, or null when the area holds none.
	 */
	private View preview(int area) {
		return main.findViewById(area).findViewWithTag("areaModule");
	}

	// a long press on the tile starts the drag; the area hears the drop, then the drag's end
	private void drag(int tile, int area) {
		LinearLayout tiles = (LinearLayout) main.findViewById(R.id.top_menu_layout);
		tiles.getChildAt(tile).performLongClick();
		main.onDrag(main.findViewById(area), dragEvent(DragEvent.ACTION_DROP));
		main.onDrag(main.findViewById(area), dragEvent(DragEvent.ACTION_DRAG_ENDED));
	}

	/**
	 * DragEvent has no public constructor, so the event comes from the hidden obtain() and its
	 * private mAction is set by reflection. Every other field keeps its default.
	 */
	private static DragEvent dragEvent(int action) {
		DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
		ReflectionHelpers.setField(event, "mAction", action);
		return event;
	}
}
