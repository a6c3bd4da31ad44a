/*
 * Lists notices of message type 2, fetched page by page with NoticeMsgReq, and marks those already
 * read. onRefresh and onLoad set isUpdate and start_id and send the request through
 * LaunchProtocol. response then replaces the list on a refresh or appends to it on a load, reloads
 * the type-2 messages stored through MsgUtil and flags the matches. Tapping a notice stores it as
 * read and opens its detail page in CommonWeb.
 */
package com.selnovia.yijiaxq.ui.home.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.data.MsgUtil;
import com.selnovia.yijiaxq.http.req.usr.NoticeMsgReq;
import com.selnovia.yijiaxq.http.resp.usr.NoticeMsgResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.YjMsgAdapter;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class YijiaMessage extends Base implements AdapterView.OnItemClickListener,
		AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

	YjMsgAdapter adapter;
	AutoListView listView;
	List<Msg> list = new ArrayList<Msg>();// 网络消息集合
	List<Msg> loclist = new ArrayList<Msg>();// 本地消息集合
	int i = 0;
	/**
	 * A refresh sets it back to 1, and each load adds sum (10), giving 11, 21 and so on.
	 */
	int start_id = 1;// 记录当前查询结果集到第几条
	int sum = 10;// 记录当前查询每页显示条数
	/**
	 * true after onRefresh and false after onLoad; response uses it to clear the list or append to
	 * it.
	 */
	boolean isUpdate = true;

	/********************************** 初始化动作 **********************************/

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.tx_yj);

		listView = (AutoListView) findViewById(R.id.listView);
		adapter = new YjMsgAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		onRefresh();
	}

	@Override
	public int setContentView() {
		return R.layout.activity_home_message;
	}

	/********************************* APITask请求响应 ********************************/

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the detail page re-flags the notice that was just opened, without a
		// network request.
		refreshLoc();
		matchMsgList();
	}

	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof NoticeMsgReq) {
			NoticeMsgResp resp = new NoticeMsgResp();
			resp.parseResponseData(data);
			if (isUpdate) {
				list.clear();
				listView.onRefreshComplete();
			} else {
				listView.onLoadComplete();
			}
			list.addAll(resp.getMsgs());
			listView.setResultSize(resp.getMsgs().size());
			refreshLoc();
			matchMsgList();
		}
	}

	/********************************* 以下为该类API（交互事件处理） ********************************/
	/**
	 * 核对网络消息并通知UI更新
	 */
	public void matchMsgList() {
		// Every network message whose id matches a stored one gets flag "1"; flags are never
		// cleared here.
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < loclist.size(); j++) {
				if (list.get(i).getId().equals(loclist.get(j).getId())) {
					list.get(i).setFlag("1");
				}
			}
		}
		adapter.setList(list);
		findViewById(R.id.empty_layout).setVisibility(
				list.size() == 0 ? View.VISIBLE : View.GONE);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// position runs one past the list index, so position - 1 picks the tapped Msg. It is
		// stored with type 2 before the page opens, so the next refreshLoc counts it as read.
		Msg msg = list.get(position - 1);
		msg.setType(2);
		MsgUtil.insert(msg);
		// The detail page is the relative path yh_msg_open_content.html with the message id as
		// msg_id; CommonWeb receives it as URL along with the msg_detail title.
		startActivity(new Intent(YijiaMessage.this, CommonWeb.class)
				.putExtra("TITLE", getResources().getString(R.string.msg_detail))
				.putExtra("URL",
						"yh_msg_open_content.html?msg_id="
								+ list.get(position - 1).getId() + "&"));
	}

	/**
	 * 更新本地消息集合
	 */
	public void refreshLoc() {
		// loclist is replaced by the stored type-2 messages that MsgUtil.query returns.
		loclist.clear();
		loclist = MsgUtil.query("2");
	}

	@Override
	public void onLoad() {
		isUpdate = false;
		start_id += sum;
		// Asks for the next page of type-2 notices, starting at the start_id just advanced.
		LaunchProtocol(new NoticeMsgReq(2, start_id), -1);
	}

	@Override
	public void onRefresh() {
		isUpdate = true;
		start_id = 1;
		LaunchProtocol(new NoticeMsgReq(2, start_id), -1);
	}
}
