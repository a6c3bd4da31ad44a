/*
 * Shows a paged list of orders filtered by one of four status tabs, and runs pay, cancel, delete,
 * confirm-receipt and evaluate actions on them. Tab changes, pull-to-refresh and resume all
 * restart at start_id 1 and replace the list, while loading more advances start_id by sum and
 * appends. isUpdate tells the response callbacks which of the two is in flight. Row buttons in
 * OrderListAdapter post messages to handler, which stores the tapped order in the shared order
 * field that the cancel, delete and receipt dialogs later act on. Each successful order operation
 * calls onRefresh so the list is reloaded from the first page.
 */
package com.selnovia.yijiaxq.ui.me.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.trolley.MyOrderReq;
import com.selnovia.yijiaxq.http.req.trolley.OrderOp;
import com.selnovia.yijiaxq.http.resp.trolley.MyOrderResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.adapter.CancleReasonAdapter;
import com.selnovia.yijiaxq.ui.adapter.OrderListAdapter;
import com.selnovia.yijiaxq.ui.web.Order_Web;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.BaseFragmentActivity;
import org.cj.http.protocol._IProtocol;

public class MyOrder extends Base implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

	public static final int ALL = 0;

	public static final int PAY = 1;

	public static final int REV = 2;

	public static final int EVALUTE = 3;

	/**
	 * Tab index from the "POS" extra; only used to choose which radio button to check.
	 */
	int POS;

	public RadioGroup group;

	AutoListView listView;

	OrderListAdapter adapter;

	/**
	 * Backing list handed to the adapter; cleared on refresh and appended to on load.
	 */
	List<Order> list = new ArrayList<Order>();

	/**
	 * The order last tapped in the list, set by handler before any dialog opens; the dialog
	 * buttons and the cancel reason list read its id.
	 */
	Order order = new Order();

	CancleReasonAdapter mAdapter;

	List<String> listReasons = new ArrayList<String>();

	Dialog mCancleDialog;

	Dialog delDialog;

	Dialog revDialog;

	View mCancleView;

	ListView mListViewCancle;

	/**
	 * True while a first page is requested, false while a further page loads; response and
	 * responseByException branch on it.
	 */
	boolean isUpdate = true;

	LinearLayout emptyLayout, loading_layout;

	/**
	 * Offset of the next page request; it starts at 1 and steps by sum, so with sum 10 pages begin
	 * at 1, 11, 21.
	 */
	int start_id = 1;

	int sum = 10;

	/**
	 * Status filter sent with every MyOrderReq, one of ALL, PAY, REV or EVALUTE.
	 */
	public int REFRESHTYPE = 0;

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.my_order);
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		// Registered before the check below, so checking a tab fires onCheckedChanged, which sets
		// REFRESHTYPE and requests that tab.
		group.setOnCheckedChangeListener(this);
		Intent intent = getIntent();
		if (intent.hasExtra("POS")) {
			POS = intent.getExtras().getInt("POS");
			switch (POS) {
			case ALL:
				group.check(R.id.radio0);
				break;
			case PAY:
				group.check(R.id.radio1);
				break;
			case REV:
				group.check(R.id.radio2);
				break;
			case EVALUTE:
				group.check(R.id.radio3);
				break;
			default:
				break;
			}
		}
		// Builds the list, its adapter and the three dialogs; the list stays hidden behind the
		// loading layout until a response arrives.
		initView();
	}

	int index;

	@Override
	public void response(_IProtocol request, String content) throws Exception {
		super.response(request, content);
		if (request instanceof MyOrderReq) {
			MyOrderResp resp = new MyOrderResp();
			resp.parseResponseData(content);

			// Clearing first makes a refresh after two loads go from 20 rows back to just the new
			// first page.
			if (isUpdate) {
				list.clear();
				listView.onRefreshComplete();
			} else {
				listView.onLoadComplete();
			}
			list.addAll(resp.getList_());
			adapter.setList(list);

			loading_layout.setVisibility(View.GONE);
			emptyLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

			// Passes the size of this page alone, not the running total.
			listView.setResultSize(resp.getList_().size());

			listView.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void responseByException(_IProtocol request, Throwable error) {
		super.responseByException(request, error);
		// A failed pull ends; a failed page is asked for again by the next load.
		if (request instanceof MyOrderReq) {
			if (isUpdate) {
				listView.onRefreshComplete();
			} else {
				// Rolls start_id back, e.g. from 11 to 1, so the next onLoad steps to 11 again.
				start_id -= sum;
				listView.onLoadComplete();
			}
		}
	}

	@Override
	public int setContentView() {
		return R.layout.activity_my_order;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the current tab each time the screen returns, e.g. after paying or evaluating in
		// another activity.
		refresh();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.radio0:
			REFRESHTYPE = ALL;
			onRefresh();
			break;
		case R.id.radio1:
			REFRESHTYPE = PAY;
			onRefresh();
			break;
		case R.id.radio2:
			REFRESHTYPE = REV;
			onRefresh();
			break;
		case R.id.radio3:
			REFRESHTYPE = EVALUTE;
			onRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * Same as onRefresh but shows R.string.wait while loading; called from onResume.
	 */
	public void refresh() {
		isUpdate = true;
		start_id = 1;
		LaunchProtocol(new MyOrderReq(start_id, REFRESHTYPE, ""), R.string.wait);

	}

	public void initView() {

		listView = (AutoListView) findViewById(R.id.listView);

		adapter = new OrderListAdapter(MyOrder.this, list, handler);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		loading_layout = (LinearLayout) findViewById(R.id.loading_layout);
		listReasons.clear();
		// The chosen reason's text, not its index, is sent with the cancel operation.
		String[] reasons = getResources().getStringArray(R.array.cancle_reason);
		for (int i = 0; i < reasons.length; i++) {
			listReasons.add(reasons[i]);
		}
		mCancleView = LayoutInflater.from(this).inflate(R.layout.dialog_order_cancle_reason, null);
		mListViewCancle = (ListView) mCancleView.findViewById(R.id.types);
		mAdapter = new CancleReasonAdapter(this, listReasons);
		mListViewCancle.setAdapter(mAdapter);
		mCancleDialog = new Dialog(this, R.style.dialog);
		mCancleDialog.setContentView(mCancleView);
		mListViewCancle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mAdapter.setIndex(position);
				mAdapter.notifyDataSetChanged();
				mCancleDialog.dismiss();

				// Operation code 1 cancels, with the reason text; delete uses 2 and receipt
				// confirmation 3.
				LaunchProtocol(new OrderOp(order.getId(), 1, listReasons.get(position)),
						new BaseFragmentActivity.AsyncResponesHandler() {

							@Override
							public void onParse(String result) throws Exception {
								super.onParse(result);
								DefaultResp resp = new DefaultResp();
								resp.parseResponseData(result);
								onRefresh();
								showToast(R.string.HINT_CANCLED);

							}
						}, -1);

			}
		});

		delDialog = new Dialog(this, R.style.dialog);
		delDialog.setContentView(R.layout.dialog_tip_notitle);
		((TextView) delDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_del_order));
		delDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.DEL_CANCLE));
		delDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.DEL_SURE));

		revDialog = new Dialog(this, R.style.dialog);
		revDialog.setContentView(R.layout.dialog_tip_notitle);
		((TextView) revDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_rev_order));
		revDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.REV_CANCLE));
		revDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.REV_SURE));

		findViewById(R.id.empty_layout).setVisibility(View.GONE);
		findViewById(R.id.empty_btn_layout).setOnClickListener(this);

		loading_layout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.empty_btn_layout:
			// The empty-state button leaves for Main and closes this screen.
			startActivity(new Intent(MyOrder.this, Main.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		// position is one ahead of the index in list, so row position 1 opens list.get(0); the
		// order is passed under its simple class name as key.
		startActivity(new Intent(this, Order_Web.class).putExtra(Order.class.getSimpleName(),
				list.get(position - 1)));
	}

	@Override
	public void onLoad() {
		isUpdate = false;
		// Advances to the next page, e.g. 1 to 11; response appends its rows.
		start_id += sum;
		LaunchProtocol(new MyOrderReq(start_id, REFRESHTYPE, ""), R.string.wait);
	}

	@Override
	public void onRefresh() {
		isUpdate = true;
		start_id = 1;
		LaunchProtocol(new MyOrderReq(start_id, REFRESHTYPE, ""), -1);
	}

	// Button actions posted by the order list adapter
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			// Stored before the switch so the dialogs shown below act on this order when
			// confirmed.
			order = (Order) msg.obj;

			switch (msg.what) {
			case Action.ORDER_PAY:
				startActivity(new Intent(MyOrder.this, OrderPay.class).putExtra(Order.class
						.getSimpleName(), order));
				break;
			case Action.ORDER_CANCLE:
				mCancleDialog.show();
				break;
			case Action.ORDER_DEL:
				delDialog.show();
				break;
			case Action.ORDER_REV:
				revDialog.show();
				break;
			case Action.ORDER_EVALUTE:
				startActivity(new Intent(MyOrder.this, OrderComment.class).putExtra(Order.class
						.getSimpleName(), order));
				break;
			case Action.ORDER_CANCLE_OVERDUE:
				// An overdue order is cancelled at once with code 1 and an empty reason, without
				// the reason dialog.
				LaunchProtocol(new OrderOp(order.getId(), 1, ""), new BaseFragmentActivity.AsyncResponesHandler() {

					@Override
					public void onParse(String result) throws Exception {
						super.onParse(result);
						DefaultResp resp = new DefaultResp();
						resp.parseResponseData(result);
						onRefresh();
						showToast(R.string.HINT_CANCLED);
					}
				}, -1);
				break;
			default:
				break;
			}
			return true;
		}
	});

	/**
	 * pos holds an Action code, not a list position; each dialog button gets its own instance.
	 */
	public class MyOnclickListener implements View.OnClickListener {
		int pos;

		public MyOnclickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			switch (pos) {
			case Action.DEL_CANCLE:
				delDialog.dismiss();
				break;
			case Action.DEL_SURE:
				delDialog.dismiss();
				// Operation code 2 deletes the stored order, then the list reloads.
				LaunchProtocol(new OrderOp(order.getId(), 2, ""), new BaseFragmentActivity.AsyncResponesHandler() {

					@Override
					public void onParse(String result) throws Exception {
						super.onParse(result);
						DefaultResp resp = new DefaultResp();
						resp.parseResponseData(result);
						onRefresh();
						showToast(R.string.del_order);
					}
				}, R.string.wait);
				break;
			case Action.REV_CANCLE:
				revDialog.dismiss();
				break;
			case Action.REV_SURE:
				revDialog.dismiss();
				// Operation code 3 confirms receipt of the stored order.
				LaunchProtocol(new OrderOp(order.getId(), 3, ""), new BaseFragmentActivity.AsyncResponesHandler() {

					@Override
					public void onParse(String result) throws Exception {
						super.onParse(result);
						DefaultResp resp = new DefaultResp();
						resp.parseResponseData(result);
						onRefresh();
						showToast(R.string.HINT_CONFITM_REV);
					}
				}, R.string.wait);
				break;
			default:
				break;
			}
		}
	}

}
