// Stand-in for the cross-promotion SDK's log switch: the stand-in logs nothing, so there is nothing to switch.
package com.jcyggame.crosspromotion;

public class LogEx {

	public static void setDebug(boolean debug) {
	}
}
