package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.Community;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.me.loc.SelCityCounty;

/**
 * Picks city and county (SelCityCounty, result 16), then the community (SelCommunity, result 18),
 * writes them into the stored user's address and returns result 19, after which the caller
 * reloads the community's data.
 */
public class Commuty extends Base implements View.OnClickListener {
	/**
	 * Filled by the pickers; the checks below treat an id of "" as not yet chosen.
	 */
	County county = new County();
	Community community = new Community();

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.sel_loc);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_home_commuty;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// onActivityResult tells the pickers apart by result code, not request code.
			startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
			break;
		case R.id.button2:
			// Communities are listed per county, so without one the county comes first.
			if (county.getId().equals("")) {
				startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
			} else {
				startActivityForResult(new Intent(this, SelCommunity.class).putExtra(County.class.getSimpleName(), county), Action.COMMUNITY);
			}
			break;
		case R.id.button3:
			// Checked in order county, then community, so only one hint shows at a time.
			if (county.getId().equals("")) {
				showToast(R.string.HINT_LINK_LOC);
			} else if (community.getId().equals("")) {
				showToast(R.string.HINT_SEL_COMMUNITY);
			} else {
				User usr = getUsr();
				Address address = usr.getAddress();
				address.setCity_id(county.getCity_id());
				address.setCity_name(county.getCity_name());
				address.setCounty_id(county.getId());
				address.setCounty_name(county.getName());
				address.setCommunity_id(community.getId());
				address.setCommunity_name(community.getName());
				// The user from getUsr is changed in place and stored again under "USR", so the
				// choice outlasts this screen.
				MyApplication.get().set("USR", usr);
				onChosen();
			}
			break;
		}
	}

	/**
	 * Runs once the chosen community is stored.
	 */
	protected void onChosen() {
		// Default for callers that wait for a result; CommunityFirst overrides this to open Main
		// instead.
		setResult(Action.OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns another code, so the current choice stays as it was.
		if (resultCode == Action.COUNTY) {
			// A new county drops the community chosen for the old one and goes on to pick one.
			county = (County) data.getExtras().get(County.class.getSimpleName());
			community = new Community();
			((Button) findViewById(R.id.button1)).setText(county.getCity_name() + county.getName());
			((Button) findViewById(R.id.button2)).setText("");
			// Goes straight on to the community picker for the new county.
			startActivityForResult(new Intent(this, SelCommunity.class).putExtra(County.class.getSimpleName(), county), Action.COMMUNITY);
		} else if (resultCode == Action.COMMUNITY) {
			community = (Community) data.getExtras().get(Community.class.getSimpleName());
			((Button) findViewById(R.id.button2)).setText(community.getName());
		}
	}
}
