package com.selnovia.yijiaxq.ui.qrcode.utils;

/**
 * 网络状态改变，观察者
 */
public class NetChangeObserver {

	/**
	 * 网络断开
	 */
	public void onNetDisConnect() {

	}

	/**
	 * 网络状态改变
	 *
	 * @param type
	 */
	public void onNetConnected(NetUtils.NetType type) {

	}

}
