// Stand-in for Google Maps for Android (a map renderer and service, not served here): only the members
// the app calls. It draws nothing; it keeps the markers and the camera target that it was given.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	/**
	 * Never null here, unlike the library's.
	 */
	public final GoogleMap getMap() {
		return map;
	}
}
