/*
 * Lets the user pick a community in the county passed through the intent, filtering the loaded
 * list as they type. The full list from PlotListGetReq is kept in list, and listCache holds the
 * rows the adapter shows and the one a tap returns. Each text change records startTime and makes
 * sure one background thread is waiting. Once a second has passed since the last change, that
 * thread sends a message, and the handler rebuilds listCache from list.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Community;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.base.PlotListGetReq;
import com.selnovia.yijiaxq.http.resp.base.PlotListGetResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.CommunityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class SelCommunity extends Base implements AdapterView.OnItemClickListener {

    EditText editText;
    EditText editText1;
    CommunityAdapter adapter;
    ListView listView1;
    /**
     * Full, unfiltered result. It is only read by the filter and is never cleared.
     */
    List<Community> list = new ArrayList<Community>();
    /**
     * Rows currently shown. onItemClick indexes this list, not list.
     */
    List<Community> listCache = new ArrayList<Community>();
    County county = new County();

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle(R.string.sel_loc);
        editText1 = (EditText) this.findViewById(R.id.editText1);
        listView1 = (ListView) this.findViewById(R.id.listView1);
        adapter = new CommunityAdapter(this, list);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(this);
        // The intent must carry a County extra. Its city id and id choose which communities load.
        county = (County) this.getIntent().getExtras().get(County.class.getSimpleName());
//      编辑框文字变化监听
        editText1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
                // Each keystroke moves the one-second wait forward.
                startTime = SystemClock.uptimeMillis();
                startSearchThread();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Loads the communities of the county, showing the wait message.
        LaunchProtocol(new PlotListGetReq(county.getCity_id(), county.getId()), R.string.wait);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_home_selcommuntiy;
    }

    @Override
    public void response(_IProtocol action, String actionResult)
            throws Exception {
        super.response(action, actionResult);
        if (action instanceof PlotListGetReq) {
            PlotListGetResp resp = new PlotListGetResp();
            resp.parseResponseData(actionResult);
            // Both lists get the same rows, so the full list is shown until the user types.
            list.addAll(resp.getList());
            listCache.addAll(resp.getList());
            adapter.setList(listCache);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Returns the tapped community under Action.COMMUNITY and closes the screen.
        this.setResult(Action.COMMUNITY, new Intent().putExtra(Community.class.getSimpleName(),
                listCache.get(position)));
        this.finish();
    }

    String key = "";
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // An empty box restores every row. Otherwise a row is kept when its pinyin or its name
            // contains the typed text as a case-sensitive substring.
            key = editText1.getText().toString();
            listCache.clear();
            for (Community community : list) {
                MyApplication.get().getLogUtil().d(community.getName() + "--" + key);
                if (!TextUtils.isEmpty(key)) {
                    if (community.getPinyin().contains(key) || community.getName().contains(key)) {
                        listCache.add(community);
                    }
                } else {
                    listCache.add(community);
                }
            }
            adapter.setList(listCache);

            // Returning false leaves the message to the handler's own handleMessage as well.
            return false;
        }
    });
    volatile boolean input = false;
    volatile long startTime;

    // 输入停止1秒后再过滤列表
    void startSearchThread() {
        // The input flag lets only one waiting thread exist at a time. Later keystrokes only
        // update startTime.
        if (!input) {
            input = !input;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Spins until a full second passes with no new keystroke. For example, typing
                    // at 0, 300 and 700 ms sends the message at about 1700 ms.
                    while (SystemClock.uptimeMillis() - startTime < 1000) {
                    }
                    Looper.prepare();
                    handler.sendEmptyMessage(0);
                    // Cleared after sending, so the next keystroke starts a new waiting thread.
                    input = false;
                }
            }).start();
        }
    }
}
