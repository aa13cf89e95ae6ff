/*
 * Shows a swipeable tutorial: a ViewPager whose adapter builds one page per drawable in PAGES by
 * inflating a page layout and setting its image. Pages are made when the pager asks for a position
 * and removed when it destroys them, so the adapter holds no page list of its own.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysanex.cf.R;

public class TutorialActivityPager extends Activity {

	private static final int[] PAGES = { R.drawable.help_page_1, R.drawable.help_page_2 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial_pager);

		ViewPager pager = (ViewPager) findViewById(R.id.tutorial_pager_view);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so identity is the
				// match the pager needs.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = LayoutInflater.from(TutorialActivityPager.this).inflate(R.layout.tutorial_page_layout, container, false);
				((ImageView) page.findViewById(R.id.tutorial_image)).setImageResource(PAGES[position]);
				// The layout was inflated with attachToRoot false, so without this call the page
				// would never appear.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
