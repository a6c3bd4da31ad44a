/*
 * Shows the goods of the Active passed in the launching Intent. Setup wires the refreshable list
 * and at once calls onRefresh, which sends a GoodActiveReq for the Active's id. The response
 * handler parses the reply, swaps in the new list, and toggles the loading and empty views.
 * Tapping a row opens GoodDetail for that good, and destroying the screen recycles the bitmaps the
 * adapter collected.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Active;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.http.req.good.GoodActiveReq;
import com.selnovia.yijiaxq.http.resp.good.GoodActivesResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.GoodListSearchAdapter;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class ActiveGoods extends Base implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener, AdapterView.OnItemClickListener {
	Active active;
	GoodListSearchAdapter adapter;
	AutoListView listView;
	List<Good> list = new ArrayList<Good>();

	@SuppressLint("ResourceAsColor")
	public void initView(final Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		listView = (AutoListView) findViewById(R.id.listView);
		adapter = new GoodListSearchAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.OnLoad(false);
		listView.setOnItemClickListener(this);
		// The extra is keyed by the Active class's simple name, and it must be read before
		// onRefresh below, because onRefresh uses active.getId().
		active = (Active) getIntent().getExtras().get(Active.class.getSimpleName());
		setTitle(active.getName());
		((ImageView) findViewById(R.id.empty_img)).setBackgroundDrawable(getResources().getDrawable(R.drawable.y_10));
		((TextView) findViewById(R.id.empty_textView1)).setText(getString(R.string.HINT_NO_ACTIVE_GOOD));
		// The shared empty layout keeps only its image and first text here, and its second line
		// and button area are hidden.
		findViewById(R.id.empty_textView2).setVisibility(View.GONE);
		findViewById(R.id.empty_btn_layout).setVisibility(View.GONE);
		// Loads the goods as soon as the screen opens, with the same request that a
		// pull-to-refresh sends.
		this.onRefresh();
	}


	@Override
	public int setContentView() {
		return R.layout.activity_activegoods;
	}

	@Override
	public void response(_IProtocol protocol, String responseData) throws Exception {
		super.response(protocol, responseData);
		if (protocol instanceof GoodActiveReq) {
			GoodActivesResp resp = new GoodActivesResp();
			resp.parseResponseData(responseData);
			// Clearing empties the list the adapter held until now, and the field is then pointed
			// at the parsed list, so onItemClick indexes the same list the adapter shows.
			list.clear();
			list = resp.getList_();
			adapter.setList(list);
			listView.onRefreshComplete();
			this.findViewById(R.id.loading_layout).setVisibility(View.GONE);
			// The empty layout appears only when the reply holds no goods.
			this.findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Nothing is fetched beyond the single refresh result, so this callback does no work.
	 */
	@Override
	public void onLoad() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap the adapter gathered is freed unless it has already been recycled.
		for (Bitmap bitmap : adapter.getBitMaps()) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	@Override
	public void onRefresh() {
		LaunchProtocol(new GoodActiveReq(getUsr(), active.getId()), -1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list view's header occupies position 0
		startActivity(new Intent(this, GoodDetail.class).putExtra(Good.class.getSimpleName(), list.get(position - 1)));
	}
}
