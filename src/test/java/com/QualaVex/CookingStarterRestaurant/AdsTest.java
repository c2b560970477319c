/*
 * Drives GemsKingdom's static ad entry points on a Robolectric activity and reads the results from
 * log lines, shown dialogs and shared preferences. The expected fallback order is AdMob
 * interstitial, then Facebook, then the once-a-day cross promotion.
 */
package com.QualaVex.CookingStarterRestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Interstitials, cross promotion, exit and the lifecycle, through the ad and analytics stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Going offline must happen before setup, since ads are preloaded during creation; the early
	 * isLeavelAppFromAd call clears any flag left by an earlier test.
	 */
	private static GemsKingdom launch(boolean online) {
		ActivityController<GemsKingdom> controller = Robolectric.buildActivity(GemsKingdom.class);
		if (!online) {
			goOffline(controller.get());
		}
		GemsKingdom.isLeavelAppFromAd();
		return controller.setup().get();
	}

	private static void goOffline(Context context) {
		// With no active network, interstitial loads fail and cross-promotion requests report
		// nothing loaded.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static long adMobInterstitialsShown() {
		// Banner messages end in load, resume, pause or destroy, so only interstitial shows match
		// the " shown" suffix.
		return ShadowLog.getLogsForTag("AdMob").stream().filter(log -> log.msg.endsWith(" shown")).count();
	}

	@Test
	public void showAdFullWithBothLoadedShowsOneAndReloadsAdMob() {
		launch(true);
		GemsKingdom.showAdFull();
		// Exactly one interstitial must appear: either an AdMob show is logged or the Facebook one
		// set the flag, never both.
		assertTrue(adMobInterstitialsShown() == 1 ^ GemsKingdom.isLeavelAppFromAd());
		assertTrue(GemsKingdom.interstitial.isLoaded());
	}

	@Test
	public void showAdFullFallsBackToFacebookThenToTheCrossPromotionOnceADay() {
		GemsKingdom activity = launch(true);
		// Using up the preloaded AdMob ad and then cutting the network leaves only the Facebook ad
		// loaded, so the count stays at 1.
		GemsKingdom.interstitial.show();
		goOffline(activity);
		GemsKingdom.showAdFull();
		assertEquals(1, adMobInterstitialsShown());
		assertTrue(GemsKingdom.isLeavelAppFromAd());
		// Reading the flag resets it, so the second read is false.
		assertFalse(GemsKingdom.isLeavelAppFromAd());

		assertNull(ShadowDialog.getLatestDialog());
		// With neither interstitial loaded, the cross promotion shows and today's date is stored
		// as yyyyMMdd under lastCpDate; a second call that day shows no new dialog, while an
		// earlier stored date allows it again.
		GemsKingdom.showAdFull();
		Dialog crossPromotion = ShadowDialog.getLatestDialog();
		assertTrue(crossPromotion.isShowing());
		SharedPreferences sinaddd = activity.getSharedPreferences("sinaddd", Context.MODE_PRIVATE);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), sinaddd.getString("lastCpDate", null));
		crossPromotion.dismiss();
		GemsKingdom.showAdFull();
		assertSame(crossPromotion, ShadowDialog.getLatestDialog());
		sinaddd.edit().putString("lastCpDate", "20200101").commit();
		assertTrue(GemsKingdom.canDisplayCpFull());
	}

	@Test
	public void showAdFullAfterAnOfflineLaunchShowsNothing() {
		launch(false);
		GemsKingdom.showAdFull();
		assertEquals(0, adMobInterstitialsShown());
		assertFalse(GemsKingdom.isLeavelAppFromAd());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void showPopWindowOnlyOnceItsDataLoadedAndOnceAProcess() {
		// The active network is saved before the offline launch so the second launch can be
		// online.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		launch(false);
		GemsKingdom.showPopWindow();
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		launch(true);
		// The online launch loaded the pop-window data; after dismissal, a further call shows no
		// new dialog.
		GemsKingdom.showPopWindow();
		Dialog popWindow = ShadowDialog.getLatestDialog();
		assertTrue(popWindow.isShowing());
		popWindow.dismiss();
		GemsKingdom.showPopWindow();
		assertSame(popWindow, ShadowDialog.getLatestDialog());
	}

	@Test
	public void exitAlertClosesAShowingCrossPromotionElseShowsTheExitDialog() {
		GemsKingdom activity = launch(true);
		GemsKingdom.exitAlert();
		// Each exitAlert call is followed by idling the main looper before the dialogs are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// While the exit dialog shows, a second call closes it instead of opening another.
		GemsKingdom.exitAlert();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertSame(exit, ShadowDialog.getLatestDialog());

		GemsKingdom.exitAlert();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheBannerAndTheAnalyticsAgent() {
		Robolectric.buildActivity(GemsKingdom.class).setup().pause().stop().destroy();
		// Index 0 of the AdMob log is the banner load made during creation, so lifecycle messages
		// start at index 1.
		assertEquals("banner resume", ShadowLog.getLogsForTag("AdMob").get(1).msg);
		assertEquals("banner pause", ShadowLog.getLogsForTag("AdMob").get(2).msg);
		assertEquals("banner destroy", ShadowLog.getLogsForTag("AdMob").get(3).msg);
		assertEquals("resume GemsKingdom", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
		assertEquals("pause GemsKingdom", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
	}
}
