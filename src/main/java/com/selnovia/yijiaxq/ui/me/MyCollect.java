/*
 * Shows the user's collected goods as a paged AutoListView fed by MyCollectReq, with an empty
 * search_key. onRefresh is called from every onResume, so the list reloads from the first page on
 * first open and whenever the user comes back, for example from GoodDetail. isUpdate tells
 * response whether to replace or append. onDestroy recycles the bitmaps held by the adapter. The
 * empty layout's button opens Main and closes this screen.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.http.req.good.MyCollectReq;
import com.selnovia.yijiaxq.http.resp.good.MyCollectResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.adapter.GoodListSearchAdapter;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class MyCollect extends Base implements View.OnClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener, AdapterView.OnItemClickListener {

	AutoListView listView;
	GoodListSearchAdapter adapter;
	List<Good> list = new ArrayList<Good>();
	/**
	 * Always sent empty; nothing in this class changes it.
	 */
	String search_key = "";
	int start_id = 1;
	int sum = 10;
	/**
	 * Set by onRefresh or onLoad just before each request and read in response.
	 */
	boolean isUpdate = true;

	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.my_collect);
		listView = (AutoListView) findViewById(R.id.listView);
		adapter = new GoodListSearchAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);

		// Only empty_layout_1 is handled in onClick; its click opens Main.
		findViewById(R.id.empty_layout_1).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// No first request is made in initView; this call loads the first page, and it runs again
		// on each return to the screen.
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; bitmaps that are already recycled are skipped.
		for (Bitmap bitmap : adapter.getBitMaps()) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_collect;
	}

	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof MyCollectReq) {
			MyCollectResp resp = new MyCollectResp();
			resp.parseResponseData(data);
			if (isUpdate) {
				list.clear();
				listView.onRefreshComplete();
			} else {
				listView.onLoadComplete();
			}
			list.addAll(resp.getList_());
			listView.setResultSize(resp.getList_().size());
			// The adapter gets the same list it was built with, so this call only makes it redraw.
			adapter.setList(list);
			findViewById(R.id.loading_layout).setVisibility(View.GONE);
			findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void responseByException(_IProtocol protocol, Throwable e) {
		super.responseByException(protocol, e);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
		// On failure the current rows stay; the empty layout appears only if nothing has loaded
		// yet.
		findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.empty_layout_1:
			startActivity(new Intent(this, Main.class));
			finish();
			break;

		}

	}

	@Override
	public void onLoad() {
		isUpdate = false;
		// Example: 1 after a refresh, then 11 and 21 on later load-mores.
		start_id += sum;
		LaunchProtocol(new MyCollectReq(getUsr(), start_id, search_key), -1);
	}

	@Override
	public void onRefresh() {
		isUpdate = true;
		start_id = 1;
		LaunchProtocol(new MyCollectReq(getUsr(), start_id, search_key), -1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 maps to list index 0, so each click reads position - 1.
		startActivity(new Intent(this, GoodDetail.class).putExtra(Good.class.getSimpleName(), list.get(position - 1)));
	}

}
