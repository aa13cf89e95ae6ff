/*
 * Points a needle at the nearest store and turns a compass frame to the device's heading. enter()
 * looks up the views, then requests location updates from the network provider, or from GPS if
 * network is off. It also registers one listener on the magnetometer and accelerometer that turns
 * their readings into an azimuth; exit() removes both. A location fix is stored and followed by
 * handler message -1, which runs rotateCompassHead to scan Transient.stores, show distance and
 * name, and animate the needle. Other messages share a 2 s throttle; sensor message -2 rotates the
 * frame. A tap opens MapActivity with the closest store's id.
 */
package com.cysanex.view;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.MapActivity;
import com.cysanex.cf.R;
import com.cysanex.util.Transient;

import org.json.JSONArray;

public class CompassModule extends RelativeLayout {

	private CFMainActivity c;

	public CompassModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private LocationManager locationManager;
	private SensorManager sensorManager;

	private ImageView compass_iv;

	private Location currentLocation;
	private Location closestLocation;
	private String closestId;

	private TextView mDinstanceTextView;

	private TextView mClosestStoreTextView;

	private ProgressBar pb;

	/**
	 * The last angles animated to, used as the start of the next rotation so each turn continues
	 * from where the view rests.
	 */
	private float currentNeedleDirection = 0;
	private float currentCompassDirection = 0;

	/**
	 * Heading in degrees within [0, 360), rounded to half a degree.
	 */
	private float mAzimuth;

	private boolean mFailed;

	/**
	 * Accelerometer readings smoothed by lowPass; the magnetic readings in mGeoMags are copied
	 * raw.
	 */
	private float[] mGravs = new float[3];

	private float[] mGeoMags = new float[3];

	private SensorEventListener sensorListener;

	private float[] mOrientation = new float[3];

	private float[] mRotationM = new float[9];

	private float[] mRemapedRotationM = new float[9];

