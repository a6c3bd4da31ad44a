/*
 * Lists the goods of one order so each can be evaluated. initView reads the Order passed in the
 * intent extras and shows its order id; onResume then fetches that order's goods, so the list
 * reloads on every return, for example after an evaluation screen closes. A tap on an item's
 * evaluate button reaches handler, which tags the good with the order's id and opens
 * OrderEvaluate.
 */
package com.selnovia.yijiaxq.ui.me.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.trolley.OrderGoodsReq;
import com.selnovia.yijiaxq.http.resp.trolley.OrderGoodsResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.GoodsCommentAdapter;
import com.selnovia.yijiaxq.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class OrderComment extends Base{
	GoodsCommentAdapter adapter;
	MyListView listView1;
	List<Good> list = new ArrayList<Good>();
	Order order = new Order();
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.order_evalute);
		
		listView1 = (MyListView) findViewById(R.id.listView1);
		adapter = new GoodsCommentAdapter(this, list, handler);
		listView1.setAdapter(adapter);
		// Expects the extras to carry an Order under its simple class name, the key MyOrder uses
		// when opening this screen.
		order = (Order) getIntent().getExtras().get(Order.class.getSimpleName());
		((TextView) findViewById(org.cj.R.id.textView1)).setText(order.getOrder_id());
	}

	@Override
	public int setContentView() {
		return R.layout.activity_order_comment;
	}

	@Override
	public void response(_IProtocol request, String content) throws Exception {
		super.response(request, content);
		if (request instanceof OrderGoodsReq) {
			OrderGoodsResp resp = new OrderGoodsResp();
			resp.parseResponseData(content);

			// Empties the list the adapter was built with, then swaps in the parsed goods and
			// hands them to the adapter.
			list.clear();
			list = resp.getGoods();
			adapter.setList(list);
			((TextView) findViewById(R.id.textView2)).setText(getString(R.string.tx_goodnum, list.size()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so goods evaluated in OrderEvaluate show their new state on
		// return.
		LaunchProtocol(new OrderGoodsReq(order.getId()), R.string.wait);
	}
	
	
	// Evaluate button posted by the goods list adapter
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			Good item = (Good) msg.obj;
			switch (msg.what) {
			case Action.ORDER_EVALUTE:
				// Uses order.getId(), the same id sent in OrderGoodsReq, rather than the displayed
				// getOrder_id().
				item.setOrder_id(order.getId());
				startActivity(new Intent(OrderComment.this,OrderEvaluate.class).putExtra(
						Good.class.getSimpleName(), item));
				break;

			default:
				break;
			}
			return true;
		}
	});
}
