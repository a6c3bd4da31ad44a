/*
 * Shows the user's orders of type MyOrder.ALL in an AutoListView that supports pull-to-refresh and
 * load-more, and lets the user act on each order. OrderListAdapter gets this fragment's handler
 * and posts Messages whose what is an Action code and whose obj is the Order. The handler stores
 * that Order in the shared field order, then opens a screen, shows a dialog, or sends an OrderOp
 * at once. Dialog choices later send OrderOp requests for the stored order, and each of their
 * onParse callbacks calls onRefresh to reload from the first page. Paging lives in start_id, which
 * onRefresh resets to 1 and onLoad advances by sum. Every request casts getActivity() to MyOrder,
 * so the host must be that activity.
 */
package com.selnovia.yijiaxq.ui.me.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.selnovia.yijiaxq.ui.me.order.MyOrder;
import com.selnovia.yijiaxq.ui.me.order.OrderComment;
import com.selnovia.yijiaxq.ui.me.order.OrderPay;
import com.selnovia.yijiaxq.ui.web.Order_Web;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class All extends Fragment implements View.OnClickListener ,AdapterView.OnItemClickListener,AutoListView.OnRefreshListener,AutoListView.OnLoadListener{

	AutoListView listView ;
	OrderListAdapter adapter ;
	/**
	 * Orders the adapter shows. After a successful refresh this field refers to the list the
	 * response returned, and onLoad appends later pages to that list.
	 */
	List<Order> list = new ArrayList<Order>() ; 
	/**
	 * The order that a pending dialog acts on. The handler overwrites it on every message, so a
	 * dialog acts on whichever order posted last. It is an empty Order until the first message
	 * arrives.
	 */
	Order order = new Order() ; 
	LinearLayout emptyLayout,loading_layout ;
	Dialog delDialog ,revDialog  ;
	CancleReasonAdapter mAdapter ;
	/**
	 * Filled from R.array.cancle_reason in array order, so row i of the reason dialog sends
	 * listReasons.get(i).
	 */
	List<String> listReasons = new ArrayList<String>() ;
	ListView mListViewCancle ;
	View mCancleView ;
	Dialog mCancleDialog ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery attaches the returned view itself,
		// and returning a view that already has a parent fails.
		return inflater.inflate(R.layout.fragment_order_list, container , false) ;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (AutoListView) view.findViewById(R.id.listView); 
		// The handler is passed in so that the buttons on each row can post action messages back
		// to this fragment.
		adapter = new OrderListAdapter(getActivity(), list ,handler) ; 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this) ;
		listView.setOnLoadListener(this) ;

		emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout) ;
		loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout) ;
		
		// Clearing first stops the reasons from doubling if the view is created again for the same
		// fragment instance.
		listReasons.clear() ;
		String reasons[] = getActivity().getResources().getStringArray(R.array.cancle_reason) ;
		for (int i = 0;i < reasons.length;i++) {
			listReasons.add(reasons[i]) ;
		}
		mCancleView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_cancle_reason, null) ;
		mListViewCancle = (ListView) mCancleView.findViewById(R.id.types) ;
		mAdapter = new CancleReasonAdapter(getActivity(), listReasons) ;
		mListViewCancle.setAdapter(mAdapter) ;
		mCancleDialog = new Dialog(getActivity(), R.style.dialog) ;
		mCancleDialog.setContentView(mCancleView) ;
		mListViewCancle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Marks the chosen row and redraws the list before the dialog closes.
				mAdapter.setIndex(position) ;
				mAdapter.notifyDataSetChanged() ;
				// Op code 1 is then sent for the stored order together with the chosen reason
				// text. For example, tapping row 2 sends listReasons.get(2).
				mCancleDialog.dismiss() ;
				((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(), 1,listReasons.get(position)), ((MyOrder)getActivity()).new AsyncResponesHandler() {
					public void onParse(String response) throws Exception {
						super.onParse(response);
						DefaultResp mResp = new DefaultResp() ;
						// If parsing throws, the refresh and the toast below it are skipped.
						mResp.parseResponseData(response) ;
						onRefresh() ;
						((MyOrder)getActivity()).showToast(R.string.HINT_CANCLED) ;
					};
				}, -1) ;
			}
		}) ;
		delDialog = new Dialog(getActivity(), R.style.dialog) ;
		delDialog.setContentView(R.layout.dialog_tip_notitle); 
		((TextView)delDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_del_order)) ;
		// Each listener carries an Action code rather than a position. This lets the shared button
		// ids of the two dialogs map to four distinct actions.
		delDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.DEL_CANCLE)) ;
		delDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.DEL_SURE)) ;
		
		revDialog = new Dialog(getActivity(), R.style.dialog) ;
		revDialog.setContentView(R.layout.dialog_tip_notitle); 
		((TextView)revDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_rev_order)) ;
		revDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.REV_CANCLE)) ;
		revDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.REV_SURE)) ;
		
		// From here on, loading_layout and listView are set, which is what setUserVisibleHint
		// waits for.
		isPrepard = true ;
		
		view.findViewById(R.id.empty_layout).setVisibility(View.GONE) ;
		view.findViewById(R.id.empty_btn_layout).setOnClickListener(this) ;
		
		// The spinner shows and the list stays hidden until the refresh callback switches them.
		loading_layout.setVisibility(View.VISIBLE) ;
		
		listView.setVisibility(View.GONE) ;
		
		onRefresh() ;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// setUserVisibleHint can run before onViewCreated, while the layouts are still null, so
		// the isPrepard check avoids touching them too early.
		if (isVisibleToUser && isPrepard) {
			isControl = true ;
			loading_layout.setVisibility(View.GONE) ;
			listView.setVisibility(View.VISIBLE) ;
			
			// Reloads the first page each time the fragment becomes visible after its views exist.
			onRefresh() ;
		}
		
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	public boolean isControl = false ;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_btn_layout:
			// Finishing the host after opening Main keeps the empty order screen off the back
			// stack.
			startActivity(new Intent(getActivity() , Main.class)) ; 
			getActivity().finish();
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are one ahead of list indexes, so the row at position 1 opens list.get(0).
		// The order travels as an extra keyed by the simple class name.
		startActivity(new Intent(getActivity() , Order_Web.class).putExtra(Order.class.getSimpleName(), list.get(position - 1))) ; 
	}
	
	boolean isPrepard = false ;
	
	public class MyOnclickListener implements View.OnClickListener {
		int pos ;
		
		public MyOnclickListener(int pos) {
			this.pos = pos ;
		}

		@Override
		public void onClick(View arg0) {
			// pos is one of four Action codes. Cancel buttons only dismiss their dialog, and
			// confirm buttons also send an OrderOp for the stored order.
			switch (pos) {
			case Action.DEL_CANCLE:
				delDialog.dismiss() ;
				break;
			// Delete confirmation sends op code 2 with an empty reason.
			case Action.DEL_SURE:
				delDialog.dismiss() ;
				((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(), 2 , ""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
					public void onParse(String response) throws Exception {
						super.onParse(response);
						DefaultResp mResp = new DefaultResp() ;
						mResp.parseResponseData(response) ;
						onRefresh() ;
						((Base)getActivity()).showToast(R.string.del_order) ;
					};
				}, -1) ;
				break;
			case Action.REV_CANCLE:
				revDialog.dismiss() ;
				break;
			// Receipt confirmation sends op code 3 with an empty reason.
			case Action.REV_SURE:
				revDialog.dismiss() ;
				((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(), 3 , ""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
					public void onParse(String response) throws Exception {
						super.onParse(response);
						DefaultResp mResp = new DefaultResp() ;
						mResp.parseResponseData(response) ;
						onRefresh() ;
						((MyOrder)getActivity()).showToast(R.string.HINT_CONFITM_REV) ;
					};
				}, -1) ;
				
				break;
				
			default:
				break;
			}
		}
	}
	
	/**
	 * start_id is the first index of the page to request, and sum is the page step. A refresh asks
	 * from 1, the first load from 11, and the next from 21.
	 */
	int start_id = 1 , sum = 10 ;
	@Override
	public void onLoad() {
		// Advanced before the request, so that the request asks for the next page.
		start_id += sum ;
		((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id ,MyOrder.ALL , ""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
			@Override
			public void onParse(String response) throws Exception {
				super.onParse(response);
				MyOrderResp mResp = new MyOrderResp() ;
				mResp.parseResponseData(response) ;
				
				list.addAll(mResp.getList_()) ;
				// The empty layout depends on the total size. A trailing page with no items does
				// not show it while earlier orders remain.
				emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE) ;
				adapter.setList(list)  ;
				// Passes only this page's count, not the total size.
				listView.setResultSize(mResp.getList_().size()) ;
				listView.onLoadComplete() ;
			}

			@Override
			public void onFailure(Throwable arg0) {
				super.onFailure(arg0);
				// a failed page is asked for again by the next load
				start_id -= sum ;
				listView.onLoadComplete() ;
			}
		}, R.string.wait) ;
	}

	@Override
	public void onRefresh() {
		// Reset before the request. If the refresh fails, start_id is still 1, so the next load
		// asks from 11.
		start_id = 1 ;
		((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id , MyOrder.ALL , ""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
			public void onParse(String response) throws Exception {
				super.onParse(response);
				MyOrderResp mResp = new MyOrderResp() ;
				mResp.parseResponseData(response) ;
				
				// The old list is cleared, then the field takes the response's list, which
				// adapter.setList hands to the adapter.
				list.clear() ;
				list = mResp.getList_() ;
				
				loading_layout.setVisibility(View.GONE) ;
				emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE) ;
				adapter.setList(list)  ;
				listView.setResultSize(mResp.getList_().size()) ;
				listView.onRefreshComplete() ;
				// An empty result hides the list, so the empty layout shown above takes its place.
				listView.setVisibility(list.size()==0?View.GONE:View.VISIBLE) ;
			};
			
			@Override
			@Deprecated
			public void onFailure(Throwable arg0) {
				super.onFailure(arg0);
				// On failure the spinner is hidden and the pull ends; the list and empty layout
				// keep their current state.
				loading_layout.setVisibility(View.GONE) ;
				listView.onRefreshComplete() ;
			}
		}, -1) ;
	} 
	

	public Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Set before the switch, so even an unmatched code replaces the stored order.
			order = (Order) msg.obj ;
			switch (msg.what) {
			case Action.ORDER_PAY://付款 
				startActivity(new Intent(getActivity(),OrderPay.class).putExtra(Order.class.getSimpleName(),order));
				
				break;
			case Action.ORDER_CANCLE://关闭订单 
				// The reason dialog acts on the order stored just above.
				mCancleDialog.show() ;
				
				break;
			case Action.ORDER_DEL://关闭删除除订单
				delDialog.show() ;
				
				break;
			case Action.ORDER_REV://确认收获
				revDialog.show() ;
					
				break;

			case Action.ORDER_EVALUTE:// 评价
				startActivity(new Intent(getActivity(),OrderComment.class).putExtra(Order.class.getSimpleName(),order));
				break;
			// Sends op code 1 at once with an empty reason, without showing the reason dialog.
			case Action.ORDER_CANCLE_OVERDUE://取消
				
				((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(), 1 , ""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
					public void onParse(String response) throws Exception {
						super.onParse(response);
						DefaultResp mResp = new DefaultResp() ;
						mResp.parseResponseData(response) ;
						onRefresh() ;
						((MyOrder)getActivity()).showToast(R.string.HINT_CANCLED) ;
					};
				}, -1) ;
				break;
			}
			// Returns true for every message, including unmatched codes.
			return true;
		}
	});

}
