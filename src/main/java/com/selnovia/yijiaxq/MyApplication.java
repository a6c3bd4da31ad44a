/*
 * Application subclass that, in onCreate, sets up the app's shared services in turn:
 * configuration, status codes, Universal Image Loader, the SMS resend interval, Baidu location and
 * map SDK, the vibrator, EaseUI chat and Fresco. It reads the current User and Partner from the
 * base class's key-value store, passes chat credentials to one static EMChat, and can relaunch the
 * app through an alarm.
 */
package com.selnovia.yijiaxq;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.sample.configs.ConfigConstants;
import com.selnovia.yijiaxq.bean.Partner;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.util.baiduLocal.LocationService;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cj.comm.FileUtils;
import org.cj.http._Status;
import org.cj.message.MessageVerify;

public class MyApplication extends org.cj.MyApplication {
	/**
	 * Created in onCreate, so it is null before the application has started.
	 */
	public LocationService locationService;
	public Vibrator mVibrator;
	/**
	 * One static chat helper shared by every caller; setUserName and setPassword only forward to
	 * it.
	 */
	public static EMChat hxSDKHelper = new EMChat();

	@Override
	public void onCreate() {
		super.onCreate();
		Config.getInstance().init(this);
		init();

		_Status.initStatus("des", "rc", 500, 0, 100, new int[] { 1, 2 });
		useImage();
		// 设置送短信间隔
		MessageVerify.get().init(120);
		// -----------location config ------------
		locationService = new LocationService(getApplicationContext());
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);
		SDKInitializer.initialize(getApplicationContext());

		EaseUI.getInstance().init(this);
		ConfigConstants.init(getResources());
		// ConfigConstants is given the resources first, then its pipeline config is read for
		// Fresco.
		Fresco.initialize(this,ConfigConstants.getImagePipelineConfig(this));
	}

	boolean login = false;
	Dialog dialog;
	/**
	 * Returned directly by getClasses, so callers share and can change this one list.
	 */
	List<Class> classes = new ArrayList<Class>();

	@Override
	public void useImage() {
		// Five loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3. Images go to an
		// unlimited disk cache under FileUtils.IMAGE_CACHE and to a weak memory cache. The newest
		// requests are served first (LIFO), and downloads wait 5000 ms to connect and 30000 ms to
		// read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.diskCache(new UnlimitedDiskCache(new File(FileUtils.IMAGE_CACHE)))
				.threadPoolSize(5)
				.memoryCache(new WeakMemoryCache())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(
						new BaseImageDownloader(getApplicationContext(), 5000,
								30000)).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Returns the object stored under "USR". When it is missing or is not a User, a new User is
	 * returned but not stored, so edits to it are lost unless it is passed to setUsr.
	 */
	public User getUsr() {
		Object obj = get("USR");
		return obj instanceof User ? (User) obj : new User();
	}
	public Partner getPartner() {
		Object obj = get("PARTNER");
		return obj instanceof Partner ? (Partner) obj : new Partner();
	}

	
	public void setUsr(User usr) {
		set("USR", usr);
	}
public LocationService getLocationService() {
	return locationService;
}
	public List<Class> getClasses() {
		return classes;
	}

	/**
	 * Logged in means the stored user's password is non-empty.
	 */
	public boolean isLogin() {
		return getUsr() != null && !getUsr().getPwd().equals("");
	}

	public void login() {
	}

	public static String currentUserNick = "";

	public void setUserName(String username) {
		hxSDKHelper.setUserName(username);
	}



	@Override
	public void restart(Context context) {
		// Builds the launch intent of the given context's package and schedules it with an RTC
		// alarm at the current time so it fires at once, then calls finish().
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		PendingIntent restartIntent = PendingIntent.getActivity(context, 0,
				intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
		finish();
	}

	public void setPassword(String pwd) {
		 hxSDKHelper.setPassword(pwd);

	}

	public void logout(final EMCallBack emCallBack) {

		EMChatManager.getInstance().logout();
	}
}
