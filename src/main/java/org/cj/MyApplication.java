package org.cj;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cj.comm.FileUtils;
import org.cj.comm.LogUtil;
import org.cj.comm.ObjectUtil;

/**
 * The application: a key-value store kept in SharedPreferences (as ObjectUtil text) with an
 * in-memory copy, the list of open activities, and the log.
 */
public class MyApplication extends Application {
	private static final String STORE = "org.cj.store";
	private static MyApplication instance;

	private final LogUtil logUtil = new LogUtil("cj");
	private final Map<String, Object> values = new HashMap<String, Object>();
	private final List<Activity> activities = new ArrayList<Activity>();

	public MyApplication() {
		// The platform creates the Application before any activity or service runs, so get() is
		// set by the time they call it.
		instance = this;
	}

	public static MyApplication get() {
		return instance;
	}

	public LogUtil getLogUtil() {
		return logUtil;
	}

	/** sets the app's directories: the image cache and the update package */
	public void init() {
		File dir = getExternalCacheDir();
		if (dir == null) {
			dir = getCacheDir();
		}
		File images = new File(dir, "images");
		images.mkdirs();
		FileUtils.IMAGE_CACHE = images.getAbsolutePath();
		FileUtils.APK = new File(dir, getPackageName() + ".apk").getAbsolutePath();
	}

	/** the image loader's configuration */
	public void useImage() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** the stored value, or null */
	public Object get(String key) {
		return get(key, null);
	}

	/** the stored value, or dflt when there is none */
	public synchronized Object get(String key, Object dflt) {
		// containsKey rather than a null check: a stored null counts as present and is returned
		// without reading the preferences again.
		if (values.containsKey(key)) {
			return values.get(key);
		}
		String text = getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, null);
		if (text == null) {
			return dflt;
		}
		try {
			Object value = ObjectUtil.string2Object(text);
			// A decoded value is kept in memory, so later reads skip decoding. A failed decode is
			// not kept, so it is tried again on the next read.
			values.put(key, value);
			return value;
		} catch (Exception e) {
			logUtil.w(e);
			return dflt;
		}
	}

	/** stores the value; it outlives the process */
	public synchronized void set(String key, Object value) {
		// Memory is updated before saving. If serializing fails, get() still returns the value
		// until clear() or the process ends.
		values.put(key, value);
		try {
			getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
					.putString(key, ObjectUtil.object2String(value)).commit();
		} catch (Exception e) {
			logUtil.w(e);
		}
	}

	/** drops the in-memory copy; the stored values stay */
	public synchronized void clear() {
		// After this, each key is read and decoded from the preferences again on its next get().
		values.clear();
	}

	void addActivity(Activity activity) {
		activities.add(activity);
	}

	void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** finishes every open activity and ends the process */
	public void finish() {
		// Iterates a copy, so the list may change (removeActivity) while the activities finish.
		for (Activity a : new ArrayList<Activity>(activities)) {
			a.finish();
		}
		Process.killProcess(Process.myPid());
	}

	/** starts the app again from its launcher activity */
	public void restart(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The alarm is due at the current time and is held by the system, so the launch fires
		// after this process is killed.
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC,
				System.currentTimeMillis(), pending);
		finish();
	}
}
