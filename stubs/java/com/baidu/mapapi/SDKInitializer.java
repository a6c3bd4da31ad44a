// Stand-in for the map SDK's initialiser. The real one loads the SDK's native map libraries and
// checks the app key over the network; no screen here draws a map, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
