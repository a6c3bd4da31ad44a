/*
 * Collects the fields a new account must fill in and sends them once. The pickers report back
 * through onActivityResult, keyed on the result code, and write into the address and sex fields.
 * check then validates in a fixed order, showing the first failing hint, and copies the typed
 * contact fields into address. The button4 click sends a fresh User carrying only sex and address;
 * response copies both into the stored user, saves it under "USR" and opens Main. Pressing back
 * asks before leaving.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.Community;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.ProfectInfoReq;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.SelCommunity;
import com.selnovia.yijiaxq.ui.me.loc.SelCityCounty;

import org.cj.comm.FormatUtil;
import org.cj.http.protocol._IProtocol;

/**
 * Completes a new account: sex (ModifySex, result 17), city and county (SelCityCounty, 16),
 * community (SelCommunity, 18), contact name, phone and street address. ProfectInfoReq sends them;
 * on success the user is stored with them and Main opens. Main sends a user without a community
 * back here, so leaving first asks whether to go on.
 */
public class ProfectInfo extends Base implements View.OnClickListener {
	/**
	 * Empty until ModifySex returns a value; check refuses to go on while it is empty.
	 */
	String sex = "";
	Address address = new Address();
	/**
	 * The county last picked, passed on to SelCommunity so that the community list matches the
	 * address.
	 */
	County county = new County();
	EditText editText1, editText2, editText3;

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setTitle(R.string.profect_info);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_profectinfo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			startActivityForResult(new Intent(this, ModifySex.class), Action.MODIFYSEX);
			break;
		case R.id.button2:
			startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
			break;
		case R.id.button3:
			// Without a county there are no communities to list, so the county picker opens first,
			// as in Commuty.
			if (address.getCounty_id().equals("")) {
				startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
			} else {
				startActivityForResult(new Intent(this, SelCommunity.class).putExtra(County.class.getSimpleName(), county), Action.COMMUNITY);
			}
			break;
		case R.id.button4:
			if (check()) {
				// The stored user changes only once the server has the data.
				User user = new User();
				user.setSex(sex);
				user.setAddress(address);
				LaunchProtocol(new ProfectInfoReq(user), R.string.wait);
			}
			break;
		}
	}

	/**
	 * Same checks and hints as LocAdd, plus sex and community; fills the contact fields when all
	 * pass.
	 */
	public boolean check() {
		String name = editText1.getText().toString();
		String tel = editText2.getText().toString();
		String detail = editText3.getText().toString();
		if (sex.equals("")) {
			showToast(R.string.sel_sex);
		} else if (name.equals("")) {
			showToast(R.string.HINT_LINK_NAME_);
		} else if (tel.equals("")) {
			showToast(R.string.HINT_LINK_TEL_);
		} else if (!FormatUtil.IsNumber(tel) || tel.length() != 11 || !tel.startsWith("1")) {
			showToast(R.string.PHONE_NOT_RIGHT);
		} else if (address.getCity_id().equals("")) {
			showToast(R.string.HINT_LINK_LOC);
		} else if (address.getCommunity_id().equals("")) {
			showToast(R.string.HINT_SEL_COMMUNITY);
		} else if (detail.equals("")) {
			showToast(R.string.HINT_LINK_ADDRESS_);
		} else {
			address.setName(name);
			address.setTel(tel);
			address.setAddress(detail);
			return true;
		}
		return false;
	}

	@Override
	public void response(_IProtocol protocol, String content) throws Exception {
		super.response(protocol, content);
		if (protocol instanceof ProfectInfoReq) {
			DefaultResp resp = new DefaultResp();
			resp.parseResponseData(content);
			// The stored user from getUsr is updated rather than replaced, so it keeps whatever
			// else it holds; the fresh User sent to the server carried only sex and address.
			User usr = getUsr();
			usr.setSex(sex);
			usr.setAddress(address);
			MyApplication.get().set("USR", usr);
			startActivity(new Intent(this, Main.class));
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are told apart by result code, which each picker sets to its own Action value;
		// the request code is not checked.
		if (resultCode == Action.MODIFYSEX) {
			sex = data.getExtras().getString("sex");
			((Button) findViewById(R.id.button1)).setText(sex.equals("1") ? "男" : "女");
		} else if (resultCode == Action.COUNTY) {
			county = (County) data.getExtras().get(County.class.getSimpleName());
			address.setCity_id(county.getCity_id());
			address.setCity_name(county.getCity_name());
			address.setCounty_id(county.getId());
			address.setCounty_name(county.getName());
			// A new county makes the old community invalid, so its id and name are cleared and
			// check asks for a community again.
			address.setCommunity_id("");
			address.setCommunity_name("");
			((Button) findViewById(R.id.button2)).setText(county.getCity_name() + county.getName());
			((Button) findViewById(R.id.button3)).setText("");
		} else if (resultCode == Action.COMMUNITY) {
			Community community = (Community) data.getExtras().get(Community.class.getSimpleName());
			address.setCommunity_id(community.getId());
			address.setCommunity_name(community.getName());
			((Button) findViewById(R.id.button3)).setText(community.getName());
		}
	}

	@Override
	public void onBackPressed() {
		// The positive button has no listener, so it only closes the dialog and keeps the user on
		// this screen; the negative one finishes without sending anything.
		new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light))
				.setMessage(R.string.HINT_PROFECT_TIP)
				.setPositiveButton(R.string.bt_goon_profect, null)
				.setNegativeButton(R.string.bt_exit_profect, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
