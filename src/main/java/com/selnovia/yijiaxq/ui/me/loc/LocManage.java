/*
 * Lists the user's delivery addresses and routes the per-row actions. LocListAdapter gets the
 * shared list and a Handler, and posts messages to it whose obj is the row's Address and whose
 * what is the action. Edit opens LocEdit. Delete asks for confirmation through a dialog.
 * Set-default sends AddressOpReq at once. Each operation reply shows a toast by op and reloads the
 * list, and onResume reloads it too, so changes made in LocAdd or LocEdit appear on return.
 */
package com.selnovia.yijiaxq.ui.me.loc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.AddressListReq;
import com.selnovia.yijiaxq.http.req.usr.AddressOpReq;
import com.selnovia.yijiaxq.http.resp.usr.AddressListResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.LocListAdapter;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class LocManage extends Base implements AutoListView.OnRefreshListener,AutoListView.OnLoadListener,View.OnClickListener{
	Address address;
	AutoListView listView;
	/**
	 * The adapter is built over this same list instance. response() clears and refills it in
	 * place, then passes it back through setList.
	 */
	List<Address> list=new ArrayList<Address>();
	LocListAdapter adapter;
	Dialog delDialog;
	/**
	 * Receives row actions from LocListAdapter. The stored address is also what the delete
	 * confirmation later sends.
	 */
	Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			address=(Address)msg.obj;
			switch (msg.what) {
			case Action.EDIT://编辑
				startActivity(new Intent(LocManage.this,LocEdit.class).putExtra(Address.class.getSimpleName(), address));
				break;
			case Action.DEL://删除
				op=2;
				delDialog.show();
				break;
			// The user's cached address is only replaced when it is in the same community as the
			// new default. The updated user is then saved under "USR".
			case 7://设为默认
				op=1;
				if(address.getCommunity_id().equals(getUsr().getAddress().getCommunity_id())) {
					User user = getUsr();
					user.setAddress(address);
					MyApplication.get().set("USR", user);
				}
				// op is kept in a field so response() can pick the matching toast when the reply
				// arrives.
				LaunchProtocol(new AddressOpReq(op, address.getId()), R.string.wait);
				break;
			default:
				break;
			}
			return false;
		}
	});
	/**
	 * 1 means set default and 2 means delete. It is read in response() to choose the toast.
	 */
	int op;
	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.add_manage);
		listView=(AutoListView) findViewById(R.id.listView);
		adapter=new LocListAdapter(this, list,handler);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.OnLoad(false);
		findViewById(R.id.layout_2).setOnClickListener(this);
		initDialog();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, which includes the first show and every return from the add or
		// edit screens.
		LaunchProtocol(new AddressListReq(), -1);
	}
	@Override
	public int setContentView() {
		return R.layout.activity_me_loc_manage;
	}
	
	@Override
	public void response(_IProtocol protocol, String rsp) throws Exception {
		super.response(protocol, rsp);
		if(protocol instanceof AddressListReq) {//收货地址列表
			AddressListResp resp=new AddressListResp();
			resp.parseResponseData(rsp);
			list.clear();
			list.addAll(resp.getList());
			adapter.setList(list);
			listView.onRefreshComplete();
			findViewById(R.id.loading_layout).setVisibility(View.GONE);
			// The empty view and the add bar swap by list size. With no addresses only the empty
			// view shows.
			findViewById(R.id.empty_layout).setVisibility(list.size()==0?View.VISIBLE:View.GONE);
			findViewById(R.id.layot_1).setVisibility(list.size()!=0?View.VISIBLE:View.GONE);
		}else if(protocol instanceof AddressOpReq){
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(rsp);
			if(op==1)showToast(R.string.set_suc);
			else if(op==2)showToast(R.string.del_suc);
			// After any set or delete succeeds, the list is fetched again so row states match the
			// server.
			LaunchProtocol(new AddressListReq(),R.string.wait);
		}
	}
	
	@Override
	public void responseByException(_IProtocol protocol, Throwable error) {
		super.responseByException(protocol, error);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
		listView.onRefreshComplete();
		// On failure the add bar is shown so the user can still add an address, and the empty
		// view only while no address is listed.
		findViewById(R.id.empty_layout).setVisibility(list.size()==0?View.VISIBLE:View.GONE);
		findViewById(R.id.layot_1).setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoad() {
		
	}
	@Override
	public void onRefresh() {
		LaunchProtocol(new AddressListReq(), -1);
	}
	
	public void initDialog() {
		delDialog=new Dialog(this,R.style.dialog);
		delDialog.setContentView(R.layout.dialog_tip_notitle);
		delDialog.findViewById(R.id.button_cancle).setOnClickListener(this);
		delDialog.findViewById(R.id.button_sure).setOnClickListener(this);
		((ImageView) findViewById(R.id.empty_imageView1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.no_address));
		((TextView) findViewById(R.id.empty_textView1)).setText(getString(R.string.HINT_NO_ADDRESS));
		((TextView) findViewById(R.id.empty_textView2)).setText(getString(R.string.HINT_ADD_ADDRESS));
		((TextView) findViewById(R.id.empty_textView3)).setText(getString(R.string.bt_add_loc));
		findViewById(R.id.empty_layout_1).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_layout_1:
		// All three add entry points open LocAdd. The list refresh happens in onResume when the
		// user comes back.
		case R.id.layot_1:
		case R.id.layout_2:
			startActivity(new Intent(this,LocAdd.class));
			break;
		case R.id.button_cancle:
			delDialog.dismiss();
			break;
		case R.id.button_sure:
			delDialog.dismiss();
			// Uses the address stored by the handler when the delete row action was posted.
			LaunchProtocol(new AddressOpReq(2, address.getId()), R.string.wait);
			break;
		default:
			break;
		}
	}
}
