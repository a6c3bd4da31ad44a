/*
 * Turns a JSON push payload into a Msg, posts a notification for it and broadcasts it to the app.
 * The payload must carry type, status, title, date and id. Any missing or mistyped field throws
 * JSONException, which is logged, and then nothing is posted or sent.
 */
package com.selnovia.yijiaxq.ui.service;

import android.content.Context;
import android.content.Intent;

import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.ui.Main;

import org.cj.MyApplication;
import org.cj.comm.CommonUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static void parse(String json, Context context) {
        String jSonData = "";
        try {
            JSONObject jSonBase = new JSONObject(json);
            int type = jSonBase.getInt("type");
            int status = jSonBase.getInt("status");
            Msg msg = new Msg();
            msg.setType(type);
            msg.setStatus(status);
            msg.setTitle(jSonBase.getString("title"));
            msg.setDate(jSonBase.getString("date"));
            msg.setId(jSonBase.getString("id"));
            msg.setFlag("0");
            sendMsg(context,jSonData,msg);
        } catch (JSONException e) {
            MyApplication.get().getLogUtil().w(e);
        }
    }

    static void sendMsg(Context context, String jSonData, Msg msg){
        NotificationMgr.get(context).showNotice(msg);
        // The notification is posted first either way. The broadcast action then depends on
        // whether Main is in the foreground: PUSH_EVENT_UPDATE if it is, otherwise
        // PUSH_NOTICE_NOTICE.
        if (CommonUtils.isActivityForeground(context, Main.class.getName())) {
            context.sendBroadcast(new Intent(Action.PUSH_EVENT_UPDATE).putExtra(
                    Msg.class.getName(), msg));
        } else {
            context.sendBroadcast(new Intent(Action.PUSH_NOTICE_NOTICE).putExtra(
                    Msg.class.getName(), msg));
        }
    }
}
