package com.selnovia.yijiaxq.config;

import android.content.Context;

import org.cj.config._Config;

public class Config extends _Config {

	/**
	 * Returns the same single instance as getInstance, typed as the base class.
	 */
	public static _Config get() {
		return getInstance();
	}

	@Override
	public void init(Context ctx) {
		config = this;
		super.init(ctx);
	}

	/**
	 * Lazily creates the instance when init has not run yet; that instance has no context until
	 * init is called. Not synchronized.
	 */
	public static Config getInstance() {
		if (config == null) {
			config = new Config();
		}
		return (Config) config;
	}
	
	/**
	 * Needs init(ctx) to have run first, since getContext comes from it.
	 */
	public String getPackageName(){
		return getContext().getPackageName();
	}
}
