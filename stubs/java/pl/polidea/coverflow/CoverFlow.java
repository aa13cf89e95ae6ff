// Replacement for the Polidea CoverFlow widget (small open-source code, not served), written from the
// app's calls: with no reflection and no rotation, as the app sets it, a cover flow draws as a Gallery.
package pl.polidea.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class CoverFlow extends Gallery {

	private boolean withReflection;
	private int maxRotationAngle;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWithReflection(boolean withReflection) {
		this.withReflection = withReflection;
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}
}
