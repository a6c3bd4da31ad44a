/*
 * Shows a paged list of goods from IntegrlListReq in an AutoListView, with pull-to-refresh and
 * load-more. onRefresh and onLoad set isUpdate and start_id, then launch the request. response
 * reads isUpdate to decide whether to replace or append the shared list, and which completion
 * callback the list view gets. Both error callbacks hide the loading and list views and show the
 * empty layout. Tapping a row opens IntegralExplain with that Good as an extra.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.http.req.intgral.IntegrlListReq;
import com.selnovia.yijiaxq.http.resp.intgral.IntgralListResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.IntegralExChangeAdapter;
import com.selnovia.yijiaxq.ui.web.IntegralExplain;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class IntegralExchange extends Base implements AutoListView.OnRefreshListener,
		AutoListView.OnLoadListener ,AdapterView.OnItemClickListener {

	/**
	 * AutoListView.OnRefreshListener and OnLoadListener are implemented by this activity, so the
	 * list view calls back into onRefresh and onLoad.
	 */
	AutoListView listView;

	/**
	 * The adapter is given this same list object, so clearing and filling it in response changes
	 * what the adapter shows.
	 */
	List<Good> list = new ArrayList<Good>();
	IntegralExChangeAdapter adapter;
	/**
	 * Only start_id is sent with the request; it starts at 1 and grows by sum on each load-more,
	 * giving 1, 11, 21.
	 */
	int start_id =  1;
	int sum =10;
	/**
	 * Set just before each request so response knows whether the reply belongs to a refresh (true)
	 * or a load-more (false).
	 */
	boolean isUpdate = true;
	

	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.integral_exchange);
		listView =(AutoListView) findViewById(R.id.listView1);
		adapter = new IntegralExChangeAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		((ImageView) findViewById(R.id.empty_img)).setBackgroundResource(R.drawable.y_07);
		((TextView) findViewById(R.id.empty_textView1)).setText(getString(R.string.HINT_NO_ACTV));
		((TextView) findViewById(R.id.empty_textView2)).setText(getString(R.string.HINT_WAIT_ACTV));
		findViewById(R.id.empty_btn_layout).setVisibility(View.GONE);
		// The first page is requested as soon as the views are wired, so the list fills without a
		// pull gesture.
		onRefresh();
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_integral_exchange_list;
	}

	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof IntegrlListReq) {
			IntgralListResp resp = new IntgralListResp();
			resp.parseResponseData(data);
			// A refresh reply replaces the list and ends the refresh animation; a load-more reply
			// appends and ends the loading footer.
			if (isUpdate ) {
				list.clear();
				listView.onRefreshComplete();
			}else{
				listView.onLoadComplete();
			}
			list.addAll(resp.getList_());
			// This is the size of this page only, not the running total.
			listView.setResultSize(resp.getList_().size());
			findViewById(R.id.loading_layout).setVisibility(View.GONE);
			// Either the list or the empty layout is visible, never both: 0 items shows the empty
			// layout and hides the list.
			findViewById(R.id.listView1).setVisibility(list.size()==0 ? View.GONE:View.VISIBLE);
			findViewById(R.id.empty_layout).setVisibility(list.size()!=0 ? View.GONE:View.VISIBLE);
		}
	}

	@Override
	public void responseByException(Throwable e, Class cls) {
		super.responseByException(e, cls);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
		findViewById(R.id.listView1).setVisibility(View.GONE);
		findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
	}

	@Override
	public void responseByException(_IProtocol protocol, Throwable e) {
		super.responseByException(protocol, e);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
		findViewById(R.id.listView1).setVisibility(View.GONE);
		findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position is one ahead of the list index (position 1 reads list.get(0)).
		startActivity(new Intent(this, IntegralExplain.class).putExtra(Good.class.getSimpleName(), list.get(position-1)));
	}

	@Override
	public void onLoad() {
		isUpdate = false;
		// Example: after a refresh start_id is 1, so the first load-more asks for 11.
		start_id+=sum;
		LaunchProtocol(new IntegrlListReq(getUsr(), "", start_id), -1);
	}

	@Override
	public void onRefresh() {
		isUpdate = true;
		start_id =  1;
		LaunchProtocol(new IntegrlListReq(getUsr(), "", start_id), -1);
	}

}
