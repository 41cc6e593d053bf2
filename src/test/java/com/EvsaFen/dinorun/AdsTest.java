/*
 * Drives GameActivity's banner, interstitial and rewarded ad methods under Robolectric and checks
 * the fields and state getters they leave behind. Every load and show here finishes before the
 * call returns, so each result can be asserted on the next line. Loads succeed while a connected
 * active network exists, and goOffline removes that network to reach the failure paths.
 */
package com.EvsaFen.dinorun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import q1.a_2;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private GameActivity activity;

	@Before
	public void launch() {
		// setup() runs the whole launch through resume, so onCreate has run before any ad call.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private void goOffline() {
		// With no active network, MobileAds.loadError returns a network error, so every later load
		// fails at once.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	@Test
	public void bannerShowsAnAdAndHidesAndShows() {
		activity.admobBanner_hide();
		activity.admobBanner_show();
		// Hide and show before init must do nothing and leave no banner behind.
		assertNull(activity.mAdView);

		activity.admobBanner_init();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view's first child is the activity's root layout, and the banner is placed
		// first inside it.
		assertSame(((ViewGroup) content.getChildAt(0)).getChildAt(0), activity.mAdView);
		// The text appears only on a successful load, so init both placed the banner and loaded
		// it.
		assertEquals("Ad", activity.mAdView.getText().toString());

		activity.admobBanner_hide();
		assertEquals(View.GONE, activity.mAdView.getVisibility());
		activity.admobBanner_show();
		assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
	}

	@Test
	public void interstitialLoadsOnceAndIsFetchedAfreshAfterItIsClosed() {
		activity.admobInterstitial_load();
		a_2 first = activity.mInterstitialAd;
		assertNotNull(first);
		activity.admobInterstitial_load();
		assertSame(first, activity.mInterstitialAd);

		activity.admobInterstitial_show();
		// Showing runs the dismiss callback at once, and that clears the field so the next load
		// fetches a new ad.
		assertNull(activity.mInterstitialAd);
		activity.admobInterstitial_load();
		assertNotNull(activity.mInterstitialAd);
		assertNotSame(first, activity.mInterstitialAd);
	}

	@Test
	public void interstitialShowWithNoneLoadedAndOfflineLoadLeaveNoAd() {
		activity.admobInterstitial_show();
		assertNull(activity.mInterstitialAd);

		goOffline();
		activity.admobInterstitial_load();
		assertNull(activity.mInterstitialAd);
	}

	@Test
	public void rewardedAdIsWatchedAndEarnsItsReward() {
		activity.admobRewardedAd_load();
		assertEquals(101, activity.admobRewardedAd_getLoadState());

		activity.admobRewardedAd_show();
		assertEquals(202, activity.admobRewardedAd_getShowState());
		assertTrue(activity.admobRewardedAd_isEarnedReward());

		activity.admobRewardedAd_load();
		// A fresh load resets the show state to 0 and clears the earned flag, while the load state
		// returns to 101.
		assertEquals(0, activity.admobRewardedAd_getShowState());
		assertFalse(activity.admobRewardedAd_isEarnedReward());
		assertEquals(101, activity.admobRewardedAd_getLoadState());
		assertNotNull(activity.rewardedAd);
	}

	@Test
	public void rewardedShowWithNoneLoadedFailsAndOfflineLoadFails() {
		activity.admobRewardedAd_show();
		assertEquals(211, activity.admobRewardedAd_getShowState());
		assertFalse(activity.admobRewardedAd_isEarnedReward());

		goOffline();
		activity.admobRewardedAd_load();
		assertEquals(102, activity.admobRewardedAd_getLoadState());
		assertNull(activity.rewardedAd);
	}
}
