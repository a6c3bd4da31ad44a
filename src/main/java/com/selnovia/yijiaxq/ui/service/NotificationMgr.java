/*
 * Builds and posts a system notification for each push message. get creates the instance on its
 * first call using that call's Context, and every later call reuses it. showNotice raises the id
 * and refreshes the sound, light and vibration defaults and the ticker. It then picks the screen
 * to open from the app's running state and the message type and status. Finally it posts the
 * shared Notification under that id.
 */
package com.selnovia.yijiaxq.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.ui.Loading;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.message.SysMessage;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.ui.web.Order_Web;

import org.cj.R;
import org.cj.comm.CommonUtils;

/**
 * Process-wide singleton that keeps one Notification object and posts a copy of it for each push
 * with a new id.
 */
public class NotificationMgr {

    NotificationManager mNM;

    Notification mNotification;

    /**
     * Raised before each post, so the first notification uses id 2, the next uses 3, and so on.
     */
    int foregroundNotifyID = 1;
    /**
     * Kept from the first get call. Contexts passed to later calls are ignored.
     */
    Context mContext;
    static NotificationMgr manger;

    private NotificationMgr() {
    }

    private NotificationMgr(Context context) {
        init(context);
    }

    public static NotificationMgr get(Context context) {
        if (manger == null) {
            manger = new NotificationMgr(context);
        }
        return manger;
    }

    void init(Context context) {
        mContext = context;
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification(R.drawable.ic_launcher, null, System.currentTimeMillis());
    }

    public void showNotice(Msg msg) {
        foregroundNotifyID = foregroundNotifyID + 1;

        // Auto-cancel removes the notification once it is tapped.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.defaults = Notification.DEFAULT_SOUND;
        mNotification.defaults |= Notification.DEFAULT_LIGHTS;
        mNotification.defaults |= Notification.DEFAULT_VIBRATE;

        // The ticker shows the app name, a dash and the message title, with the title read as
        // HTML.
        mNotification.tickerText = Html.fromHtml(mContext.getResources().getString(com.dorrotia.www.yijiaxiaoqu.R.string.app_name) + "-" + msg.getTitle());
        mNotification.when = System.currentTimeMillis();

        Intent intent = null;
        // When the app is not in the foreground, a tap opens Main if the package is running and
        // Loading otherwise, with the Msg attached. Type and status are not consulted in this
        // branch.
        if (!CommonUtils.isRunningForeground(mContext)) {//判断是否在后台运行
            intent = new Intent(mContext, CommonUtils.isAppRuning(mContext, "com.dorrotia.www.yijiaxiaoqu") ? Main.class : Loading.class);
            intent.putExtra(Msg.class.getSimpleName(), msg);
        } else if (msg.getType() == 3) {
            Order order = new Order();
            order.setId(msg.getId());
            order.setStatus(msg.getStatus());
            switch (msg.getStatus()) {
                case 1:
                    intent = new Intent(mContext, Order_Web.class).putExtra(Order.class.getSimpleName(), order);
                    break;
                case 2:
                    intent = new Intent(mContext, Order_Web.class).putExtra(Order.class.getSimpleName(), order);
                    break;
                case 5:
                    intent = new Intent(mContext, Order_Web.class).putExtra(Order.class.getSimpleName(), order);
                    break;
                case 6:
                    intent = new Intent(mContext, Order_Web.class).putExtra(Order.class.getSimpleName(), order);
                    break;

                default:
                    intent = new Intent();
                    break;
            }
        } else if (msg.getType() == 1) {
            intent = new Intent(mContext, SysMessage.class);
        } else if (msg.getType() == 2) {
            intent = new Intent(mContext, CommonWeb.class).putExtra(
                    "TITLE", mContext.getResources().getString(com.dorrotia.www.yijiaxiaoqu.R.string.msg_detail)).putExtra("URL", "yh_msg_open_content.html?msg_id=" + msg.getId() + "&");
        }
        // The notification's id is the request code, so each notification keeps its own
        // PendingIntent and opens its own message.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, foregroundNotifyID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = pendingIntent;
        mNotification.setLatestEventInfo(mContext, Html.fromHtml(mContext.getResources().getString(com.dorrotia.www.yijiaxiaoqu.R.string.app_name)),
                Html.fromHtml(msg.getTitle()), pendingIntent);
        // A copy is posted, so the next push does not change this notification's intent.
        mNM.notify(null, foregroundNotifyID, mNotification.clone());
    }
}
