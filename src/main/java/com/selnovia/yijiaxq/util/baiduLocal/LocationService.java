package com.selnovia.yijiaxq.util.baiduLocal;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * 定位服务，包着定位 SDK 的 LocationClient。MyApplication.onCreate 里建好，建的时候不开始定位。
 */
public class LocationService {
	private LocationClient client;

	public LocationService(Context locationContext) {
		// Only creates the client; no options are set and location is not started.
		client = new LocationClient(locationContext);
	}
}
