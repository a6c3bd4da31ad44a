/*
 * Holds the app's settings, filled in by init. readConfig parses the config XML resource into the
 * server URL, channel and c_s. The screen size, a device description, the version name and a
 * device id are then read from the system. String fields start empty and ints start at zero, so a
 * failed step leaves those defaults instead of null. Other code reads the shared instance through
 * the static config field, which nothing in this class assigns.
 */
package org.cj.config;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.cj.MyApplication;
import org.cj.R;
import org.xmlpull.v1.XmlPullParser;

/**
 * The app's settings: server URL, channel and c_s from res/xml/config.xml; session, screen size,
 * IMEI, UA and version from the device.
 */
public class _Config {
	public static _Config config;

	private Context context;
	private String server_Url = "";
	private String channel = "";
	private int c_S;
	private String session = "";
	private String IMEI = "";
	private String UA = "";
	private String C_V = "";
	private int SCREEN_WIDTH;
	private int SCREEN_HIGHT;

	public void init(Context ctx) {
		context = ctx;
		// readConfig reads resources through context, so context must be set before this call.
		readConfig();
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HIGHT = dm.heightPixels;
		UA = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
		try {
			C_V = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			MyApplication.get().getLogUtil().w(e);
		}
		// versionName can be null, and after an exception C_V keeps its earlier value; either way
		// getC_V never returns null.
		if (C_V == null) {
			C_V = "";
		}
		IMEI = readImei(ctx);
	}

	/** <config><server_url/><channel/><c_s/></config> */
	private void readConfig() {
		XmlResourceParser parser = context.getResources().getXml(R.xml.config);
		try {
			String tag = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (type == XmlPullParser.END_TAG) {
					// Clearing tag at each end tag keeps text between elements, such as whitespace
					// after </channel>, from being assigned to the element before it.
					tag = null;
				} else if (type == XmlPullParser.TEXT && tag != null) {
					String text = parser.getText().trim();
					if ("server_url".equals(tag)) {
						server_Url = text;
					} else if ("channel".equals(tag)) {
						channel = text;
					} else if ("c_s".equals(tag)) {
						// A non-numeric c_s throws NumberFormatException, which ends the whole
						// parse. Fields that come later in the file keep their defaults.
						c_S = Integer.parseInt(text);
					}
				}
			}
		} catch (Exception e) {
			MyApplication.get().getLogUtil().w(e);
		} finally {
			parser.close();
		}
	}

	@SuppressWarnings("deprecation")
	private static String readImei(Context ctx) {
		String id = null;
		try {
			id = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// not readable from API 29 on
		}
		// A missing, empty or unreadable telephony id falls back to the ANDROID_ID secure setting.
		// If that is null too, the result is "".
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public Context getContext() {
		return context;
	}

	public String getServer_Url() {
		return server_Url;
	}

	public String getChannel() {
		return channel;
	}

	public int getC_S() {
		return c_S;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		// null is stored as "", so getSession never returns null.
		this.session = session == null ? "" : session;
	}

	public String getIMEI() {
		return IMEI;
	}

	public String getUA() {
		return UA;
	}

	public String getC_V() {
		return C_V;
	}

	public int getSCREEN_WIDTH() {
		return SCREEN_WIDTH;
	}

	public int getSCREEN_HIGHT() {
		return SCREEN_HIGHT;
	}
}
