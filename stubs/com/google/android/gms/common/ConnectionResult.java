// Stand-in for Google Play services' ConnectionResult: the sign-in service is not rebuilt.
package com.google.android.gms.common;

public class ConnectionResult {
}
