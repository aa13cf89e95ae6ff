// Stand-in for Google Maps for Android (a map renderer and service, not served here): only the members
// the app calls. It draws nothing; it keeps the markers and the camera target that it was given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;

	CameraUpdate(LatLng target) {
		this.target = target;
	}
}
