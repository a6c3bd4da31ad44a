package com.selnovia.yijiaxq.config;

public interface Action {
	
	/**
	 * Codes share one int space per interface, so values repeat: DATE_GET equals SUCCESS (1), and
	 * ORDER_CANCLE_OVERDUE equals ADDRESS (20); a switch over both sets cannot tell them apart.
	 */
	public int FAILED = 0;
	public int SUCCESS = 1;
	public int RESULT = 3;
	public int VOICERESULT = 15;
	public int DATE_GET  = 1;
	public int PROVINCE = 2;  //省
	public int COUNTY = 16;   //区市
	public int COMMUNITY = 18;  //小区
	
	public int ADDRESS = 20;  //选择地址
	public int MODIFYSEX = 17;  //修改性别
	public int DEFAULT = 14;  //设置默认地址
	public int EDIT = 5; //编辑收货地址
	public int DEL = 6; //删除收货地址
	public int NORMAL = 7; //点击收货地址进入
	public int ORDER_PAY = 8;//订单支付
	public int ORDER_CANCLE = 9;//订单取消
	public int ORDER_CANCLE_OVERDUE = 20;//订单取消1
	public int ORDER_REV = 11;//订单接收
	public int ORDER_DEL = 10;//订单删除
	public int ORDER_REFUND = 12;//订单退款
	public int ORDER_EVALUTE = 13;//订单评价
	public int OK = 19;
	
	/**
	 * Dialog result codes start at 100, above the 0–22 action codes, so the two ranges do not
	 * collide.
	 */
	public static final int CANCLE_CANCLE = 100;
	public static final int CANCLE_SURE = 101;
	
	public static final int DEL_CANCLE = 102;
	public static final int DEL_SURE = 103;
	
	public static final int REV_CANCLE = 104;
	public static final int REV_SURE = 105;
	
	public interface BroadCast {
		public static final String USR_UPDATE = "com.selnovia.liumai.usr.update";
		public static final String RES_INFO_EDIT = "com.selnovia.liumai.res.info.edit";
		public static final String RES_INFO_EDIT_FINISH = "com.selnovia.liumai.res.info.edit.finish";
		public static final String ACTIVITY_FINIS = "com.selnovia.yijiaxq.activity";
		/**
		 * Computed when BroadCast is first loaded, so Config must already hold a context by then
		 * or getPackageName fails.
		 */
		public static final String PUSH_REGISTER = Config.getInstance().getPackageName() + ".push:register";
	}
	
	//推送相关
	public static final String PUSH_NOTICE_NOTICE = "com.selnovia.yijiaxq.push.notice";
	public static final String PUSH_REGISTER = "com.selnovia.yijiaxq.push.register";
	public static final String PUSH_EVENT_UPDATE = "PUSH_UPDATE";
	/**
	 * TOLOG is 170, outside both the action and dialog ranges.
	 */
	public static final int TOLOG = 170;
	public static final String ACTION_SMS = "android.provider.Telephony.SMS_RECEIVED";
	
	public static final int LOGIN = 21;//登录
	public static final int WEIXINPAY = 22;//微信支付
	
	
}
