/*
 * Checks the catalog gallery in the main screen's bottom container. Its adapter holds three
 * entries, and Transient.catalogs keeps them in the expected order. The first card's image and
 * background load. Clicks open either a web address in a browser or the interactive catalog
 * activity.
 */
package com.cysanex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cysanex.AppRun;
import com.cysanex.activity.CFCatalogInteractiv;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewCatalogsModuleTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();

	@Test
	public void showsTheCatalogsInOrderAndOpensThemInTheBrowser() throws Exception {
		CFMainActivity main = AppRun.openMainScreen().get();
		View module = main.findViewById(R.id.bottom_container).findViewWithTag("areaModule");
		Gallery catalogs = (Gallery) module.findViewById(R.id.newCatalogs);
		assertEquals(3, catalogs.getAdapter().getCount());
		assertEquals("Catalogul saptamanii", Transient.catalogs.getJSONObject(0).getString("name"));
		assertEquals("Bio si natural", Transient.catalogs.getJSONObject(1).getString("name"));
		View first = catalogs.getChildAt(0);
		// The image arrives later, so the test polls with waitFor; the assertNotNull after it
		// fails if the wait ran out.
		AppRun.waitFor(() -> ((ImageView) first.findViewById(R.id.iv)).getDrawable() != null);
		assertNotNull(((ImageView) first.findViewById(R.id.iv)).getDrawable());
		assertNotNull(first.findViewById(R.id.iv_bkg).getBackground());

		// a red catalog without an issuu address: the Google viewer of its PDF
		AppRun.click(catalogs, 2);
		Intent view = AppRun.nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The PDF address is appended unencoded as the url parameter of the viewer address.
		assertEquals("http://docs.google.com/gview?embedded=true&url=http://www.northmart.example/catalog/iarna.pdf",
				view.getDataString());

		// the blue one flips and offers the classic catalog and the interactive one
		catalogs.performItemClick(first, 0, 0);
		// The back face only shows after a delay, so the result of waitFor is itself asserted
		// here.
		assertTrue(AppRun.waitFor(() -> first.findViewById(R.id.cat_back).getVisibility() == View.VISIBLE));
		first.findViewById(R.id.iv_clasic).performClick();
		// The classic button opens the catalog's web address, and the interactive one starts
		// CFCatalogInteractiv.
		assertEquals("http://www.issuu.com/northmart/docs/saptamana", AppRun.nextStarted(main).getDataString());
		first.findViewById(R.id.iv_interact).performClick();
		assertEquals(CFCatalogInteractiv.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
	}
}
