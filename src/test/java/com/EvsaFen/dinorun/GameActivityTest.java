/*
 * Launches GameActivity once and checks the ad configuration set during launch, the reported
 * device language, the state that myapitest keeps, and how a new intent is handled.
 */
package com.EvsaFen.dinorun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startsAsAndroidLaunchesIt() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = controller.get();

		// The configuration starts at -1 before launch, so a 1 here shows that launch replaced it.
		assertEquals(1, MobileAds.a().tagForChildDirectedTreatment);
		assertEquals("G", MobileAds.a().maxAdContentRating);

		assertEquals(Locale.getDefault().getLanguage(), activity.GetDeviceLanguage());
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			assertEquals("ja", activity.GetDeviceLanguage());
		} finally {
			// Restores the default so later tests in the same JVM see the original locale.
			Locale.setDefault(before);
		}

		assertEquals(-0.5, activity.myapitest(0.5), 0.0);
		// The same argument gives a different result, so myapitest keeps state between calls.
		assertEquals(-1.0, activity.myapitest(0.5), 0.0);

		Intent launch = activity.getIntent();
		controller.newIntent(new Intent(Intent.ACTION_VIEW));
		// The launch intent is kept, because the new intent does not replace it.
		assertSame(launch, activity.getIntent());
	}
}