	/**
	 * 
	 * Called when Activity gets its view. Use this instead of onCreate()
	 */
	public void enter(final CFMainActivity c) {
		this.c = c;

		// These null checks let a repeated enter() reuse the earlier view lookups.
		if (pb == null)
			pb = (ProgressBar) findViewById(R.id.pb);

		if (mDinstanceTextView == null) {
			mDinstanceTextView = (TextView) findViewById(R.id.distance_text_view);
		}
		if (mClosestStoreTextView == null) {
			mClosestStoreTextView = (TextView) findViewById(R.id.closest_store_text_view);
		}
		if (compass_iv == null)
			compass_iv = (ImageView) findViewById(R.id.compass_iv);

		setOnClickListener(onClickListener);

		locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the user is sent to location settings and no updates are
		// requested in this call.
		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
				!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Intent callGPSSettingIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			c.startActivity(callGPSSettingIntent);
		} else {
			mDinstanceTextView.setText("");
			mClosestStoreTextView.setText("");
			pb.setVisibility(View.VISIBLE);

			compass_iv.clearAnimation();

			// Network is preferred over GPS; zero time and distance ask for every update.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
			} else {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 0, 0, locationListener);
			}
		}

		sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			Sensor magnetfield = sensorManager.getDefaultSensor(
					Sensor.TYPE_MAGNETIC_FIELD);
			Sensor accelerometer = sensorManager.getDefaultSensor(
					Sensor.TYPE_ACCELEROMETER);

			sensorListener = new SensorEventListener() {
				@Override
				public void onSensorChanged(SensorEvent event) {
					switch (event.sensor.getType()) {
					case Sensor.TYPE_MAGNETIC_FIELD:
						System.arraycopy(event.values, 0, mGeoMags, 0, 3);
						break;
					case Sensor.TYPE_ACCELEROMETER:
						lowPass(event.values, mGravs);
						break;
					default:
						return;
					}
					// getRotationMatrix returns false when the gravity and magnetic vectors can't
					// yield a matrix; then no heading is sent.
					if (SensorManager.getRotationMatrix(mRotationM, null, mGravs,
							mGeoMags)) {
						// Swapping Y for Z measures the azimuth for a device held upright rather
						// than lying flat.
						SensorManager.remapCoordinateSystem(mRotationM,
								SensorManager.AXIS_X, SensorManager.AXIS_Z,
								mRemapedRotationM);
						SensorManager.getOrientation(mRemapedRotationM,
								mOrientation);
						onSuccess();
					} else {
						onFailure();
					}
				}

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}

				void onSuccess() {
					if (mFailed) {
						mFailed = false;
					}

					// Example: -47.3 degrees times 2 is -94.6, which rounds to -95; halved that is
					// -47.5, and (-47.5 + 360) % 360 is 312.5.
					mAzimuth = (Math.round(Math.toDegrees(mOrientation[0]) * 2) / 2f);
					mAzimuth = (mAzimuth + 360) % 360;
					guiHandler.sendEmptyMessage(-2);
				}

				void onFailure() {
					if (!mFailed) {
						mFailed = true;
					}
				}
			};
			sensorManager.registerListener(sensorListener,
					magnetfield, SensorManager.SENSOR_DELAY_UI);
			sensorManager.registerListener(sensorListener,
					accelerometer, SensorManager.SENSOR_DELAY_UI);
		} else {
			locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
			if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
					!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				Intent callGPSSettingIntent = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				c.startActivity(callGPSSettingIntent);
			} else {
				mDinstanceTextView.setText("");
				mClosestStoreTextView.setText("");
				pb.setVisibility(View.VISIBLE);

				compass_iv.clearAnimation();

				if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
				} else {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0, 0, locationListener);
				}
			}
		}
	}

	public void exit() {
		// Relies on enter() having set locationManager.
		locationManager.removeUpdates(locationListener);
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	// a module that the screen takes off listens no more; the screen enters a new one on resume
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		exit();
	}

	LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			currentLocation = location;
			// Message 0 only advances the throttle clock; -1 redraws the needle at once,
			// unthrottled.
			guiHandler.sendEmptyMessage(0);
			guiHandler.sendEmptyMessage(-1);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
			Intent callGPSSettingIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			c.startActivity(callGPSSettingIntent);
		}
	};

	/**
	 * -1 means no throttled message has arrived yet.
	 */
	private long lastUpdateTime = -1;
	
	private Handler guiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -1) {
				rotateCompassHead();
			}
			else {
				// Example: the first message at 1000 ms sets the clock. A -2 at 2500 ms (diff
				// 1500) is dropped; one at 3100 ms passes, rotates the frame and moves the clock
				// to 3100.
				if (lastUpdateTime == -1) {
					lastUpdateTime = msg.getWhen();
				}
				else {
					long diff = msg.getWhen() - lastUpdateTime;
					if (diff < 2000) {
						return;
					}
				}
				lastUpdateTime = msg.getWhen();
				if (msg.what == -2)
					rotateCompassFrame();
			}	
		};
	};

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(c, MapActivity.class);
			// Null until a scan in rotateCompassHead has found a store.
			i.putExtra("CLOSEST", closestId);
			c.startActivity(i);
		}
	};

	private void rotateCompassHead() {
		String closestName = "";
		try {
			// Starts at 20,000 km, so any nearer store wins; "<=" lets the later of equally
			// distant stores win. A store with unparsable coordinates is skipped by the inner
			// catch, and decimal commas are turned into points first.
			float pMin = 20000000;
			JSONArray stores = Transient.stores.getJSONArray("data");
			for (int i = 0; i < stores.length(); i++) {
				try {
					double lat = Double.parseDouble(stores.getJSONObject(i).getString("google_map_lat").replace(",", "."));
					double lng = Double.parseDouble(stores.getJSONObject(i).getString("google_map_long").replace(",", "."));
					Location pLocation = new Location("");
					pLocation.setLatitude(lat);
					pLocation.setLongitude(lng);
					if (currentLocation.distanceTo(pLocation) <= pMin) {
						pMin = currentLocation.distanceTo(pLocation);
						closestLocation = pLocation;
						closestName = stores.getJSONObject(i).getString("name");
						closestId = stores.getJSONObject(i).getString("id");
					}
				} catch (Exception ex) {
				}
			}

			// Up to 999 m shows whole metres; beyond that kilometres with two decimals in the
			// default locale, so 1534 m shows "1.53 KM".
			int meters = Math.round(pMin);
			if (meters <= 999) {
				mDinstanceTextView.setText("");
				mDinstanceTextView.setText(
						meters + " M");
			} else {
				mDinstanceTextView.setText("");
				mDinstanceTextView.setText(
						String.format("%.2f KM", meters / 1000f));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Left over from an earlier scan if this one matched nothing. bearingTo gives degrees east
		// of true north.
		if (closestLocation != null) {
			float needleDirection = currentLocation.bearingTo(closestLocation);
			pb.setVisibility(View.INVISIBLE);
			mClosestStoreTextView.setText(closestName);

			// Rotates about the image centre; the 100 ms linear turn with fillAfter keeps the
			// needle at its new angle.
			RotateAnimation ra1 = new RotateAnimation(currentNeedleDirection,
					needleDirection,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			ra1.setDuration(100);
			ra1.setFillAfter(true);
			ra1.setInterpolator(new LinearInterpolator());
			compass_iv.startAnimation(ra1);
			currentNeedleDirection = needleDirection;
		}
	}

	private void rotateCompassFrame() {
		RotateAnimation ra1 = new RotateAnimation(currentCompassDirection,
				mAzimuth,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ra1.setDuration(100);
		ra1.setFillAfter(true);
		ra1.setInterpolator(new LinearInterpolator());
		findViewById(R.id.compass_frame).startAnimation(ra1);

		currentCompassDirection = mAzimuth;
	}

	static final float ALPHA = 0.2f; // smoothing factor of the low-pass filter

	/**
	 * Each call moves output 20% of the way toward input: from 0 with input 10, it gives 2, then
	 * 3.6. A null output returns input unchanged.
	 */
	protected float[] lowPass( float[] input, float[] output ) {
		if( output == null ) return input;     
		for( int i=0; i<input.length; i++ ) {
			output[i] = output[i] + ALPHA * (input[i] - output[i]);
		}
		return output;
	}
}
