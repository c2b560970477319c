// Stand-in for the AdMob SDK's AdSize: the ad service is not rebuilt.
package com.google.android.gms.ads;

public final class AdSize {

	/** 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize();
}
