// Stand-in for the Facebook Audience Network SDK's AdError: the ad service is not rebuilt.
package com.facebook.ads;

public class AdError {
}
