/*
 * Shared constants for the app: key names, price formats, payment notify addresses built from the
 * configured server address, Universal Image Loader display settings, stored-value key names,
 * operation codes and relative page names. Nested interfaces group the string keys, the operation
 * codes and the page paths.
 */
package com.selnovia.yijiaxq.config;

import android.graphics.Bitmap;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;

public interface Const {
	
	public final String XML_DES_KEY = "YOUR_XML_DES_KEY";
	public final String DES_KEY = "YOUR_DES_KEY";
	public final String MD5_KEY = "YOUR_MD5_KEY";
	public static final String SEARCH = "SEARCHKEY";
	public static final String ZFB_RETURN_URL = "http://pay.example:7070/yijia_portal/jsp/alipay/return_url.jsp";

	/**
	 * Always two decimals and at least one integer digit, so 3.456 gives "3.46" and 0.5 gives
	 * "0.50".
	 */
	public static final DecimalFormat price_df = new DecimalFormat("######0.00");
	/**
	 * No decimals: the fraction is rounded away, so 1999.6 gives "2000".
	 */
	public static final DecimalFormat wxprice_df = new DecimalFormat("######0");
	
	/**
	 * Both notify addresses are concatenated once, when Const is first initialized. The server
	 * address that Config returns at that moment stays fixed in them for the life of the process.
	 */
	public static final String WX_NOTIFY_URL = Config.getInstance().getServer_Url()
			+ "yh_user_shop_weixin_buy.do";
	public static final String ZFB_NOTIFY_URL = Config.getInstance().getServer_Url()
			+ "yh_user_shop_zfb_buy.do";
	
	/**
	 * Circular avatar with disc cache only. The default avatar drawable is shown while loading and
	 * for empty or failed URIs. RGB_565 uses half the pixel memory of ARGB_8888, and images are
	 * scaled exactly to the target view.
	 */
	public static final DisplayImageOptions round_usr_options = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.showImageOnLoading(R.drawable.personal_icon_default_avatar)
			.showImageForEmptyUri(R.drawable.personal_icon_default_avatar)
			.showImageOnFail(R.drawable.personal_icon_default_avatar)
			.displayer(new CircleBitmapDisplayer())
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	/**
	 * Same caching, pixel format and scaling as the avatar options, without the circle, with the
	 * net drawable as placeholder.
	 */
	public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.showImageOnLoading(R.drawable.net)
			.showImageForEmptyUri(R.drawable.net)
			.showImageOnFail(R.drawable.net)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	public static final DisplayImageOptions adv_options = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.showImageOnLoading(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();

	public interface Key {
		public static final String FIRST = "FIRST";
		public static final String USR = "USR";
		public static final String PARTNER = "PARTNER";
		public static final String PUSH_CID = "PUSH_CID";
	}
	
	public interface Operate {
		public static final int COLLECT = 1;
		public static final int UNCOLLECT = 2;
		public static final int DEL = 100;
	}
	
	/**
	 * Page paths relative to the server. Those ending in "?" expect the caller to append query
	 * parameters, while SYSTEM_HELP and USER_PROTOCOL are used as they are. SYSM and SYSTEM_HELP
	 * name the same page, with and without the trailing "?".
	 */
	public interface WebProtocol {
		public static final String WEB = "jsp/yijia_h5/manage_h5/";
		public static final String GOODEVALUATE = "yh_user_goods_commentlist.html?";
		public static final String HOWADD = "gg_addin.html?";
		public static final String DHDZ = "yh_points_dhjl.html?";
		public static final String SYJL = "yh_points_hqjl.html?";
		public static final String XYDZP = "yh_points_xydzp.html?";
		public static final String ORDERDETAIL = "yh_user_shop_orderinfo.html?";
		public static final String TOUSU = "gg_toushu.html?";
		public static final String SYSM = "gg_system_help.html?";
		public static final String M_DETAIL = "yh_msg_open_content.html?";
		public static final String ADV_INFO = "yh_advinfo.html?";
		
		public static final String LINK = "gg_contact.html?";
		public static final String SYSTEM_HELP = "gg_system_help.html";
		public static final String USER_PROTOCOL = "gg_user_protocol.html";
	}
}
