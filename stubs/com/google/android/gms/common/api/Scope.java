// Stand-in for Google Play services' Scope: the sign-in service is not rebuilt.
package com.google.android.gms.common.api;

public final class Scope {
}
