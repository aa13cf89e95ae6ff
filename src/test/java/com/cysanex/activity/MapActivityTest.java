/*
 * Drives the store map screen once the main screen has loaded the shop's stores, and reads the map
 * back through the SupportMapFragment's GoogleMap: its markers, their flag icons and the camera
 * target. Markers are matched to stores by their titles, which are indices into the data array of
 * Transient.stores. The city list is read from the expandable list adapter as "City: store store".
 * Locations are fed through Robolectric's shadow LocationManager, with a pause and resume after a
 * provider is enabled so that the screen registers again. frames draws the window and advances the
 * main looper so that the sliding pane's movement completes.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.cf.R;
import com.cysanex.util.ExpandListChild;
import com.cysanex.util.ExpandListGroup;
import com.cysanex.util.Transient;
import com.cysanex.view.SlidingPaneLayoutNoDrag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private CFMainActivity main;

	@Before
	public void openMainScreen() throws Exception {
		main = AppRun.openMainScreen().get();
	}

	@Test
	public void theMapShowsTheStoresAndTheChosenOneAndTheTabsFilterThem() {
		// With "12" as the CLOSEST extra, the test expects the "MAGAZINUL TAU" title and the
		// camera at latitude 44.435.
		MapActivity map = open(new Intent(main, MapActivity.class).putExtra("CLOSEST", "12")).get();
		assertEquals("MAGAZINUL TAU", ((TextView) map.findViewById(R.id.title_text_view)).getText().toString());
		GoogleMap google = googleMap(map);
		// One marker per store, seven in all, with the flag colour following the store's kind:
		// blue for Northmart, red for Market, green for Express.
		assertEquals(7, google.getMarkers().size());
		assertEquals(R.drawable.blue_flag, marker(google, "Northmart Baneasa").getIcon().resourceId);
		assertEquals(R.drawable.red_flag, marker(google, "Market Tomis").getIcon().resourceId);
		assertEquals(R.drawable.green_flag, marker(google, "Express Marasti").getIcon().resourceId);
		assertEquals(44.435, google.getCameraTarget().latitude, 1e-9);
		// The first tab lists the Northmart stores grouped by city.
		assertEquals("[Bucuresti: Northmart Baneasa, Constanta: Northmart Constanta, Cluj-Napoca: Northmart Cluj]", cities(map));

		map.findViewById(R.id.tab_stores_market).performClick();
		// settle lets the filtering finish before markers and groups are counted.
		AppRun.settle();
		assertEquals(2, google.getMarkers().size());
		assertEquals("[Bucuresti: Market Universitate, Constanta: Market Tomis]", cities(map));
		map.findViewById(R.id.tab_stores_express).performClick();
		AppRun.settle();
		assertEquals("[Bucuresti: Express Unirii, Cluj-Napoca: Express Marasti]", cities(map));

		// a store chosen in the pane closes it and brings the camera there
		SlidingPaneLayoutNoDrag pane = (SlidingPaneLayoutNoDrag) map.findViewById(R.id.sliding_pane_layout);
		map.findViewById(R.id.alege_magazin_button).performClick();
		frames(map);
		assertTrue(pane.isOpen());
		ExpandableListView list = (ExpandableListView) map.findViewById(R.id.storeslist);
		// With group 1 expanded and group 0 collapsed, flat position 0 is Bucuresti, 1 is
		// Cluj-Napoca and 2 is its first store, Express Marasti, whose latitude 46.78 the camera
		// then targets.
		list.expandGroup(1);
		list.performItemClick(null, 2, 0);
		frames(map);
		assertEquals(46.78, google.getCameraTarget().latitude, 1e-9);
		assertFalse(pane.isOpen());

		// back closes the pane before the screen
		map.findViewById(R.id.alege_magazin_button).performClick();
		frames(map);
		// Back while the pane is open closes the pane and leaves the screen running.
		map.onBackPressed();
		frames(map);
		assertFalse(pane.isOpen());
		assertFalse(map.isFinishing());
	}

	@Test
	public void aMarkersInfoWindowShowsTheStoreAndItsRouteStartsHere() {
		ActivityController<MapActivity> controller = open(new Intent(main, MapActivity.class));
		MapActivity map = controller.get();
		LocationManager locations = map.getSystemService(LocationManager.class);
		Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Pausing and resuming after the provider is enabled lets the screen request updates from
		// it before the location is simulated.
		controller.pause().resume();
		Shadows.shadowOf(locations).simulateLocation(place(LocationManager.NETWORK_PROVIDER, 44.43, 26.10));
		AppRun.settle();
		// back from another app, the screen keeps the place it found
		controller.pause().resume();
		AppRun.settle();
		assertEquals(44.43, googleMap(map).getCameraTarget().latitude, 1e-9);

		GoogleMap google = googleMap(map);
		// The tap must be handled, and the info window then shows that store's name, address,
		// phones and email.
		assertTrue(google.tapMarker(marker(google, "Market Universitate")));
		View info = map.findViewById(R.id.infowindow_layout);
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals("Market Universitate", text(map, R.id.store_name));
		assertEquals("Bd. Regina Elisabeta 5, Bucuresti", text(map, R.id.store_address));
		assertEquals("021 200 10 12", text(map, R.id.store_phones));
		assertEquals("universitate@northmart.example", text(map, R.id.store_email));

		map.findViewById(R.id.info_facebook_share).performClick();
		// Sharing opens a Facebook session, so an active one exists afterwards.
		assertTrue(com.facebook.Session.getActiveSession() != null);

		map.findViewById(R.id.store_route_button).performClick();
		Intent route = Shadows.shadowOf(map).getNextStartedActivity();
		// The route runs from the phone's simulated place to the store; the longitude 26.10
		// appears as 26.1 because it is written from a double. Starting the route also hides the
		// info window.
		assertEquals("http://maps.google.com/maps?saddr=44.43,26.1&daddr=44.435,26.102", route.getDataString());
		assertEquals(View.GONE, info.getVisibility());

		google.tapMarker(marker(google, "Express Unirii"));
		// The close button hides the window as well.
		map.findViewById(R.id.store_close_info_button).performClick();
		assertEquals(View.GONE, info.getVisibility());

		google.tapMarker(marker(google, "Express Unirii"));
		// The first back only hides the open info window, and the second back finishes the screen.
		map.onBackPressed();
		assertEquals(View.GONE, info.getVisibility());
		assertFalse(map.isFinishing());
		map.onBackPressed();
		assertTrue(map.isFinishing());
	}

	@Test
	public void withSatellitePositioningOnlyTheMapFindsThePhoneAndLeavingStopsTheUpdates() {
		ActivityController<MapActivity> controller = open(new Intent(main, MapActivity.class));
		LocationManager locations = controller.get().getSystemService(LocationManager.class);
		Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With network off and GPS on, the resume registers with GPS, and its simulated place then
		// moves the camera.
		controller.pause().resume();
		Shadows.shadowOf(locations).simulateLocation(place(LocationManager.GPS_PROVIDER, 44.43, 26.10));
		AppRun.settle();
		assertEquals(44.43, googleMap(controller.get()).getCameraTarget().latitude, 1e-9);

		Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// After network is enabled the screen resumes once more, and the final pause must leave no
		// network request registered.
		controller.pause().resume().pause();
		assertTrue(Shadows.shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
	}

	@Test
	public void theMapTileOpensTheMap() {
		((LinearLayout) main.findViewById(R.id.top_menu_layout)).getChildAt(5).performClick();
		MapActivity map = open(Shadows.shadowOf(main).getNextStartedActivity()).get();
		assertEquals(7, googleMap(map).getMarkers().size());
		map.findViewById(R.id.home).performClick();
		assertTrue(map.isFinishing());
	}

	// the screen's frames for a second: the sliding pane moves as it is drawn
	private static void frames(MapActivity map) {
		// A 480 by 800 canvas is enough to draw the decor view on.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		// 60 draws 16 ms apart advance the looper by 960 ms, about one second at 60 frames a
		// second.
		for (int i = 0; i < 60; i++) {
			map.getWindow().getDecorView().draw(canvas);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	static Location place(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private static ActivityController<MapActivity> open(Intent intent) {
		// setup takes the screen to resumed, and settle then runs what is still queued.
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
		AppRun.settle();
		return controller;
	}

	private static GoogleMap googleMap(MapActivity map) {
		return ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	// the store's marker: the app titles each marker with the store's place in the stores' list
	private static Marker marker(GoogleMap google, String name) {
		JSONArray stores = Transient.stores.optJSONArray("data");
		for (Marker marker : google.getMarkers()) {
			// Each title is parsed as an index into the stores array and compared with that
			// store's name; if no store matches, an AssertionError naming the store ends the
			// search.
			if (stores.optJSONObject(Integer.parseInt(marker.getTitle())).optString("name").equals(name)) {
				return marker;
			}
		}
		throw new AssertionError(name);
	}

	private static String cities(MapActivity map) {
		ExpandableListAdapter adapter = ((ExpandableListView) map.findViewById(R.id.storeslist)).getExpandableListAdapter();
		String[] cities = new String[adapter.getGroupCount()];
		for (int i = 0; i < cities.length; i++) {
			ExpandListGroup group = (ExpandListGroup) adapter.getGroup(i);
			// Each group becomes its city name and a colon, followed by its stores' names, one
			// space before each.
			cities[i] = group.getName() + ":";
			for (ExpandListChild store : group.getItems()) {
				cities[i] += " " + store.name;
			}
		}
		return Arrays.toString(cities);
	}

	private static String text(MapActivity map, int id) {
		return ((TextView) map.findViewById(id)).getText().toString();
	}
}
