/*
 * Shows the user's browsing records as a paged AutoListView, with an edit mode for deleting many
 * at once. The right-2 toolbar button toggles isEdit; in edit mode, row taps toggle a Good's check
 * flag instead of opening GoodDetail. The delete button gathers checked items into checkedGoods
 * and sends RecordsDelReq with their record ids joined by commas. response treats any reply that
 * is not MyRecordsReq as a finished delete: it shows a toast and refreshes. Like the other lists,
 * onResume refreshes, and onDestroy recycles the adapter's bitmaps.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.good.MyRecordsReq;
import com.selnovia.yijiaxq.http.req.good.RecordsDelReq;
import com.selnovia.yijiaxq.http.resp.good.MyRecordsResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.adapter.MyRecordsAdapter;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class MyRecords extends Base implements View.OnClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener, AdapterView.OnItemClickListener {

	AutoListView listView;
	MyRecordsAdapter adapter;
	List<Good> list = new ArrayList<Good>();
	String search_key = "";
	int start_id = 1;
	int sum = 10;
	RelativeLayout bottom_layout;
	/**
	 * true when the pending MyRecordsReq is a refresh (replace) and false for a load-more
	 * (append).
	 */
	boolean isUpdate = true;
	/**
	 * Decides what a row tap does and whether the bottom action bar is shown.
	 */
	boolean isEdit = false;

	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.tx_zuji);
		// The right-2 image is the trigger for doRight2ButtonEvent.
		setImageRight2(R.drawable.del_bg);
		listView = (AutoListView) findViewById(R.id.listView);
		bottom_layout = (RelativeLayout) findViewById(R.id.layout_2);
		adapter = new MyRecordsAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		((TextView) findViewById(R.id.empty_textView1)).setText(getString(R.string.HINT_RECORD_NO_LIST));

		findViewById(R.id.empty_layout_1).setOnClickListener(this);

		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}

	@Override
	protected void doRight2ButtonEvent() {
		super.doRight2ButtonEvent();
		// Every item's check flag is set to the new mode, so entering edit mode selects all rows
		// and leaving it clears them all.
		isEdit = !isEdit;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setCheck(isEdit);
		}
		adapter.setEdit(isEdit);
		bottom_layout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_records;
	}

	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof MyRecordsReq) {
			MyRecordsResp resp = new MyRecordsResp();
			resp.parseResponseData(data);
			if (isUpdate) {
				list.clear();
				listView.onRefreshComplete();
			} else {
				listView.onLoadComplete();
			}
			list.addAll(resp.getList_());
			// The page count is passed on, not the total.
			listView.setResultSize(resp.getList_().size());
			adapter.setList(list);
			findViewById(R.id.loading_layout).setVisibility(View.GONE);
			findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
			// The layout holding the list is hidden when there are no records, and shown
			// otherwise.
			findViewById(R.id.layout).setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
		} else {
			DefaultResp re = new DefaultResp();
			re.parseResponseData(data);
			showToast(R.string.HINT_DEL_SUC);
			// After a delete, the list reloads from the first page, and the deleted rows drop out.
			onRefresh();
		}
	}

	@Override
	public void responseByException(_IProtocol protocol, Throwable e) {
		// When loading fails, the rows already shown stay; the empty layout shows only if the list
		// is empty.
		super.responseByException(protocol, e);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
		findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.layout).setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// 取消
			isEdit = false;
			adapter.setEdit(isEdit);
			bottom_layout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
			break;
		case R.id.button2:
			// 删除
			getCheckedList();
			if (checkedGoods.size() > 0) {
				LaunchProtocol(new RecordsDelReq(getUsr(), getCheckedParam()), R.string.wait);
			} else {
				// No request is sent when nothing is checked.
				showToast(R.string.HINT_SEL_GOOD_);
			}
			break;
		case R.id.empty_layout_1:
			startActivity(new Intent(this, Main.class));
			finish();
			break;

		}

	}

	@Override
	public void onLoad() {
		isUpdate = false;
		start_id += sum;
		// This request sends no search key; search_key is not used by this class.
		LaunchProtocol(new MyRecordsReq(getUsr(), start_id), -1);
	}

	@Override
	public void onRefresh() {
		isUpdate = true;
		start_id = 1;
		LaunchProtocol(new MyRecordsReq(getUsr(), start_id), -1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (Bitmap bitmap : adapter.getBitMaps()) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Outside edit mode, a tap opens GoodDetail for the item at position - 1; inside edit
		// mode, it flips that item's check flag and redraws.
		if (!isEdit) {
			startActivity(new Intent(this, GoodDetail.class).putExtra(Good.class.getSimpleName(), list.get(position - 1)));
		} else {
			list.get(position - 1).setCheck(!list.get(position - 1).isCheck());
			adapter.setList(list);
		}
	}

	/**
	 * The same instance is reused: each getCheckedList call clears and refills it, and callers get
	 * this shared list back.
	 */
	ArrayList<Good> checkedGoods = new ArrayList<Good>();

	public List<Good> getCheckedList() {
		checkedGoods.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCheck()) {
				checkedGoods.add(list.get(i));
			}
		}
		return checkedGoods;
	}

	/**
	 * Builds the id parameter from the checked items' record ids in list order. Example: ids "5"
	 * and "9" give "5,9", and one id "5" gives "5". With nothing checked, both returns give the
	 * empty string.
	 */
	public String getCheckedParam() {
		String goods_id = "";
		getCheckedList();
		if (checkedGoods.size() > 0) {
			for (int i = 0; i < checkedGoods.size(); i++) {
				if (i == 0) {
					goods_id = checkedGoods.get(i).getRecord_id();
				} else {
					goods_id += "," + checkedGoods.get(i).getRecord_id();
				}
			}
			return goods_id;
		}
		return goods_id;
	}

}
