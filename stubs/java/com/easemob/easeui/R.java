// Stand-in for the chat UI kit's resource class: each field the app reads forwards to the app's own R.
package com.easemob.easeui;

public final class R {
	public static final class anim {
		public static final int fade_in = com.dorrotia.www.yijiaxiaoqu.R.anim.fade_in;
		public static final int fade_out = com.dorrotia.www.yijiaxiaoqu.R.anim.fade_out;
	}

	public static final class string {
		public static final int login = com.dorrotia.www.yijiaxiaoqu.R.string.login;
		public static final int set = com.dorrotia.www.yijiaxiaoqu.R.string.set;
	}
}
