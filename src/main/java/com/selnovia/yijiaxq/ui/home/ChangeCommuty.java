/*
 * Lists the user's saved addresses so one can be picked, or opens Commuty to add a new one. When
 * logged in, setup sends an AddressListReq and the response fills the list, while a guest sees the
 * empty layout with add-address hints at once. Picking a row stores the chosen Address on the user
 * saved under "USR" in MyApplication. Both that path and a successful add close this screen with
 * the result Action.COMMUNITY.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.usr.AddressListReq;
import com.selnovia.yijiaxq.http.resp.usr.AddressListResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.LocChangeAdapter;
import com.selnovia.yijiaxq.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class ChangeCommuty extends Base implements View.OnClickListener ,AdapterView.OnItemClickListener{
	LocChangeAdapter adapter;
	MyListView listView;
	List<Address> list = new ArrayList<Address>();

	@SuppressLint("ResourceAsColor")
	public void initView(final Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.change_commuty);
		listView = (MyListView) findViewById(R.id.listView1);
		adapter = new LocChangeAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Without a login no request is sent, and the list is still empty at this point, so the
		// empty layout always becomes visible.
		if (isLogin()) {
			this.LaunchProtocol(new AddressListReq(), -1);
		} else {
			this.findViewById(R.id.loading_layout).setVisibility(View.GONE);
			this.findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
		((ImageView) findViewById(R.id.empty_imageView1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.no_address));
		((TextView) findViewById(R.id.empty_textView1)).setText(getString(R.string.HINT_NO_ADDRESS));
		((TextView) findViewById(R.id.empty_textView2)).setText(getString(R.string.HINT_ADD_ADDRESS));
		((TextView) findViewById(R.id.empty_textView3)).setText(getString(R.string.bt_add_loc));
		// empty_layout_1 is hidden, and button_1 starts the add-address flow handled in onClick.
		findViewById(R.id.empty_layout_1).setVisibility(View.GONE);
		findViewById(R.id.button_1).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_home_changecommuty;
	}

	@Override
	public void response(_IProtocol protocol, String responseData) throws Exception {
		super.response(protocol, responseData);
		if (protocol instanceof AddressListReq) {
			AddressListResp resp = new AddressListResp();
			resp.parseResponseData(responseData);
			// addAll keeps the same list object the adapter was built with and that onItemClick
			// indexes, rather than replacing the reference.
			list.clear();
			list.addAll(resp.getList());
			adapter.setList(list);
			this.findViewById(R.id.loading_layout).setVisibility(View.GONE);
			this.findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_1:
			// Action.OK is passed as the request code here, but onActivityResult checks only the
			// result code.
			startActivityForResult(new Intent(this, Commuty.class), Action.OK);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child activity that returns Action.OK, whatever its request code, makes this screen
		// report Action.COMMUNITY to its own caller and close.
		if (resultCode == Action.OK) {
			setResult(Action.COMMUNITY);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User usr = getUsr();
		// position indexes the list directly, with no header offset, and the updated user is
		// written back under "USR" so the stored user carries the chosen address.
		usr.setAddress(list.get(position));
		MyApplication.get().set("USR", usr);
		setResult(Action.COMMUNITY);
		finish();
	}

}
