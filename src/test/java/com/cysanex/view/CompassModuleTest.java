/*
 * Drives the compass module in the main screen's middle container through Robolectric shadows.
 * Simulated locations must pick the nearest store, format its distance and aim the needle
 * animation at it. Simulated accelerometer and magnetometer readings must turn the frame. With
 * both location providers off, opening the screen must start the location settings. Each test runs
 * under the AppRun.Shop rule, and AppRun.settle is called after each simulated event before any
 * view is read.
 */
package com.cysanex.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cysanex.AppRun;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.MapActivity;
import com.cysanex.cf.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompassModuleTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();
	private LocationManager locations;

	@Before
	public void startShop() throws Exception {
		locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
	}

	@Test
	public void pointsToTheNearestStoreInMetresOrKilometresAndOpensItOnTheMap() {
		CFMainActivity main = AppRun.openMainScreen().get();
		// The module is found by its "areaModule" tag inside the middle container, so this test
		// depends on that tag and container.
		View compass = main.findViewById(R.id.middle_container).findViewWithTag("areaModule");

		// near Market Universitate, among three Bucharest stores
		Location here = at(44.4345, 26.1015);
		Shadows.shadowOf(locations).simulateLocation(here);
		AppRun.settle();
		// Expected values come from Location's own distanceTo and bearingTo, so they follow the
		// same formulas the screen would use.
		Location store = at(44.435, 26.102);
		assertEquals("Market Universitate", text(compass, R.id.closest_store_text_view));
		// Under a kilometre the text is the rounded metre count plus " M": these points differ by
		// 0.0005° in latitude and longitude, about 56 m north and 40 m east, so roughly 68 M.
		assertEquals(Math.round(here.distanceTo(store)) + " M", text(compass, R.id.distance_text_view));
		assertEquals(View.INVISIBLE, compass.findViewById(R.id.pb).getVisibility());
		Object needle = compass.findViewById(R.id.compass_iv).getAnimation();
		// The needle's rotation target is read by reflection from the animation's private
		// mToDegrees field and must match the bearing to within 0.001°.
		assertEquals(here.bearingTo(store), (float) ReflectionHelpers.getField(needle, "mToDegrees"), 1e-3);

		compass.performClick();
		Intent map = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		// Clicking the module opens the map and passes the nearest store in the string extra
		// CLOSEST.
		assertEquals("12", map.getStringExtra("CLOSEST"));

		// south of the city: Northmart Baneasa, kilometres away
		here = at(44.40, 26.104);
		Shadows.shadowOf(locations).simulateLocation(here);
		AppRun.settle();
		assertEquals("Northmart Baneasa", text(compass, R.id.closest_store_text_view));
		// From a kilometre up, the rounded metres are divided by 1000 and printed with two
		// decimals: 0.019° of latitude is about 2113 m, giving "2.11 KM".
		assertEquals(String.format("%.2f KM", Math.round(here.distanceTo(at(44.419, 26.104))) / 1000f),
				text(compass, R.id.distance_text_view));
	}

	@Test
	public void theFrameTurnsAsThePhoneTurns() {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		// Both sensors are added before the screen is opened.
		Shadows.shadowOf(sensors).addSensor(gravity);
		Shadows.shadowOf(sensors).addSensor(field);
		ActivityController<CFMainActivity> screen = AppRun.openMainScreen();
		View compass = screen.get().findViewById(R.id.middle_container).findViewWithTag("areaModule");

		// held upright, facing east
		Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(field, new float[] { -20, -40, 0 }).build());
		Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] { 0, 9.8f, 0 }).build());
		AppRun.settle();
		Object frame = compass.findViewById(R.id.compass_frame).getAnimation();
		// The frame's rotation target, read the same way as the needle's, must be 90° to within
		// one degree.
		assertEquals(90, (float) ReflectionHelpers.getField(frame, "mToDegrees"), 1);

		// the module that the screen takes off on resume listens no more
		int listening = Shadows.shadowOf(sensors).getListeners().size();
		screen.pause().resume();
		// The count must not grow across a pause and resume, so every listener added on resume
		// must be matched by one removed on pause.
		assertEquals(listening, Shadows.shadowOf(sensors).getListeners().size());
	}

	@Test
	public void withNoLocationProviderItOpensTheLocationSettings() {
		Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		CFMainActivity main = AppRun.openMainScreen().get();
		// With GPS and network both disabled, the first activity started is the system location
		// settings.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Shadows.shadowOf(main).getNextStartedActivity().getAction());
	}

	/**
	 * Only latitude and longitude are set, which is all that distanceTo and bearingTo use.
	 */
	private static Location at(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	/**
	 * Throws ClassCastException if the id does not belong to a TextView.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
