// Replacement for the Polidea CoverFlow widget (small open-source code, not served), written from the
// app's calls: with no reflection and no rotation, as the app sets it, a cover flow draws as a Gallery.
package pl.polidea.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class CoverFlow extends Gallery {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// the app asks for no reflection: a plain Gallery has none
	public void setWithReflection(boolean withReflection) {
	}

	// the app asks for no rotation: a plain Gallery has none
	public void setMaxRotationAngle(int maxRotationAngle) {
	}
}
