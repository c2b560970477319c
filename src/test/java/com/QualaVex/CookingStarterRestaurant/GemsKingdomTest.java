/*
 * Checks what GemsKingdom sets up when its activity is created on Robolectric's default connected
 * network, plus its static helpers for the network check, rating and the leaderboard. Each test
 * starts from an activity that launch has run through setup.
 */
package com.QualaVex.CookingStarterRestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.jcyggame.crosspromotion.ZYCrossPromotion;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Start, ad unit ids, network check, rating and the leaderboard as shipped (Google Play Games off). */
@RunWith(RobolectricTestRunner.class)
public class GemsKingdomTest {

	private static GemsKingdom launch() {
		return Robolectric.buildActivity(GemsKingdom.class).setup().get();
	}

	@Test
	public void launchShowsEngineViewWithBannerAtBottomKeepsScreenOnAndPreloads() {
		GemsKingdom activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Content child 0 is the engine's FrameLayout holding the GL view; child 1 is the AdMob
		// banner added beside it.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		AdView banner = (AdView) content.getChildAt(1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		// The banner is placed by TOP gravity plus a top margin of 420 (470 minus the 50 dp banner
		// height), not by bottom gravity.
		assertEquals(470 - 50, params.topMargin);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Both preloads succeed because the default network is connected.
		assertTrue(GemsKingdom.interstitial.isLoaded());
		assertTrue(ZYCrossPromotion.isPopWindowDataLoaded());
	}

	@Test
	public void firstChosenAdUnitIdsAreStoredAndAStoredIdWins() {
		SharedPreferences mobData = RuntimeEnvironment.getApplication().getSharedPreferences("MobData", Context.MODE_PRIVATE);
		// A UNIT_ID stored before launch is used for the banner and kept, while the absent
		// interstitial id gets its default written back.
		mobData.edit().putString("UNIT_ID", "stored-banner").commit();
		launch();
		assertEquals("banner stored-banner load", ShadowLog.getLogsForTag("AdMob").get(0).msg);
		assertEquals("stored-banner", mobData.getString("UNIT_ID", null));
		assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", mobData.getString("UNIT_INTERSTITIAL", null));
	}

	@Test
	public void checkNetWorkFollowsTheActiveNetwork() {
		GemsKingdom activity = launch();
		assertTrue(GemsKingdom.checkNetWork());
		// Clearing the active network info makes checkNetWork false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(GemsKingdom.checkNetWork());
	}

	@Test
	public void rateAppOpensTheMarketPageAndSurvivesNoStore() {
		GemsKingdom activity = launch();
		GemsKingdom.rateApp();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.QualaVex.CookingStarterRestaurant", intent.getDataString());
		// With checkActivities on, starting an activity that nothing resolves throws
		// ActivityNotFoundException, so the second rateApp call passes only if that failure is
		// handled.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		GemsKingdom.rateApp();
	}

	@Test
	public void showLeaderboardWithoutGoogleGamesShowsTheFailureAlert() {
		GemsKingdom activity = launch();
		// isGoogleGamesCanUse is false by default, so the leaderboard request shows the failure
		// alert with a neutral OK button.
		GemsKingdom.showLeaderboard();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.fail_no_google_play_services), shadowOf(alert).getMessage());
		assertEquals("OK", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
	}
}
