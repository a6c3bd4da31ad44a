package org.cj.comm;

import android.app.ActivityManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates and the state of the app's tasks.
 */
public class CommonUtils {

	/** value read with fromPattern, written with toPattern; "" when value does not fit */
	public static String formateDate(String value, String fromPattern, String toPattern) {
		// Any failure gives "": a null value, a bad pattern or text that does not fit fromPattern.
		try {
			// Both formats use the default locale, so month and day names must be in its language.
			Date d = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(value);
			return new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getCurrentTime(String pattern) {
		// A new formatter on each call, so no instance is shared between threads.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}

	/** is this app's process in the foreground */
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses may return null.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				// Only a process named exactly like the package matches, not ":name" processes.
				// The first match decides.
				if (p.processName.equals(context.getPackageName())) {
					return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/** has the package a task with activities */
	@SuppressWarnings("deprecation")
	public static boolean isAppRuning(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 tasks are looked at. From API 21 on, the platform returns only the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
		if (tasks != null) {
			for (ActivityManager.RunningTaskInfo t : tasks) {
				if (t.baseActivity != null && t.baseActivity.getPackageName().equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/** is the activity of this class name on top */
	@SuppressWarnings("deprecation")
	public static boolean isActivityForeground(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is checked.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& className.equals(tasks.get(0).topActivity.getClassName());
	}
}
