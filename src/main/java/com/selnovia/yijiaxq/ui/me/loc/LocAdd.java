/*
 * Lets the user enter a new delivery address and submits it to the server. The name, phone and
 * detail text come from three edit fields. City and county come back from SelCityCounty, and the
 * community from SelCommunity, both through onActivityResult into the shared address object.
 * check() validates the fields in order and copies the text into address, then
 * AddressAddORChangeReq sends it and the screen finishes once the reply is parsed.
 */
package com.selnovia.yijiaxq.ui.me.loc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.Community;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.AddressAddORChangeReq;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.home.SelCommunity;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FormatUtil;
import org.cj.http.protocol._IProtocol;
import org.cj.view.Button.ToggleButton;

public class LocAdd extends Base implements ToggleButton.OnToggleChanged,View.OnClickListener{
	/**
	 * Filled piece by piece from picker results and from check(). This is the object passed to
	 * AddressAddORChangeReq.
	 */
	Address address=new Address();
	ToggleButton toggleButton;
	EditText editText1,editText2,editText3;
	/**
	 * Holds the county last returned by SelCityCounty, so the community picker can be opened for
	 * that county.
	 */
	County county = new County();
	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.add_address);
		
		toggleButton=(ToggleButton) findViewById(R.id.toggleButton);
		editText1=(EditText) findViewById(R.id.editText1);
		editText2=(EditText) findViewById(R.id.editText2);
		editText3=(EditText) findViewById(R.id.editText3);
		
		toggleButton.setOnToggleChanged(this);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		// The rect view is the submit control. button1 and button2 open the pickers.
		findViewById(org.cj.R.id.rect).setOnClickListener(this);
	
		}
	@Override
	public int setContentView() {
		return R.layout.activity_me_loc_edit;
	}
	@Override
	public void onToggle(boolean on) {}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case org.cj.R.id.rect:
			
		// Nothing is sent unless check() passes. The handler parses the reply and then closes this
		// screen.
		if(check())LaunchProtocol(new AddressAddORChangeReq(address), new BaseFragmentActivity.AsyncResponesHandler(){
				@Override
				public void onParse(String callbackStr) throws Exception {
					super.onParse(callbackStr);
					DefaultResp resp=new DefaultResp();
					resp.parseResponseData(callbackStr);
					LocAdd.this.finish();
				}},R.string.wait);
			break;
		case R.id.button1://S选择地址
			startActivityForResult(new Intent(this,SelCityCounty.class), Action.COUNTY);
			break;
		case R.id.button2:
			// The community picker needs a county. With no city id yet, the user is sent to the
			// city/county picker first.
			if(address.getCity_id().equals("")) {
				startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
			} else {
				startActivityForResult(new Intent(this, SelCommunity.class).putExtra(County.class.getSimpleName(), county), Action.COMMUNITY);
			}
			break;
		}
	}

	@Override
	public void response(_IProtocol protocol, String rsp) throws Exception {
		super.response(protocol, rsp);
		if(protocol instanceof AddressAddORChangeReq){//添加收货地址
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(rsp);
			finish();
		}
	}
	
	/**
	 * Fields are checked in order, and only the first failure is shown as a toast. Address is only
	 * updated when every check passes, so a failed check leaves it unchanged.
	 */
	public boolean check(){
		boolean b=false;
		if(editText1.getText().toString().equals("")){
			showToast(R.string.HINT_LINK_NAME_);
		}else if(editText2.getText().toString().equals("")){
			showToast(R.string.HINT_LINK_TEL_);
		}else if(!FormatUtil.IsNumber(editText2.getText().toString())||editText2.getText().toString().length()!=11||!editText2.getText().toString().subSequence(0, 1).equals("1")){
			showToast(R.string.PHONE_NOT_RIGHT);
		}else if(address.getCity_id().equals("")){
			showToast(R.string.HINT_LINK_LOC);
		}else if(address.getCounty_id().equals("")){
			showToast(R.string.HINT_LINK_LOC_);
		}else if(editText3.getText().toString().equals("")){
			showToast(R.string.HINT_LINK_ADDRESS_);
		}else{
			address.setName(editText1.getText().toString());
			address.setTel(editText2.getText().toString());
			address.setAddress(editText3.getText().toString());
			b=true;
		}
		return b;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This branches on resultCode, which the pickers set, not on requestCode. A new county
		// clears the community, because the old one belonged to the previous county.
		if(resultCode==Action.COUNTY){
			county = (County) data.getExtras().get(County.class.getSimpleName());
			address.setCity_id(county.getCity_id());
			address.setCity_name(county.getCity_name());
			address.setCounty_id(county.getId());
			address.setCounty_name(county.getName());
			address.setCommunity_id("");
			address.setCommunity_name("");
			((Button) findViewById(R.id.button1)).setText(county.getCity_name() + county.getName());
			((Button) findViewById(R.id.button2)).setText("");

		} else if(resultCode == Action.COMMUNITY) {
			// The picked community is written into address while the city and county stay as they
			// were.
			Community community = (Community) data.getExtras().get(Community.class.getSimpleName());
			address.setCommunity_id(community.getId());
			address.setCommunity_name(community.getName());
			((Button) findViewById(R.id.button2)).setText(community.getName());
		}
		
	}

}
