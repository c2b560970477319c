/*
 * Hosts the native game as an Android activity and offers static helpers for banner and
 * interstitial ads, cross-promotion windows, a store rating page and optional game-services
 * leaderboards. onCreate stores the activity in the static mContext and mActivity fields, then
 * builds the bottom banner, preloads the AdMob and Facebook interstitials and starts the
 * cross-promotion requests. The static helpers reach the activity through mContext, so those that
 * use it need onCreate to have run first. Helpers that touch views or ads move onto the UI thread
 * with runOnUiThread, while exitAlert posts through the class-wide Handler. Ad unit IDs are chosen
 * once and kept in preferences, and the lifecycle callbacks pause, resume and destroy the banner
 * and pass pauses and resumes to MobclickAgent.
 */
package com.QualaVex.CookingStarterRestaurant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.jcyggame.crosspromotion.LogEx;
import com.jcyggame.crosspromotion.ZYCrossPromotion;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;


public class GemsKingdom extends Cocos2dxActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	
	
	
	private static final boolean GAMECENTER = false;
	
	private static final String TEST_DEVICE_ID = "ECEF2EDA69F91662C76ACDB231E9BC59";    
	private static final boolean TEST_MODE = false; 
	
	/**
	 * Set to the running activity in onCreate; the static helpers cast it back to GemsKingdom to
	 * reach instance members and runOnUiThread.
	 */
	static Context mContext;

	private static String TAG = "GemsKingdom";
	
	/**
	 * When false, mGoogleApiClient is never built and stays null, the sign-in, sign-out and score
	 * methods do nothing, and showLeaderboard only shows an alert.
	 */
	static boolean isGoogleGamesCanUse = false;//免费版先写false成死的。

	  static {
        // Loads the native game library when the class is initialized, which happens before any
        // instance method such as onCreate runs.
        System.loadLibrary("cocos2dcpp");
        // Handler() binds to the looper of the thread that initializes the class, and exitAlert
        // posts to it; the field declared below has no initializer, so this earlier assignment in
        // static-init order is kept.
        mHandler=new Handler();
        
    }
	 private static Handler mHandler;
	
	static Activity mActivity;

	static AdView adView;
	static InterstitialAd interstitial;

	
	static AdRequest adBannerRequest = null;
	static AdRequest adFullADRequest = null;

	
	static boolean blADLoaded = false;
	
	//facebook 广告id，您的app id_您的placement id  
	private  static  String fbInterstitialID="YOUR_FB_APP_ID_YOUR_PLACEMENT_ID";
	
	
	private   static  com.facebook.ads.InterstitialAd mFbInterstitial;
	
	/**
	 * Candidate banner unit IDs; one is picked at random, but getSaveData keeps the first pick, so
	 * IDs added later never reach installs that already saved one.
	 */
	private static Vector<String>  AD_UNIT_IDList = new Vector<String>();
	static {
		AD_UNIT_IDList.add("YOUR_BANNER_AD_UNIT_ID");
	}
	
	private static Vector<String>  AD_UNIT_INTERSTITIAL_IDList = new Vector<String>();
	static {
		AD_UNIT_INTERSTITIAL_IDList.add("YOUR_INTERSTITIAL_AD_UNIT_ID");
	
	}

	/**
	 * Set once a cross-promotion pop window is shown and never cleared in this class, so
	 * showPopWindow shows at most one per process.
	 */
	private static boolean winIsPop = false;
	/**
	 * Raised when a Facebook interstitial is displayed; isLeavelAppFromAd reports it once and
	 * clears it.
	 */
	private static boolean isLeaveAppFromAd = false;
	
	private static String getOneInterstitialID()
	{
		Random rand = new Random();
		// nextInt(size) gives an index from 0 to size-1, so with the single ID listed it is always
		// 0; an empty list would make nextInt throw.
		String id = AD_UNIT_INTERSTITIAL_IDList.elementAt(rand.nextInt(AD_UNIT_INTERSTITIAL_IDList.size()));
		return getSaveData("UNIT_INTERSTITIAL", id);
	}
	private static String getOneBannerID()
	{
		Random rand = new Random();
		String id = AD_UNIT_IDList.elementAt(rand.nextInt(AD_UNIT_IDList.size()));
		return getSaveData("UNIT_ID", id);
	}
	
	// get unitID; the first one chosen is saved and reused afterwards
	private static String getSaveData(String name,String id){
		// Kept in the private MobData preferences under the given key, UNIT_ID for banners and
		// UNIT_INTERSTITIAL for interstitials.
		SharedPreferences sp = mContext.getSharedPreferences("MobData", Context.MODE_PRIVATE);
		String unitID = sp.getString(name, "");
		// The first call for a key saves the offered ID and returns it; later calls return the
		// saved one and ignore the new offer. commit writes synchronously, so the value is stored
		// before the method returns.
		if(TextUtils.isEmpty(unitID))
		{
			SharedPreferences.Editor edit= sp.edit();
			edit.putString(name, id);
			edit.commit();
			return id;
		}else
		{
			return unitID;
		}
	}
	
	// GoogleApiClient.
    private GoogleApiClient mGoogleApiClient;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Must be set before setBanner and preloadAdFull, which read mContext through getSaveData
		// and the Facebook ad constructor.
		mContext=this;
		mActivity=this;
		
		setBanner();
		//设置 loading广告
		preloadAdFull();
		//设置 屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		if (isGoogleGamesCanUse) {
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Games.API).addScope(Games.SCOPE_GAMES)
					.build();
		}
		
        LogEx.setDebug(false);
        // The context is set before init, and the exit and pop-window data are requested at
        // startup so that exitAlert and showPopWindow can later find them loaded.
        ZYCrossPromotion.setCurrentContext(this);
        ZYCrossPromotion.init();
        
        // request exit cross promotion
		ZYCrossPromotion.requestExitCP();
		
        // request pop window cross promotion.
		ZYCrossPromotion.requestNewPopWindow();
		
	}
	 public static int dip2px(Context context, float dpValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        // Adding 0.5 before the int cast rounds to the nearest pixel; 50 dp at density 1.5
	        // gives 75.5, which becomes 75, and at density 3 gives 150.5, which becomes 150.
	        return (int) (dpValue * scale + 0.5f);
	    }
	/**
	* 弹出PopWindow
	*/
	 public static void showPopWindow() {
		 // If the pop-window data has not loaded yet, nothing is shown and winIsPop stays false,
		 // so a later call can try again.
		 if(!winIsPop)
		 {
			 ((GemsKingdom) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(ZYCrossPromotion.isPopWindowDataLoaded())
						{
							winIsPop = true;
							ZYCrossPromotion.showPopWindow();
						}
					}
				});
		 }
		
	}
	
	
	
	
	// Set the Ad
	public void setBanner() {
		
		// Addmob view
		adView = new AdView(this);
		// The unit ID has to be set before loadAd is called below.
		adView.setAdUnitId(getOneBannerID());
		adView.setAdSize(AdSize.BANNER);//320*50

		//get screen height 
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		
		
		// Create ad request.
		adBannerRequest = new AdRequest.Builder().build();
		adView.loadAd(adBannerRequest);
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// A top margin of screen height minus 50 dp pins the 50 dp banner to the bottom edge; for
		// example, 1920 px at density 3 gives 1920 - 150 = 1770.
		lp.topMargin = height - dip2px(this, 50);// 距离顶部具体度距离
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		// addContentView lays the banner over the game view instead of replacing it.
		addContentView(adView, lp);//添加广告到里布局
		
		
		
	}

	
	
	public static String getStr(int strKeyID) {
		return mActivity.getResources().getString(strKeyID);
	}

	@Override
	public void onPause()
	{
	  // The banner is paused before the activity pauses and resumed after it resumes, so the ad
	  // view follows the activity's lifecycle.
	  adView.pause();
	  MobclickAgent.onPause(this);
	  super.onPause();
	}

	@Override
	public void onResume() {
	  super.onResume();
	  adView.resume();
	  MobclickAgent.onResume(this);
	}

    @Override
    public void onDestroy() {
      adView.destroy();
      super.onDestroy();
    }
    
    public static boolean isLeavelAppFromAd()
    {
    	// Read-and-clear: returns true once after a Facebook interstitial was displayed, then
    	// false until another one is displayed.
    	boolean wasLeaving = isLeaveAppFromAd;
    	isLeaveAppFromAd = false;
    	return wasLeaving;
    }
    
  @Override
  public void onConnectionFailed(ConnectionResult result) {
  }

  @Override
  public void onConnected(Bundle connectionHint) {

      Log.d(TAG, "Google Play Services is connected!");
  }
	
  /*
   * Called when the connection to the Google Play services was lost; tries to reconnect.
   */
  
  @Override
  public void onConnectionSuspended(int cause) {
      // Reconnects only when game services are enabled, because otherwise mGoogleApiClient is
      // null.
      if (isGoogleGamesCanUse)
          mGoogleApiClient.connect(); // Attempt to reconnect
  }
	
	@Override
	protected void onStop() {
	  
	  if (isGoogleGamesCanUse && mGoogleApiClient != null){
		  mGoogleApiClient.disconnect();
	  }
	  
	  super.onStop();
	  
	}
	
	// Preloads the interstitial ads in the background.
	
	public void preloadAdFull() {

		
		
		// Addmob AD
		interstitial = new InterstitialAd(this);		
		interstitial.setAdUnitId(getOneInterstitialID());

		// Create ad request.
		adFullADRequest = new AdRequest.Builder().build();
		
		// Begin loading the interstitial.
		interstitial.loadAd(adFullADRequest);
		
	    // A new Facebook interstitial replaces any earlier one. Its listener reloads after each
	    // dismissal, so showAdFull never has to reload it.
	    mFbInterstitial = new com.facebook.ads.InterstitialAd(mContext, fbInterstitialID);
	    // Set a listener to get notified on changes or when the user interact with the ad.
	    mFbInterstitial.setAdListener(new InterstitialAdListener(){       


			public void onError(Ad arg0, AdError arg1) {
				 
			}

			// 广告开始展现时回调，表明广告已经展现在当前屏幕最前端
			public void onInterstitialDisplayed(Ad arg0) {
				isLeaveAppFromAd = true;
			}
			
	        // 广告销毁时回调，命令应重新加载另一个广告
			public void onInterstitialDismissed(Ad arg0) {
				// Requests the next Facebook ad straight after dismissal, so one can be ready for
				// the next showAdFull.
				mFbInterstitial.loadAd();
			}
			
			public void onAdLoaded(Ad arg0) {
				
			}
			
			public void onAdClicked(Ad arg0) {
				
			}});
	    mFbInterstitial.loadAd();
	    
	    
	}
	
	@SuppressLint("SimpleDateFormat")
	public static boolean canDisplayCpFull()
	{
		Date nowdate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SharedPreferences p = mContext.getSharedPreferences("sinaddd", Activity.MODE_PRIVATE);
		String lastCp = p.getString("lastCpDate", "20160101");
		String today = sdf.format(nowdate);
		// Dates are written as yyyyMMdd, a fixed-width form whose string order matches date order.
		// A value below today's string means the last show was on an earlier day, a value equal to
		// today returns false, and the default makes a device that has never shown one eligible.
		return lastCp.compareTo(today) < 0;
	}

	@SuppressLint("SimpleDateFormat")
	public static void setDisplayCpToday()
	{
		SharedPreferences p = mContext.getSharedPreferences("sinaddd", Activity.MODE_PRIVATE);
		Date nowdate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Records today's date, so canDisplayCpFull returns false until the date string changes.
		p.edit().putString("lastCpDate", sdf.format(nowdate)).commit();
	}
	
	// Display an ad 
	public static boolean showAdFull() {

		
		
		((GemsKingdom) mContext).runOnUiThread(new Runnable() {

			// Runs later on the UI thread, and the AdMob interstitial is requested again at the
			// end of every run, whether or not an ad was shown.
			@Override
			public void run() {
				// When both networks have an ad ready, one is picked at random: nextInt(99999)
				// returns 0 to 99998, with 49,999 odd values choosing Facebook and 50,000 even
				// values choosing AdMob.
				if(interstitial.isLoaded() && mFbInterstitial != null && mFbInterstitial.isAdLoaded())
				{
					Random rand = new Random();
					if(rand.nextInt(99999) % 2 == 1)
					{
						mFbInterstitial.show();
					}
					else{
						interstitial.show();
					}
				}else{

					// Otherwise whichever network has an ad loaded is shown, Facebook first. With
					// neither, the cross-promotion full-screen ad is the fallback, at most once
					// per calendar day and only when its data is loaded.
					if(mFbInterstitial != null  && mFbInterstitial.isAdLoaded()){
						
						mFbInterstitial.show();
						
					}else if(interstitial.isLoaded()){

						interstitial.show();
					}
					else
					{
						if(canDisplayCpFull() && ZYCrossPromotion.isPopWindowDataLoaded())
				        {
							setDisplayCpToday();
							ZYCrossPromotion.showFullCp();
				        }
					}
					
				}
				
				// Reload interstitial.
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		
		// Returns true at once, before the UI-thread work decides whether anything is shown.
		return true;
	}

	public static void exitAD()
	{
		
	}
	
	
	public static boolean checkNetWork() {
		
		// Returns false when no activity has been created yet or there is no active network.
		if(mContext!=null){
			
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		
			if (mNetworkInfo != null) {
				
				return mNetworkInfo.isAvailable();
			}
			
		}
		
		return false;
	}
	
	// Rate APP to Market
	public static void rateApp() {

		try {
			// The market scheme opens the store page for this package. If no app can handle it,
			// ActivityNotFoundException is caught and only printed to standard output.
			String url = "market://details?id="
					+ mContext.getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mContext.startActivity(intent);
			
		 } catch (ActivityNotFoundException anfe) {
			 System.out.println("Not this APP");
		 }

	}	
	
	public static boolean isSignedInM() {

		// Needs game services enabled, because mGoogleApiClient is only built in that case.
		return ((GemsKingdom)mContext).mGoogleApiClient.isConnected();
		
	}
	/*
     * Connects to Google Play Services if not already connecting or connected.
     */
	
    public void signInGooglePlay() {
 
        // Skips connect while a connection is in progress or already made, so repeated calls do
        // not start a second attempt.
        if (isGoogleGamesCanUse && !mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {    

            mGoogleApiClient.connect();             
        }
    }
    /*
     * Disconnects from Google Play Services if connecting or connected.
     */
    
    public void signOutGooglePlay() {
  
        if (isGoogleGamesCanUse && (mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected())) {		

        	mGoogleApiClient.disconnect(); 
        }
    }
    public GoogleApiClient getCustomApiClient() {
    	
        return mGoogleApiClient;
    }
	
	
	
	public static void gameServicesSignIn() {
		
		if (isGoogleGamesCanUse){
			        			
			((GemsKingdom) mContext).runOnUiThread(new Runnable() {

				public void run() {
					
					if (! isSignedInM()) {
						
						((GemsKingdom) mContext).signInGooglePlay();
					}
				}});
		 }	
		
	}
	
	
	public static void gameServicesSignOut() {
		
		if (isGoogleGamesCanUse){
	        
			((GemsKingdom) mContext).runOnUiThread(new Runnable() {

				public void run() {		  
					
					if (isSignedInM()) {
						
						((GemsKingdom) mContext).signOutGooglePlay();
					}
				}});
		 }	
		
	}

	
	
	
	public static void submitScore(final int score) {
		
		
		if (isGoogleGamesCanUse) {

			
			((GemsKingdom) mContext).runOnUiThread(new Runnable() {

				public void run() {

					if (isSignedInM()) {

						
						// The leaderboard ID comes from a string resource; when the player is not
						// signed in, the score is not sent.
						String leaderboardID = getStr(R.string.leaderboard_top_score);
						Log.d("ANDROID_TAG", "Submit score " + score + " to " + leaderboardID);
				        Games.Leaderboards.submitScore(((GemsKingdom)mContext).getCustomApiClient(), leaderboardID, score);
						
					}
				}});
				
		}	
		
	}
	
	@SuppressWarnings("deprecation")
	public static void displayAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setMessage(message);

        // An OK button with a null listener just dismisses the dialog.
        builder.setNeutralButton(getStr(android.R.string.ok), null);

        builder.create().show();    
    }
	
	public static void showLeaderboard() {
		
		if (!isGoogleGamesCanUse) {

        	
        	((GemsKingdom) mContext).runOnUiThread(new Runnable() {

				public void run() {
					
                    displayAlert(getStr(R.string.fail_no_google_play_services));
                } });
			
            return;
        }
		
		((GemsKingdom) mContext).runOnUiThread(new Runnable() {

			public void run() {

				if (isSignedInM()) {

					
					// 10002 is passed as the request code to startActivityForResult, and this
					// class does not override onActivityResult.
					String leaderboardID = getStr(R.string.leaderboard_top_score);
			        ((GemsKingdom) mContext).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((GemsKingdom) mContext).getCustomApiClient(), leaderboardID), 10002);				
					
					
				}else{
					
					// When the player is not signed in, only sign-in is started; the caller has to
					// ask again to see the leaderboard.
					gameServicesSignIn();
					
				}
				
			}
			
			
			
			
		});
		
	}
	
   @Override
    public Cocos2dxGLSurfaceView onCreateView()
   {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
	
   public static void exitAlert()
   {
	   // The cross-promotion back handler gets the first chance, and the exit promotion is shown
	   // only when that handler returns false.
	   mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(!ZYCrossPromotion.onBackPressed())
		        {
		        	ZYCrossPromotion.showExitCP();
		        }
			}
		});
   }
   
}
