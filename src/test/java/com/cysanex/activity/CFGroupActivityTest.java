/*
 * Builds the group page without shop data and checks that its description names the group. It also
 * checks that back starts the main screen with FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cysanex.cf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CFGroupActivityTest {

	@Test
	public void showsTheGroupTextAndItsBackButtonReturnsToTheMainScreen() {
		CFGroupActivity activity = Robolectric.buildActivity(CFGroupActivity.class).setup().get();

		TextView description = (TextView) activity.findViewById(R.id.description);
		assertTrue(description.getText().toString().contains("Grupul Northmart"));

		activity.findViewById(R.id.back).performClick();
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(CFMainActivity.class.getName(), next.getComponent().getClassName());
		// The flag is checked with a mask, since other flags may be set alongside it.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
