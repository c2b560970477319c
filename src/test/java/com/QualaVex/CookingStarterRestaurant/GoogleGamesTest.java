/*
 * Runs the Google Play Games paths of GemsKingdom with the isGoogleGamesCanUse switch set before
 * each launch and reset after. Sign-in here connects at once, so isSignedInM can be checked right
 * after gameServicesSignIn.
 */
package com.QualaVex.CookingStarterRestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** Google Play Games with isGoogleGamesCanUse switched on before the launch. */
@RunWith(RobolectricTestRunner.class)
public class GoogleGamesTest {

	private ActivityController<GemsKingdom> controller;

	@Before
	public void launchWithGoogleGames() {
		// Set before setup so the launched activity sees it on; restore resets the static so later
		// tests see the default off.
		GemsKingdom.isGoogleGamesCanUse = true;
		controller = Robolectric.buildActivity(GemsKingdom.class).setup();
	}

	@After
	public void restore() {
		GemsKingdom.isGoogleGamesCanUse = false;
	}

	@Test
	public void signInConnectsAndSignOutOrStopDisconnects() {
		GemsKingdom.gameServicesSignIn();
		assertTrue(GemsKingdom.isSignedInM());
		assertEquals("Google Play Services is connected!", ShadowLog.getLogsForTag("GemsKingdom").get(0).msg);
		GemsKingdom.gameServicesSignOut();
		assertFalse(GemsKingdom.isSignedInM());
		GemsKingdom.gameServicesSignIn();
		// Stopping the activity also disconnects, as the signed-out check after pause and stop
		// shows.
		controller.pause().stop();
		assertFalse(GemsKingdom.isSignedInM());
	}

	@Test
	public void submitScoreReachesTheLeaderboardOnlyWhileSignedIn() {
		String leaderboardId = controller.get().getString(R.string.leaderboard_top_score);
		GemsKingdom.submitScore(1234);
		// Before sign-in, the score never reaches the leaderboard.
		assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
		GemsKingdom.gameServicesSignIn();
		GemsKingdom.submitScore(1234);
		assertEquals("Submit score 1234 to " + leaderboardId, ShadowLog.getLogsForTag("ANDROID_TAG").get(0).msg);
		assertEquals("score 1234 submitted to " + leaderboardId, ShadowLog.getLogsForTag("Games").get(0).msg);
	}

	@Test
	public void showLeaderboardSignsInFirstThenOpensTheLeaderboard() {
		// Signed out, the first call only signs in and starts nothing; the second starts the
		// leaderboard activity with request code 10002.
		GemsKingdom.showLeaderboard();
		assertTrue(GemsKingdom.isSignedInM());
		assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
		GemsKingdom.showLeaderboard();
		IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(10002, started.requestCode);
		assertEquals(controller.get().getString(R.string.leaderboard_top_score), started.intent.getStringExtra("leaderboardId"));
	}
}
