package com.selnovia.yijiaxq.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small helpers: sizes, dp, delivery time text, installed apps, time comparisons.
 */
public class Utility {

	/** a size in bytes as text: "1.50MB", or "512.00KB" below 1 MB */
	public static String bytes2kb(long bytes) {
		if (bytes >= 1024 * 1024) {
			// 1572864 bytes gives "1.50MB". Locale.US keeps the decimal point a dot.
			return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
		}
		return String.format(Locale.US, "%.2fKB", bytes / 1024f);
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 rounds to nearest: 3dp at density 1.5 is 4.5, which becomes 5px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** minutes as text: "45分钟", "2小时", "1小时30分钟" */
	public static String minuteTohour(int minutes) {
		// 90 gives h 1, m 30, so "1小时30分钟".
		int h = minutes / 60, m = minutes % 60;
		if (h == 0) {
			return m + "分钟";
		}
		return m == 0 ? h + "小时" : h + "小时" + m + "分钟";
	}

	/** whether an app with that package is installed */
	public static boolean isInstallApplication(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** all "HH:mm": true when t lies from start to end, both included */
	public static boolean TmCompare(String t, String start, String end) {
		try {
			long time = parse(t, "HH:mm");
			// A start later than end (across midnight) never matches. Text that fails to parse
			// gives false.
			return time >= parse(start, "HH:mm") && time <= parse(end, "HH:mm");
		} catch (ParseException e) {
			return false;
		}
	}

	/** both "yyyy-MM-dd HH:mm": true when a is not earlier than b */
	public static boolean DayTmCompare(String a, String b) {
		try {
			return parse(a, "yyyy-MM-dd HH:mm") >= parse(b, "yyyy-MM-dd HH:mm");
		} catch (ParseException e) {
			return false;
		}
	}

	/** both "yyyy-MM-dd": true when day a is not earlier than day b */
	public static boolean DayCompare(String a, String b) {
		try {
			return parse(a, "yyyy-MM-dd") >= parse(b, "yyyy-MM-dd");
		} catch (ParseException e) {
			return false;
		}
	}

	private static long parse(String text, String pattern) throws ParseException {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
	}
}
