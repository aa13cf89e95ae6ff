// Stand-in for Google Maps for Android (a map renderer and service, not served here): only the members
// the app calls. It draws nothing; it keeps the markers and the camera target that it was given.
package com.google.android.gms.maps;

public final class UiSettings {
	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
