// Stand-in for the push SDK's constants: the broadcast it sends to the app's push receiver and
// the extras that broadcast carries.
package com.igexin.sdk;

public class PushConsts {
	/** Action of the broadcast sent to the app's push receiver. */
	public static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";
	/** Int extra telling what the broadcast carries. */
	public static final String CMD_ACTION = "action";
	/** A payload: byte[] extra "payload". */
	public static final int GET_MSG_DATA = 10001;
	/** The client id: String extra "clientid". */
	public static final int GET_CLIENTID = 10002;
}
