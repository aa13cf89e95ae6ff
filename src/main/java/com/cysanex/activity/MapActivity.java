/*
 * Shows the stores held in Transient.stores on a Google map, with a slide-out list grouped by
 * city, three type tabs, a detail panel, a route hand-off to the maps app and a Facebook share.
 * onCreate reads the store array and builds the list for the current type. onResume sets up the
 * map, then fetchAndShowStores asks for one location fix and sends message -1 to guiHandler, which
 * clears the map and redraws the markers. Each marker's title is the store's index in
 * mStoresJsonArray, and the click, detail and route code read that index back. lastType and
 * showOnlySelectedType are shared by the tabs, the list and the handler and decide which markers
 * are drawn.
 */
package com.cysanex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanex.adapter.StoresListAdapter;
import com.cysanex.cf.R;
import com.cysanex.util.ExpandListChild;
import com.cysanex.util.ExpandListGroup;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;
import com.cysanex.view.SlidingPaneLayoutNoDrag;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.internal.SessionTracker;
import com.facebook.internal.Utility;
import com.facebook.widget.WebDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapActivity extends FragmentActivity {

	private static final int DEFAULT_ZOOM_LEVEL = 15;

	/**
	 * Store array read once in onCreate, or null if Transient.stores has no "data" array. Marker
	 * titles are indexes into it, so its order must not change while markers are on the map.
	 */
	private JSONArray mStoresJsonArray;
	private ExpandableListView storeslist;
	/**
	 * Same list instance given to the StoresListAdapter, so child-click group positions index
	 * straight into it. It is replaced only when populateListWithType rebuilds.
	 */
	private ArrayList<ExpandListGroup> groups;

	private ViewGroup mInfoWindowLayout;
	private ImageButton infoCloseButton;
	private ImageButton infoRouteButton;
	private View.OnClickListener infoCloseButtonListener;
	private View.OnClickListener infoRouteButtonListener;
	private ImageButton infoFacebookShareButton;
	private View.OnClickListener infoFacebookShareButtonListener;
	private TextView infoStoreName;
	private TextView infoStoreAddress;
	private TextView infoStorePhones;
	private TextView infoStoreEmail;

	private ImageButton mTabCarrefour;
	private ImageButton mTabMarket;
	private ImageButton mTabExpress;
	private Button mAlegeMagazinButton;
	private LinearLayout mAlegeMagazinContainer;
	private SlidingPaneLayoutNoDrag mSlidingLayout;
	private ProgressDialog facebookShareProgressDialog;
	public ProgressBar pb;

	/**
	 * Type code currently listed, compared as a string with each store's "type" field. It starts
	 * at "1" so the first list matches the tab selected in onCreate.
	 */
	private String lastType = "1";
	/**
	 * Set to true by any tab click and by the first list pick. Nothing shown here sets it back to
	 * false, so from then on every redraw filters by lastType.
	 */
	private boolean showOnlySelectedType = false; // if true will not show all
													// markers, just type =
													// lastType

	private boolean mDidSetLocation;
	/**
	 * Origin for the 10 km filter and the start of routes. fetchAndShowStores replaces it with a
	 * fixed default point until mDidSetLocation is set, either by the first real fix or by
	 * matching the intent's store, and after that the camera is not recentred.
	 */
	private Location currentLocation;
	private LocationManager locationManager;
	/**
	 * Marker last clicked; the panel's route button reads its title to find the store.
	 */
	private Marker mSelectedMarker;
	/**
	 * Store shown in the detail panel, set in onMarkerClick and used by publishFacebookStory for
	 * the shared name. Null until a marker with a valid index is clicked.
	 */
	private JSONObject currentStore;

	Session mCurrentSession;
	SessionTracker mSessionTracker;
	/**
	 * Publish permission requested when the Facebook session is opened for publishing.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	private Handler mHander;
	private GoogleMap mMap; // Might be null if Google Play services APK is not
							// available.
	private ProgressDialog pd;

	/**
	 * Stores within 10 km of currentLocation, rebuilt and sorted nearest first on each -1 message.
	 */
	public ArrayList<JSONObject> closests;

	/*
	 * Carrefour/Market/Express tab on-click listener.
	 */
	private View.OnClickListener onTabClickedListener = new View.OnClickListener() {

		// Maps each tab id to a store type code. populateListWithType rebuilds only if the type
		// changed, so tapping the current tab leaves the list alone but still redraws the markers.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab_stores_carrefour:

				mTabExpress.setSelected(false);
				mTabMarket.setSelected(false);
				mTabCarrefour.setSelected(true);
				populateListWithType("1");
				break;
			case R.id.tab_stores_market:

				mTabMarket.setSelected(true);
				mTabCarrefour.setSelected(false);
				mTabExpress.setSelected(false);
				populateListWithType("2");
				break;
			case R.id.tab_stores_express:

				mTabExpress.setSelected(true);
				mTabMarket.setSelected(false);
				mTabCarrefour.setSelected(false);
				populateListWithType("3");
				break;

			default:
				break;
			}
			// Set even in the default branch, so any click through this listener switches the map
			// to filtered markers.
			showOnlySelectedType = true;
			guiHandler.sendEmptyMessage(-1);
		}
	};

	// get current location and call the Gui handler to lay the markers
	LocationListener locationListener = new LocationListener() {
		// The first fix recentres the camera once; later fixes only update the origin used for
		// distances.
		public void onLocationChanged(Location location) {
			currentLocation = location;
			if (!mDidSetLocation) {
				moveCameraToLocation(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
						DEFAULT_ZOOM_LEVEL);
				mDidSetLocation = true;
			}

			guiHandler.sendEmptyMessage(-1);
			// The listener removes itself after a single fix, which makes each request one-shot;
			// fetchAndShowStores asks again on every resume.
			locationManager.removeUpdates(locationListener);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		// Sends -9999; guiHandler's branches test only -1 and -2.
		public void onProviderDisabled(String provider) {
			guiHandler.sendEmptyMessage(-9999);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		mHander = new Handler();

		// The panel's child views are looked up inside mInfoWindowLayout rather than the whole
		// activity, because the same ids (store_name, store_route_button and others) also exist in
		// map_info_window_layout.
		mInfoWindowLayout = (ViewGroup) findViewById(R.id.infowindow_layout);
		infoCloseButton = (ImageButton) mInfoWindowLayout.findViewById(R.id.store_close_info_button);
		infoRouteButton = (ImageButton) mInfoWindowLayout.findViewById(R.id.store_route_button);
		infoFacebookShareButton = (ImageButton) mInfoWindowLayout.findViewById(R.id.info_facebook_share);
		infoStoreName = (TextView) mInfoWindowLayout.findViewById(R.id.store_name);
		infoStoreAddress = (TextView) mInfoWindowLayout.findViewById(R.id.store_address);
		infoStorePhones = (TextView) mInfoWindowLayout.findViewById(R.id.store_phones);
		infoStoreEmail = (TextView) mInfoWindowLayout.findViewById(R.id.store_email);

		infoCloseButtonListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mInfoWindowLayout.setVisibility(View.GONE);
			}
		};
		infoCloseButton.setOnClickListener(infoCloseButtonListener);

		infoRouteButtonListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject store;
				try {
					// The marker title holds the store's array index, so it is parsed back to an
					// int. A non-numeric title or an index out of range is caught and printed, and
					// the panel stays open.
					store = mStoresJsonArray.getJSONObject(Integer.parseInt(mSelectedMarker.getTitle()));
					plotRouteToStore(store);
					mInfoWindowLayout.setVisibility(View.GONE);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		infoRouteButton.setOnClickListener(infoRouteButtonListener);
		
		//facebook specific
		facebookShareProgressDialog = new ProgressDialog(this);
		facebookShareProgressDialog.setIndeterminate(true);
		facebookShareProgressDialog.setMessage("Va rugam asteptati");
		// if the button is pressed, post on facebook the picture and the link
		// that appear on gallery
		infoFacebookShareButtonListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mHander.post(new Runnable() {
					
					@Override
					public void run() {
					}
				});
				// Sharing always goes through signInWithFacebook, which opens or reuses a session
				// before the feed dialog is shown.
				MapActivity.this.shareOnFacebook();

			}
		};
		infoFacebookShareButton.setOnClickListener(infoFacebookShareButtonListener);
		// Action-bar specific:
		// Set the page information/breadcrumb in the action-bar.
		((TextView) findViewById(R.id.title_text_view)).setText("MAGAZINUL TAU");
		((TextView) findViewById(R.id.subtitle_text_view)).setText("Harta interactiva");

		// home
		Button homeButton = (Button) findViewById(R.id.home);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// we take the buttons from tabs
		mTabCarrefour = (ImageButton) findViewById(R.id.tab_stores_carrefour);
		mTabExpress = (ImageButton) findViewById(R.id.tab_stores_express);
		mTabMarket = (ImageButton) findViewById(R.id.tab_stores_market);

		// set Carrefour as default item for tab
		mTabCarrefour.setSelected(true);
		// All three tabs share one listener, which tells them apart by view id.
		mTabCarrefour.setOnClickListener(onTabClickedListener);
		mTabExpress.setOnClickListener(onTabClickedListener);
		mTabMarket.setOnClickListener(onTabClickedListener);

		try {
			// Any failure here, including a null Transient.stores, leaves mStoresJsonArray null.
			// onResume then skips fetchAndShowStores, and no markers are drawn.
			mStoresJsonArray = Transient.stores.getJSONArray("data");
		} catch (Exception e) {
		}

		mSlidingLayout = (SlidingPaneLayoutNoDrag) findViewById(R.id.sliding_pane_layout);
		mAlegeMagazinButton = (Button) findViewById(R.id.alege_magazin_button);
		mAlegeMagazinContainer = (LinearLayout) findViewById(R.id.alege_magazin_container);
		storeslist = (ExpandableListView) findViewById(R.id.storeslist);

		// A transparent fade colour keeps the map behind the pane from dimming while it slides.
		mSlidingLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
		mSlidingLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View arg0, float arg1) {
			}

			@Override
			public void onPanelOpened(View arg0) {
				// Dragging is enabled only while the pane is open, so a closed pane can't be
				// pulled out by a swipe and opens only through the button.
				mSlidingLayout.setDragEnabled(true);
				mAlegeMagazinContainer.setGravity(Gravity.LEFT);
			}

			@Override
			public void onPanelClosed(View arg0) {
				mSlidingLayout.setDragEnabled(false);
				mAlegeMagazinContainer.setGravity(Gravity.CENTER);
			}
		});
		// set on-click listener
		mAlegeMagazinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button toggles the pane, opening it when closed and closing it when open.
				if (!mSlidingLayout.isOpen()) {
					mSlidingLayout.openPane();
				} else {
					mSlidingLayout.closePane();
				}
			}
		});

		// to be displayed by default the list is filtered for type=1 -
		// Carrefour
		storeslist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The first pick from the list turns on filtering and redraws, so the map shows
				// only the listed type.
				if (!showOnlySelectedType) {
					showOnlySelectedType = true;
					guiHandler.sendEmptyMessage(-1);
				}
				// Group and child positions index into groups, which is the list given to the
				// adapter; rebuilding groups without resetting the adapter would make these
				// indexes point at other stores.
				ExpandListGroup group = groups.get(groupPosition);
				ExpandListChild child = group.getItems().get(childPosition);
				mSlidingLayout.closePane();
				// Uses the default zoom level; the list child carries already parsed coordinates,
				// so no JSON is read here.
				moveCameraToLocation(new LatLng(child.latitude, child.longitude));

				return true;
			}
		});

		// Builds the initial list for lastType "1", because groups is still null at this point.
		populateListWithType(lastType);
	}

	/**
	 * Sets up the map if it is possible to do so (i.e., the Google Play
	 * services APK is correctly installed) and the map has not already been
	 * instantiated.
	 * 
	 * If it isn't installed {@link SupportMapFragment} (and
	 * {@link com.google.android.gms.maps.MapView
	 * MapView}) will show a prompt for the user to install/update the Google
	 * Play services APK on their device.
	 * 
	 * A user can return to this FragmentActivity after following the prompt and
	 * correctly installing/updating/enabling the Google Play services. Since
	 * the FragmentActivity may not have been completely destroyed during this
	 * process (it is likely that it would only be stopped or paused),
	 * {@link #onCreate(Bundle)} may not be called again so we should call this
	 * method in {@link #onResume()} to guarantee that it will be called.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				// The Map is verified. It is now safe to manipulate the map.
				mMap.setMyLocationEnabled(true);
				// The final state after these four calls is the my-location layer on with its
				// button shown.
				mMap.getUiSettings().setMyLocationButtonEnabled(false);
				mMap.setMyLocationEnabled(true);
				mMap.getUiSettings().setMyLocationButtonEnabled(true);

				// The custom panel is used in place of the map's own info window.
				mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker marker) {

						mSelectedMarker = marker;
						if (mInfoWindowLayout.getVisibility() == View.VISIBLE) {
							mInfoWindowLayout.setVisibility(View.GONE);
						}
						mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
						// optJSONObject returns null for an index outside the array, and then the
						// panel stays hidden because it was hidden just above.
						currentStore = mStoresJsonArray.optJSONObject(Integer.parseInt(marker.getTitle()));
						if (currentStore != null) {
							infoStoreName.setText(currentStore.optString("name"));
							infoStoreAddress.setText(currentStore.optString("adresa"));
							infoStorePhones.setText(currentStore.optString("contact_telefoane"));
							infoStoreEmail.setText(currentStore.optString("contact_email"));

							mInfoWindowLayout.setVisibility(View.VISIBLE);

						}
						// Returning true consumes the click, so the map does not open its own info
						// window or run its default camera move.
						return true;
					}
				});
			}
		}
	}

	// close the stores pane or the information window on back
	@Override
	public void onBackPressed() {
		// Back closes the most recent layer first: the open pane, then the visible detail panel,
		// and only then the activity.
		if (mSlidingLayout.isOpen())
			mSlidingLayout.closePane();
		else {
			if (mInfoWindowLayout.getVisibility() == View.VISIBLE) {
				mInfoWindowLayout.setVisibility(View.GONE);
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * The type supplied as parameter will filter the location list (1 -
	 * Carrefour, 2 - market, 3 - Express)
	 * 
	 * @param type
	 */
	private void populateListWithType(String type) {
		// With no city list the method returns at once and the list keeps its old adapter, or
		// none.
		if (Transient.cities == null) {
			return;
		}
		// A rebuild happens only when the type differs from lastType or no list exists yet. For
		// example, calling it with "2" twice rebuilds only the first time.
		if (lastType == null || !lastType.equals(type) || groups == null) {
			lastType = type;
		} else {
			return;
		}

		groups = new ArrayList<ExpandListGroup>();

		// One group per city, in the order of Transient.cities. A city that fails to read is
		// skipped by the outer catch.
		for (int i = 0; i < Transient.cities.length(); i++) {
			try {
				String city = Transient.cities.getString(i);

				ExpandListGroup expandListGroup = new ExpandListGroup();
				expandListGroup.setName(city);
				ArrayList<ExpandListChild> children = new ArrayList<ExpandListChild>();
				for (int j = 0; j < mStoresJsonArray.length(); j++) {
					try {
						JSONObject store = mStoresJsonArray.getJSONObject(j);

						// Both fields are compared as exact strings, so "1" and "01" don't match.
						// A store missing either field throws and is skipped.
						if (store.getString("type").equals(type) && store.getString("city").equals(city)) {
							ExpandListChild child = new ExpandListChild();
							// Comma decimals are turned into dots before parsing, so "44,43"
							// becomes 44.43.
							child.latitude = Double.parseDouble(store.getString("google_map_lat").replace(",", "."));
							child.longitude = Double.parseDouble(store.getString("google_map_long").replace(",", "."));
							child.name = store.getString("name");

							children.add(child);
						}
					} catch (Exception ex) {
					}
				}
				expandListGroup.setItems(children);
				// Cities with no store of this type get no group, so group positions do not line
				// up with Transient.cities.
				if (children.size() > 0) {
					groups.add(expandListGroup);
				}
			} catch (Exception e) {
			}
		}

		StoresListAdapter adapter = new StoresListAdapter(this, groups);
		storeslist.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The map must exist before fetchAndShowStores, because the handler and the camera moves
		// call mMap directly.
		setUpMapIfNeeded();

		// json array is already initialized .. we can put markers (downloaded
		// from web servers from previous activity)
		if (mStoresJsonArray != null) {
			fetchAndShowStores();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// asked for again on resume, in fetchAndShowStores
		if (locationManager != null) {
			// Stops a pending one-shot request so no fix arrives while paused; onResume requests a
			// new one.
			locationManager.removeUpdates(locationListener);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void fetchAndShowStores() {
		// The service reference is kept in a field so the listener, onPause and the cancel handler
		// can remove updates.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the location settings screen is opened and no fix is requested.
		// Execution still falls through to the default point and the redraw below.
		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(callGPSSettingIntent);
		}else {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			// Any earlier dialog is dismissed first, so only one is open. This one can be
			// cancelled, which also stops the location request; guiHandler dismisses it after
			// drawing the markers.
			pd = ProgressDialog.show(this, "",Localization.textMap.get("LoadingKey"), true, true);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}
					try {
						locationManager.removeUpdates(locationListener);
					} catch (Exception ex) {
					}
				}
			});
			// The network provider is used when it is on; GPS is used only when network is off.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
			} else {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
			}
		}
		// Bucharest as default location, until the phone's place or the chosen store is found
		if (!mDidSetLocation) {
			// This runs on every resume until mDidSetLocation is set, so distances are measured
			// from the default point meanwhile. The camera is not moved while the detail panel is
			// open, which keeps the chosen store in view.
			this.currentLocation = new Location("");
			this.currentLocation.setLatitude(44.4167);
			this.currentLocation.setLongitude(26.1000);
			if (mInfoWindowLayout.getVisibility() != View.VISIBLE) {
				moveCameraToLocation(new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude()),
						DEFAULT_ZOOM_LEVEL);
			}
		}

		// Markers are drawn at once from whatever origin is set; a later fix sends -1 again and
		// they are redrawn.
		guiHandler.sendEmptyMessage(-1);

	}

	// this handler will clear map and show markers for current location and
	// nearby stores, do the interpretation of number in string (9 -> 9.0) for
	// double parse, and show the Facebook confirmation toast
	private Handler guiHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			JSONObject store;
			// Message -1 redraws all markers. It needs mMap to be non-null, because clear is
			// called without a check.
			if (msg.what == -1 && mStoresJsonArray != null) {
				// Clearing first keeps redraws from stacking duplicate markers.
				mMap.clear();

				// sort the objects (type 1,2,3) by distance
				closests = new ArrayList<JSONObject>();
				for (int i = 0; i < mStoresJsonArray.length(); i++) {
					try {
						store = mStoresJsonArray.getJSONObject(i);
						Location l = new Location("");
						l.setLatitude(Double.parseDouble(store.getString("google_map_lat").replace(",", ".")));
						l.setLongitude(Double.parseDouble(store.getString("google_map_long").replace(",", ".")));
						double distance = currentLocation.distanceTo(l);

						Log.d("CF", "distance to " + store.getString("name") + " is " + distance);

						// Only stores within 10,000 m are kept. The distance is stored as a
						// fraction of 10 km, so 2,500 m is written as "0.25". put changes the
						// shared store object, so the "distance" field stays in mStoresJsonArray.
						if (distance <= 10000) {
							// we take only the objects from 10km near us
							store.put("distance", distance / 10000 + "");
							closests.add(store);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				// Sorts ascending by that stored fraction. If either value fails to parse, the
				// catch leaves both at 0 or only the first set, and the comparison uses those
				// values.
				Collections.sort(closests, new Comparator<JSONObject>() {

					public int compare(JSONObject arg0, JSONObject arg1) {
						double distance1 = 0;
						double distance2 = 0;

						try {
							distance1 = Double.parseDouble(arg0.getString("distance"));
							distance2 = Double.parseDouble(arg1.getString("distance"));
						} catch (Exception ex) {
						}

						int returned = 0;
						if (distance1 > distance2) {
							returned = 1;
						} else if (distance1 < distance2) {
							returned = -1;
						}
						return returned;
					}
				});

				// Optional store id passed by the caller; the matching store, if drawn, becomes
				// the camera target.
				String cl = getIntent().getStringExtra("CLOSEST");
				for (int i = 0; i < mStoresJsonArray.length(); i++) {
					try {
						store = mStoresJsonArray.getJSONObject(i);

						int type = Integer.parseInt(store.getString("type"));
						// Without the filter every type is drawn. With it, only stores whose type
						// equals lastType are drawn, so a redraw after a tab change shows only
						// that type.
						if (!showOnlySelectedType || (showOnlySelectedType && type == Integer.valueOf(lastType))) {
							// Types 1, 2 and 3 get the blue, red and green flags; any other type
							// keeps resource id 0.
							int markerIcon = 0;
							if (type == 1) {
								markerIcon = R.drawable.blue_flag;
							} else if (type == 2) {
								markerIcon = R.drawable.red_flag;
							}
							else if (type == 3) {
								markerIcon = R.drawable.green_flag;
							}
							
							// The loop index becomes the marker title, which onMarkerClick and the
							// route button parse back.
							addMarker(store,i, markerIcon);

							// Matching the intent's id also sets mDidSetLocation, so later fixes
							// and resumes don't pull the camera away from this store.
							if (store.getString("id").equals(cl)) {
								double latX = Double.parseDouble(store.getString("google_map_lat").replace(",", "."));
								double lngX = Double.parseDouble(store.getString("google_map_long").replace(",", "."));

								LatLng location = new LatLng(latX, lngX);
								moveCameraToLocation(location);
								Log.d("MAPS", "move camera 537");
								mDidSetLocation = true;

							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// The loading dialog is dismissed only on this branch, after the markers are
				// placed.
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			}else if(msg.what ==-2) {
				Toast.makeText(MapActivity.this, Localization.textMap.get("FBOkKey"), Toast.LENGTH_SHORT).show();
			}


		}
	};

	/**
	 * Places one marker whose title is the store's index. A bad coordinate or a missing field is
	 * printed and the marker is skipped.
	 */
	private void addMarker(JSONObject store,int positionInList, int iconResId) {
		try {
			// Coordinates are parsed as float here but as double elsewhere, so a marker can sit a
			// little off the list and route positions.
			LatLng location = new LatLng(Float.parseFloat(store.getString("google_map_lat").replace(",", ".")),
					Float.parseFloat(store.getString("google_map_long").replace(",", ".")));
			mMap.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(iconResId)).title(String.valueOf(positionInList) ));

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses DEFAULT_ZOOM_LEVEL, so every store pick lands at the same zoom.
	 */
	private void moveCameraToLocation(LatLng location) {
		mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, DEFAULT_ZOOM_LEVEL));
	}

	/**
	 * Lets the caller pick the zoom; the current code always passes DEFAULT_ZOOM_LEVEL.
	 */
	private void moveCameraToLocation(LatLng location, int zoomLevel) {
		mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel));
	}

	/**
	 * open current location and clicked marker in Google Maps application to
	 * see the route
	 * 
	 * @param store
	 */
	public void plotRouteToStore(JSONObject store) {
		// Any failure, from a missing field to no activity to handle the intent, is swallowed, so
		// the click then does nothing.
		try {
			double lat = Double.parseDouble(store.getString("google_map_lat").replace(",", "."));
			double lng = Double.parseDouble(store.getString("google_map_long").replace(",", "."));

			// The start point is currentLocation, which may still be the default point if no fix
			// has arrived.
			String uri = "http://maps.google.com/maps?saddr=" + this.currentLocation.getLatitude() + "," + this.currentLocation.getLongitude()
					+ "&daddr=" + lat + "," + lng;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			// The intent names the maps app's activity directly instead of letting the system
			// choose a handler.
			intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			startActivity(intent);
		} catch (Exception ex) {
		}
	}

	
	// shows the Facebook feed dialog for sharing the selected store
	private void publishFacebookStory() {
		// Nothing is shown without an active session.
		Session session = Session.getActiveSession();

		if (session != null) {
			Bundle params = new Bundle();
			// A fallback link that stays only if the try block fails before the later put.
			params.putString("link", "http://www.shop.example");
			try {
				// If currentStore is null or has no name, the throw skips the picture and the
				// later link, so the dialog opens with just the fallback link.
				params.putString("name", currentStore.getString("name"));
				params.putString("picture", Transient.sharePictureURL);
				params.putString("link", Transient.sharePredefinedLink);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

				@Override
				public void onComplete(Bundle values, FacebookException error) {
					
					// Success is judged by the returned post_id. When the dialog returns no
					// values, nothing is shown.
					if (values != null) {
						String postId = values.getString("post_id");
						if (postId != null) {
							Toast.makeText(MapActivity.this, "Postarea pe Facebook s-a incheiat cu succes.", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(MapActivity.this, "Postarea pe Facebook a esuat, va rugam sa incercati mai tarziu.", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}).build();
			feedDialog.show();
		}
	}

	// we want to share something on facebook from out application
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the login result to the active session so it can finish opening. The feed dialog
		// is shown only if the session is now open.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		if (Session.getActiveSession().isOpened())
			publishFacebookStory();
		// The share progress dialog is dismissed here, after the login result is handled.
		if (facebookShareProgressDialog != null && facebookShareProgressDialog.isShowing()) {
			facebookShareProgressDialog.dismiss();
		}

	}

	// we call this method after the button is clicked, for enabling publish
	// actions
	private void shareOnFacebook() {
		
		// Sign-in also shows the feed dialog, so this call is the whole share flow.
		signInWithFacebook();
	}

	// the user have to be logged when he wants to share something on facebook
	private void signInWithFacebook() {

		// The tracker's callback does nothing; the tracker is used only to get the current
		// session.
		mSessionTracker = new SessionTracker(getBaseContext(), new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state, Exception exception) {
			}
		}, null, false);

		String applicationId = Utility.getMetadataApplicationId(getBaseContext());

		mCurrentSession = mSessionTracker.getSession();
		// A missing or closed session is replaced by a new one for the app id in the manifest
		// metadata and made the active one, so publishFacebookStory finds it.
		if (mCurrentSession == null || mCurrentSession.getState().isClosed()) {
			mSessionTracker.setSession(null);
			Session session = new Session.Builder(MapActivity.this).setApplicationId(applicationId).build();
			Session.setActiveSession(session);
			mCurrentSession = session;
		}
		// An unopened session is opened for publishing with the publish permission and single
		// sign-on with fallback. Its result arrives through onActivityResult.
		if (!mCurrentSession.isOpened()) {
			Session.OpenRequest openRequest = new Session.OpenRequest(MapActivity.this);
			if (openRequest != null) {
				openRequest.setDefaultAudience(SessionDefaultAudience.EVERYONE);
				openRequest.setPermissions(PERMISSIONS);
				openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
				mCurrentSession.openForPublish(openRequest);
			}
		} 
		// Called right away, whatever the login outcome, so the dialog is attempted now and again
		// after onActivityResult if the session opens.
		publishFacebookStory();
	}

	// this class provide a special view for balloon view of map
	private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		/**
		 * One inflated view, refilled and returned for every marker.
		 */
		private View v;

		public CustomInfoWindowAdapter() {
			v = getLayoutInflater().inflate(R.layout.map_info_window_layout, null);

		}

		@Override
		public View getInfoContents(Marker marker) {
			// Re-showing the selected marker's open window redraws it. Returning null leaves the
			// default contents, which are not used because getInfoWindow returns a full view.
			if (mSelectedMarker != null && mSelectedMarker.isInfoWindowShown()) {
				mSelectedMarker.hideInfoWindow();
				mSelectedMarker.showInfoWindow();
			}
			return null;
		}

		@Override
		public View getInfoWindow(Marker marker) {

			// Records the marker so getInfoContents can redraw its window, then fills the shared
			// view from the store at the title's index.
			mSelectedMarker = marker;
			try {
				final JSONObject store = mStoresJsonArray.getJSONObject(Integer.parseInt(marker.getTitle()));
				TextView storeName = (TextView) v.findViewById(R.id.store_name);
				storeName.setText(store.optString("name"));
				TextView storeAddress = (TextView) v.findViewById(R.id.store_address);
				storeAddress.setText(store.optString("adresa"));
				TextView storePhones = (TextView) v.findViewById(R.id.store_phones);
				storePhones.setText(store.optString("contact_telefoane"));
				TextView storeEmail = (TextView) v.findViewById(R.id.store_email);
				storeEmail.setText(store.optString("contact_email"));
				ImageButton showRouteButton = (ImageButton) v.findViewById(R.id.store_route_button);
				showRouteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						plotRouteToStore(store);
					}
				});

			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The view is returned even if filling failed, so it may still show the previous
			// store's details.
			return v;

		}
	}
}
