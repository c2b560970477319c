// Stand-in for the cross-promotion SDK: the promotion service is not rebuilt. Its requests fill only
// while the device has a connected network, and what it shows is a plain AlertDialog.
package com.jcyggame.crosspromotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ZYCrossPromotion {

	private static Context context;
	private static boolean popWindowDataLoaded;
	private static boolean exitDataLoaded;
	private static AlertDialog shown;

	public static void setCurrentContext(Context currentContext) {
		context = currentContext;
		shown = null;
	}

	public static void init() {
		// Nothing to set up: the stand-in has no service to reach.
	}

	public static void requestExitCP() {
		exitDataLoaded = isOnline();
	}

	public static void requestNewPopWindow() {
		popWindowDataLoaded = isOnline();
	}

	public static boolean isPopWindowDataLoaded() {
		return popWindowDataLoaded;
	}

	public static void showPopWindow() {
		show(new AlertDialog.Builder(context).setTitle("More games"));
	}

	public static void showFullCp() {
		show(new AlertDialog.Builder(context).setTitle("Featured game"));
	}

	public static void showExitCP() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Exit?");
		if (exitDataLoaded) {
			builder.setMessage("More games are waiting for you.");
		}
		show(builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity) context).finish();
			}
		}));
	}

	/** Closes the cross-promotion dialog that is showing and returns true; false when none is. */
	public static boolean onBackPressed() {
		if (shown != null && shown.isShowing()) {
			shown.dismiss();
			return true;
		}
		return false;
	}

	private static void show(AlertDialog.Builder builder) {
		shown = builder.setNegativeButton("Close", null).show();
	}

	private static boolean isOnline() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
