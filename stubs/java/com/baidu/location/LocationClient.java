// Stand-in for the location SDK's client. The real one runs a positioning service backed by
// native libraries; the app only builds one (through LocationService, at start-up) and never
// starts it, so this one holds nothing and locates nothing.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	public LocationClient(Context context) {
	}
}
