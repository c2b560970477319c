// Stand-in for the cross-promotion SDK's log switch: it keeps the flag.
package com.jcyggame.crosspromotion;

public class LogEx {

	static boolean debug;

	public static void setDebug(boolean debug) {
		LogEx.debug = debug;
	}
}
