/*
 * A two-step picker that returns a city and county to the caller. On start it requests the city
 * list, and each City carries its own list of counties. Tapping a city hides the city list, shows
 * that city's counties and records the city in the shared county object. Tapping a county fills in
 * its id and name, sets result code Action.COUNTY with the County extra, and finishes. Tapping the
 * city label goes back to the city list.
 */
package com.selnovia.yijiaxq.ui.me.loc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.City;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.base.CityListGetReq;
import com.selnovia.yijiaxq.http.resp.base.CityListGetResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.CityAdapter;
import com.selnovia.yijiaxq.ui.adapter.CountyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

public class SelCityCounty extends Base implements View.OnClickListener {
	private ListView mListView1;
	private ListView mListView2;

	private TextView cityTxt;

	private LinearLayout mLinearLayout1;
	private LinearLayout mLinearLayout2;

	private static String shengStr = null;
	private static String shiStr = null;
	private static String quStr = null;
	CityAdapter cityAdapter;
	CountyAdapter countyAdapter;
	List<City> cites=new ArrayList<City>();
	/**
	 * Replaced with the tapped city's county list, so positions in the second list's click handler
	 * match the adapter.
	 */
	List<County> coutes=new ArrayList<County>();
	/**
	 * Collects the city fields in the first step and the county fields in the second. A single
	 * instance is reused when the user goes back and picks again.
	 */
	County county =new County();
	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.sel_loc);
		initView();
		initData();
		// The lists and their adapters must already exist, because response() feeds the adapter
		// when the reply arrives.
		LaunchProtocol(new CityListGetReq(),-1);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_loc_selcitycounty;
	}
	
	@Override
	public void response(_IProtocol protocol, String rsp) throws Exception {
		super.response(protocol, rsp);
		if(protocol instanceof CityListGetReq){
			CityListGetResp resp=new CityListGetResp();
			resp.parseResponseData(rsp);
			// cites is reassigned, not refilled, so the click handler reads the same list the
			// adapter now shows.
			cites=resp.getCities();
			cityAdapter.setList(cites);
		}
	}

	public void initData() {

		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Switches to the county step. The city name goes into the label, which the user
				// can tap to go back.
				mLinearLayout1.setVisibility(View.GONE);
				mLinearLayout2.setVisibility(View.VISIBLE);
				mListView1.setVisibility(View.GONE);
				cityTxt.setText(cites.get(position).getName());
				county.setCity_id(cites.get(position).getId());
				county.setCity_name(cites.get(position).getName());
				coutes=cites.get(position).getList();
				countyAdapter.setList(coutes);
			}
		});
		
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				county.setId(coutes.get(position).getId());
				county.setName(coutes.get(position).getName());
				mLinearLayout1.setVisibility(View.GONE);
				mLinearLayout2.setVisibility(View.VISIBLE);
				// The caller branches on this result code, not on its request code, and reads the
				// County extra by the class's simple name.
				setResult(Action.COUNTY,new Intent().putExtra(County.class.getSimpleName(), county));
				finish();
			}
		});
	}

	public void initView() {
		
		mLinearLayout1 = (LinearLayout) findViewById(R.id.my_set_adresschoose_1);
		mLinearLayout2 = (LinearLayout) findViewById(R.id.my_set_adresschoose_2);
		mLinearLayout1.setVisibility(View.VISIBLE);
		mLinearLayout2.setVisibility(View.GONE);

		

		cityTxt = (TextView) findViewById(R.id.my_set_adresschoose_textview_1);
		cityTxt.setOnClickListener(this);

		mListView1 = (ListView) findViewById(R.id.my_set_adresschoose_listview_1);
		cityAdapter=new CityAdapter(this,cites);
		mListView1.setAdapter(cityAdapter);
		mListView2 = (ListView) findViewById(R.id.my_set_adresschoose_listview_2);
		countyAdapter=new CountyAdapter(this, coutes);
		mListView2.setAdapter(countyAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_set_adresschoose_textview_1:
			// Restores the city step and puts the hint back in the label. The city fields already
			// in county stay until another city is tapped.
			cityTxt.setText(getString(R.string.loc_sel_hint));
			mLinearLayout1.setVisibility(View.VISIBLE);
			mLinearLayout2.setVisibility(View.GONE);
			cityAdapter.setList(cites);
			mListView1.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
