/*
 * Lists orders of type MyOrder.EVALUTE in an AutoListView that supports pull-to-refresh and
 * load-more. onRefresh resets start_id to 1 and replaces the list, while onLoad advances start_id
 * by sum and appends. OrderListAdapter posts Messages to handler carrying an Action code and an
 * Order. The handler stores the Order in order and reacts to the delete, evaluate and
 * overdue-cancel codes. The delete dialog's buttons and the empty-state button share this
 * fragment's onClick, which tells them apart by view id. Each successful order operation reloads
 * the first page, and every request casts the host to MyOrder.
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
import com.selnovia.yijiaxq.ui.web.Order_Web;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class WaitEvaluate extends Fragment implements View.OnClickListener ,AdapterView.OnItemClickListener,AutoListView.OnRefreshListener,AutoListView.OnLoadListener{
	
	AutoListView listView ;
	OrderListAdapter adapter ;
	List<Order> list = new ArrayList<Order>() ; 
	/**
	 * The order that the delete dialog and overdue cancel act on. The handler replaces it on every
	 * message and keeps it until the next one.
	 */
	Order order = new Order() ; 
	LinearLayout emptyLayout,loading_layout ;
	Dialog delDialog ;
	CancleReasonAdapter mAdapter ;
	List<String> listReasons = new ArrayList<String>() ;
	ListView mListViewCancle ;
	View mCancleView ;
	Dialog mCancleDialog ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
				mAdapter.setIndex(position) ;
				mAdapter.notifyDataSetChanged() ;
				mCancleDialog.dismiss() ;
				((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(), 1,listReasons.get(position)), ((MyOrder)getActivity()).new AsyncResponesHandler() {
					public void onParse(String response) throws Exception {
						super.onParse(response);
						DefaultResp mResp = new DefaultResp() ;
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
		// Both buttons go to this fragment's onClick. Here the ids button_cancle and button_sure
		// come only from this dialog, so the id alone picks the action.
		delDialog.findViewById(R.id.button_cancle).setOnClickListener(this) ;
		delDialog.findViewById(R.id.button_sure).setOnClickListener(this) ;
		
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
			loading_layout.setVisibility(View.GONE) ;
			listView.setVisibility(View.VISIBLE) ;
			
			isControl = true ;
			
			// Reloads the first page each time the fragment becomes visible after its views exist.
			onRefresh() ;
		}
		
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	public boolean isControl = false ;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_cancle:
			delDialog.dismiss() ;
			
			break;
		case R.id.button_sure:
			// Confirming sends op code 2 for the stored order with an empty reason. If parsing the
			// reply throws, the refresh and the toast are skipped.
			delDialog.dismiss() ;
			((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(), 2 ,""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
				public void onParse(String response) throws Exception {
					super.onParse(response);
					DefaultResp mResp = new DefaultResp() ;
					mResp.parseResponseData(response) ;
					onRefresh() ;
					((Base)getActivity()).showToast(R.string.del_order) ;
				};
			}, -1) ;
			
			break;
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
		startActivity(new Intent(getActivity() , Order_Web.class).putExtra(Order.class.getSimpleName(), list.get(position - 1))) ; 
	}
	
	boolean isPrepard = false ;

	@Override
	public void onLoad() {
		// Advanced before the request, so a refresh followed by one load asks from 1 and then from
		// 11.
		start_id += sum ;
		
		((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id,MyOrder.EVALUTE,""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
			@Override
			public void onParse(String response) throws Exception {
				super.onParse(response);
				MyOrderResp mResp = new MyOrderResp() ;
				mResp.parseResponseData(response) ;
				
				// The empty layout depends on the total size, and the list view is given only this
				// page's count.
				list.addAll(mResp.getList_()) ;
				emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE) ;
				adapter.setList(list)  ;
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

	/**
	 * start_id is the first index of the page to request, and sum is the page step. Field order
	 * does not matter to the methods above that use them.
	 */
	int start_id = 1 , sum = 10 ;
	@Override
	public void onRefresh() {
		// Reset before the request, so a failed refresh leaves 1 in place and the next load asks
		// from 11.
		start_id = 1 ;
		
		((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id, MyOrder.EVALUTE , ""), ((MyOrder)getActivity()).new AsyncResponesHandler() {
			public void onParse(String response) throws Exception {
				super.onParse(response);
				MyOrderResp mResp = new MyOrderResp() ;
				mResp.parseResponseData(response) ;
				
				// The old list is cleared, then the field takes the response's list, which later
				// loads append to.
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
				// The spinner is hidden and the pull ends, even though no data arrived.
				loading_layout.setVisibility(View.GONE) ;
				listView.onRefreshComplete() ;
			}
		}, -1) ;
	} 

	public Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Set before the switch, so codes this handler ignores still replace the stored order.
			order = (Order) msg.obj ;
			switch (msg.what) {
			case Action.ORDER_DEL://关闭删除除订单
				delDialog.show() ;
				
				break;

			case Action.ORDER_EVALUTE:// 评价
				startActivity(new Intent(getActivity(),OrderComment.class).putExtra(Order.class.getSimpleName(),order));
				break;
			// Sends op code 1 at once with an empty reason, then reloads the first page on
			// success.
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
