/*
 * Holds the Sina Weibo app key, the redirect URL used during authorization and the permission
 * scope string for Weibo sign-in.
 */
package com.selnovia.yijiaxq.ui.alipay.weibo;

public interface Constants {
    /**
     * 新浪微博开放平台注册新浪微博应用所产生的应用对应分配了一个唯一的aPPKEY
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * 回调页面URL 新浪微博授权过程中回调URL
     */
    public static final String REDIRECT_URL = "http://www.sina.com";

    /**
     * 应用实际需求向新浪微博申请的微博授权权限集
     */
    public static final String SCOPE = "email," + "direct_messages_read," + "direct_messages_write,"
            + "friendships_groups_read," + "friendships_groups_write,"
            + "statuses_to_me_read," + "follow_app_official_microblog,"
            + "invitation_write";
}
