/*
 * Checks the own-brands feature, starting from a main screen built through the splash with fresh
 * data from the shop rule. With the brands preview placed in the middle area, a tap in its gallery
 * opens CFBrandsActivity at that brand, and the cover flow there changes the description. The
 * brands tile itself opens on the first brand.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.util.Localization;
import com.cysanex.view.BrandsModule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import pl.polidea.coverflow.CoverFlow;

@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private CFMainActivity main;

	@Before
	public void openMainScreenWithTheBrands() throws Exception {
		// previews stores the tile placed in the middle area, then the one in the bottom area, as
		// CFMainActivityTest's "3-2" shows. So "4-1" puts tile 4's preview in the middle area
		// before the main screen is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("CF", 0).edit().putString("previews", "4-1").commit();
		main = AppRun.openMainScreen().get();
	}

	@Test
	public void aBrandTileOpensItsDescriptionAndTheCoverFlowChangesIt() {
		BrandsModule module = (BrandsModule) main.findViewById(R.id.middle_container).findViewWithTag("areaModule");
		Gallery brands = (Gallery) module.findViewById(R.id.brands);
		// The gallery holds eight brands, and even the last row gets its image.
		assertEquals(8, brands.getAdapter().getCount());
		assertTrue(((ImageView) brands.getAdapter().getView(7, null, brands).findViewById(R.id.iv)).getDrawable() != null);
		AppRun.click(brands, 3);
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		// The brand index travels as the string extra NT, so gallery position 3 gives "3".
		assertEquals("3", open.getStringExtra("NT"));

		CFBrandsActivity activity = Robolectric.buildActivity(CFBrandsActivity.class, open).setup().get();
		AppRun.settle();
		assertEquals("MARCI PROPRII", text(activity, R.id.title_text_view));
		assertEquals(Localization.textMap.get("BrandKeyCFBaby"), text(activity, R.id.btv));

		CoverFlow coverFlow = (CoverFlow) activity.findViewById(R.id.coverflow);
		// Selecting position 5 changes the description to that brand's text. settle lets the
		// selection callback run before the check.
		coverFlow.setSelection(5);
		AppRun.settle();
		assertEquals(Localization.textMap.get("BrandRefletsKey"), text(activity, R.id.btv));

		activity.findViewById(R.id.home).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBrandsTileOpensOnTheFirstBrand() {
		((LinearLayout) main.findViewById(R.id.top_menu_layout)).getChildAt(4).performClick();
		CFBrandsActivity activity = Robolectric.buildActivity(CFBrandsActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		AppRun.settle();
		assertEquals(Localization.textMap.get("BrandKeyCFCarrefour"), text(activity, R.id.btv));
	}

	private static String text(CFBrandsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
