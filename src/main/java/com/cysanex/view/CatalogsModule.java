/*
 * Shows one catalog at a time from Transient.catalogs, with a city list for choosing which.
 * enter() binds the child views and listeners, then selects entry 0. spawnCatalogsFor() stores the
 * chosen JSON object in c.currentCatalog and downloads its thumbnail on a background thread.
 * guiHandler then swaps the spinner for the image and the pdf button. The list button fades the
 * city list in and a pick fades it out. The list's scroll position and the seek bar drive each
 * other, and mManualOverride stops that loop. enter() must run before any click, since the
 * listeners read the fields it fills.
 */
package com.cysanex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cysanex.activity.CFMainActivity;
import com.cysanex.adapter.CityListAdapter;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;

import java.net.URL;

public class CatalogsModule extends RelativeLayout {

	/**
	 * Activity from enter(); its currentCatalog field is shared between the loader thread and the
	 * pdf button.
	 */
	private CFMainActivity c;
	private CustomButton pdf;
	private CustomButton list_b;
	private CustomButton ci_b;
	private SeekBar dragger;
	private TextView slogan1, slogan2;

	public CatalogsModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ImageView ccatalog;

	/**
	 *
	 * Called when Activity gets its view. Use this instead of onCreate()
	 */
	public void enter(final CFMainActivity c) {
		this.c = c;
		list_b = (CustomButton) findViewById(R.id.list_b);
		list_b.setOnClickListener(onClickListener);
		ci_b = (CustomButton) findViewById(R.id.ci_b);
		ci_b.setText(Localization.textMap.get("CatalogInteractivKey"));
		ci_b.setOnClickListener(onClickListener);

		CustomButton cc_b = (CustomButton) findViewById(R.id.cc_b);
		cc_b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				c.getCategoriesAndLoadCatalog();
			}
		});

		pdf = (CustomButton) findViewById(R.id.pdf);
		pdf.setOnClickListener(onClickListener);
		ccatalog = (ImageView) findViewById(R.id.ccatalog);
		slogan1 = (TextView) findViewById(R.id.slogan1);
		slogan1.setText(Localization.textMap.get("Slogan1Key"));
		slogan2 = (TextView) findViewById(R.id.slogan2);
		slogan2.setText("20 Mai - 15 Iunie 2012");
		// An empty or malformed catalogs array is swallowed here, so the button keeps its layout
		// text.
		try {
			list_b.setText(Transient.catalogs.getJSONObject(0).getString("name"));
		} catch (Exception e) {
		}
		dragger = (SeekBar) findViewById(R.id.dragger);
		clist_l = (RelativeLayout) findViewById(R.id.clist_l);
		clist = (ListView) findViewById(R.id.clist);
		clist.setAdapter(new CityListAdapter(c));
		clist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					list_b.setText(Transient.catalogs.getJSONObject(position).getString("name"));
				} catch (Exception ex) {
				}
				// The button label comes from the same position that is then loaded, so the label
				// and the thumbnail match.
				spawnCatalogsFor(position);
				closeCityList();
			}
		});

		clist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				try {
					// While set, onProgressChanged skips setSelection, so progress written from a
					// scroll doesn't scroll the list back.
					mManualOverride = true;
					// With no rows, getChildAt(0) is null and the catch below absorbs the failure.
					View c = clist.getChildAt(0);
					// Estimates the scrolled pixels assuming every row is as tall as the first
					// visible one, then divides by the catalog count: top -20, position 3, height
					// 80 gives 20 + 240 = 260.
					int scrolly = -c.getTop() + clist.getFirstVisiblePosition() * c.getHeight();
					dragger.setProgress(scrolly / Transient.catalogs.length());
					mLastScrollY = scrolly;
					mManualOverride = false;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		clist_l.setVisibility(View.INVISIBLE);
		pb = (ProgressBar) findViewById(R.id.pb);
		// Must follow the pb lookup, because spawnCatalogsFor shows and hides pb.
		spawnCatalogsFor(0);
		// One progress step per catalog, so a progress value is used directly as a list position.
		dragger.setMax(Transient.catalogs.length());
		dragger.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (!mManualOverride) {
					Log.d("CF", "progress: " + progress);
					clist.setSelection(progress);
				}

			}
		});
	}

	public boolean isCityListVisible = false;
	public boolean mManualOverride = false;
	private int mLastScrollY;

	/**
	 * Created with the view on the UI thread, so the loader thread's message -1 (thumbnail ready)
	 * updates views on that thread.
	 */
	private Handler guiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -1) {
				ccatalog.setImageBitmap(currentCatalogThumb);
				ccatalog.setScaleType(ImageView.ScaleType.FIT_XY);
				pb.setVisibility(View.INVISIBLE);
				pdf.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Written by the loader thread just before it sends -1, then read in handleMessage.
	 */
	private Bitmap currentCatalogThumb;
	private ProgressBar pb;
	private ListView clist;
	public RelativeLayout clist_l;

	/**
	 * One listener for pdf, list_b and ci_b, dispatched by view id.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.pdf) {
				try {
					String link = c.currentCatalog.getString("link");
					String issu = c.currentCatalog.getString("issuu_link");

					if (issu != null && issu.length() > 0) {
						if (!issu.startsWith("http"))
							issu = "http://www." + issu;
						Intent browserIntent =
							new Intent(Intent.ACTION_VIEW, Uri.parse(issu));
						c.startActivity(browserIntent);
					}
					else {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.google.com/gview?embedded=true&url=" + link));
						c.startActivity(browserIntent);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (v.getId() == R.id.list_b) {
				openCityList();
			}
			else if (v.getId() == R.id.ci_b) {
				c.getCategoriesAndLoadCatalog();
			}
		};
	};

	private void spawnCatalogsFor(int index) {
		// The pdf button stays hidden and the old image is cleared until the new thumbnail
		// arrives.
		pb.setVisibility(View.VISIBLE);
		pdf.setVisibility(View.INVISIBLE);
		ccatalog.setImageBitmap(null);
		try {
			// If the index is out of range, currentCatalog keeps its previous value and the thread
			// reloads that catalog.
			c.currentCatalog = Transient.catalogs.getJSONObject(index);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				int compression = 0;
				try {
					// Appends with "&", so the image URL is expected to already carry a query
					// string.
					String path = c.currentCatalog.getString("image") +
						"&compression=" + compression;
					URL url = new URL(path);
					Bitmap bmp = BitmapFactory.decodeStream(
						url.openConnection().getInputStream());
					currentCatalogThumb = bmp;
					guiHandler.sendEmptyMessage(-1);
				} catch (Exception ex) {
				}
			}
		}).start();
	}

	private void openCityList() {
		// Fades from transparent to opaque over 500 ms; fillAfter holds the final alpha.
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(500);
		aa.setFillAfter(true);
		aa.setInterpolator(new LinearInterpolator());
		clist_l.startAnimation(aa);
		isCityListVisible = true;
	}

	public void closeCityList() {
		// Fades down to 0.1, then onAnimationEnd hides the view and clears the animation, so it
		// ends fully invisible instead of faint.
		AlphaAnimation aa = new AlphaAnimation(1, 0.1f);
		aa.setDuration(500);
		aa.setFillAfter(true);
		aa.setInterpolator(new LinearInterpolator());
		aa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				clist_l.setVisibility(View.INVISIBLE);
				clist_l.clearAnimation();
			}
		});
		clist_l.startAnimation(aa);
		// The flag flips at once, before the fade finishes.
		isCityListVisible = false;
	}
}
