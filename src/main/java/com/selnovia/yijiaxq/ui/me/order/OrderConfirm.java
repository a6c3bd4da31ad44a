/*
 * Runs the order confirmation screen: the goods passed in the starting intent are listed and
 * priced, and a default delivery time is chosen. The user may change the contact and pick a time
 * on a date-time wheel before submitting. Whether cash on delivery is offered depends on the
 * goods' level, and that choice also decides which default time and which checks in check() apply.
 * The submit button validates the time and sends a ConfirmOrderReq with payment flag 1 or 0.
 * response() then either ends the flow or hands the returned order to OrderPay.
 */
package com.selnovia.yijiaxq.ui.me.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.req.trolley.ConfirmOrderReq;
import com.selnovia.yijiaxq.http.resp.trolley.ConfirmOrderResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.GoodOrderConfrimAdapter;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.view.MyListView;
import com.selnovia.yijiaxq.view.timepickerWheel.JudgeDate;
import com.selnovia.yijiaxq.view.timepickerWheel.ScreenInfo;
import com.selnovia.yijiaxq.view.timepickerWheel.WheelMain;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.cj.comm.CommonUtils;
import org.cj.http.protocol._IProtocol;

public class OrderConfirm extends Base implements View.OnClickListener{
	GoodOrderConfrimAdapter adapter;
	ArrayList<Good> list = new ArrayList<Good>();
	MyListView listView;
	ScrollView scrollView;
	CheckBox checkBox;
	Address address = new Address();	
	/**
	 * Parses wheel_time when the picker opens, so its pattern must match the yyyy-MM-dd HH:mm text
	 * that wheel_time always holds.
	 */
	DateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Delivery time in yyyyMMddHHmm form as sent in the request, while wheel_time holds the same
	 * moment as yyyy-MM-dd HH:mm for the picker and check(); both are set together.
	 */
	String deliver_time = "" ;
	String wheel_time = "";
	boolean iscanHdfk =true;//是否可货到付款
	boolean isHdfk =false;//是否用货到付款
	WheelMain wheelMain;
	Dialog  Tmdialog;
 	Calendar calendar = Calendar.getInstance();
 	boolean hasTime = true;
 	int bigestDeliverTime;//最长的送货时间
	String tip_time_toast="";
 	public void initView(Bundle savedInstanceState) {
 		super.initView(savedInstanceState);
 		setBack();
 		setTitle(R.string.order_confirm);
 		scrollView = (ScrollView)findViewById(R.id.scroll_layout);
 		listView = (MyListView)findViewById(R.id.listView1);
 		checkBox = (CheckBox)findViewById(R.id.checkBox2);
 		adapter = new GoodOrderConfrimAdapter(this, list);
 		listView.setAdapter(adapter);
 		list.clear();
 		// The goods extra replaces the list the adapter was built with, so the adapter must be
 		// handed the new list. The intent must carry it under Good's simple class name.
 		list = (ArrayList<Good>)getIntent().getExtras().get(Good.class.getSimpleName());
 		adapter.setList(list);
 		// Must run before initDefaultDeliverTime, which chooses its default by iscanHdfk.
 		iscanHdfk = checkGoods();
 		checkBox.setVisibility(iscanHdfk?View.VISIBLE:View.GONE);
 		setTotalPrice();
 		// Partner hours are stored as HHmm, so "0830" appears in the hint as 08:30; check() reuses
 		// this text when a time falls outside those hours.
 		tip_time_toast = getString(R.string.HINT_TIME_INTERVAL,CommonUtils.formateDate(getPartner().getS_time(), "HHmm", "HH:mm"), CommonUtils.formateDate(getPartner().getE_time(), "HHmm", "HH:mm"));
 		scrollView.scrollTo(0, 0);
 		listView.setFocusable(false);
 		((TextView)findViewById(org.cj.R.id.textView1)).setText(getUsr().getAddress().getCity_name()+getUsr().getAddress().getCounty_name()+getUsr().getAddress().getCommunity_name());
 		MyApplication.get().getLogUtil().d(getUsr().getAddress().getName());
 		// The contact line is filled only when the saved name is non-empty; otherwise the layout's
 		// own text stays.
 		if(!getUsr().getAddress().getName().equals("")){
 			((TextView)findViewById(R.id.textView2)).setText(getUsr().getAddress().getName()+"  "+getUsr().getAddress().getTel());
 		}
 		findViewById(R.id.textView2).setOnClickListener(this);
 		findViewById(R.id.textView3).setOnClickListener(this);
 		findViewById(R.id.button1).setOnClickListener(this);
 		// The user's saved address is the default for the request; onActivityResult replaces it
 		// when another contact is chosen.
 		address = getUsr().getAddress();
 		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isHdfk = isChecked;
			}
		});
 		initDialog();
 		// Needs the goods list filled and iscanHdfk already decided.
 		initDefaultDeliverTime();
	}
	public int setContentView() {
		return R.layout.activity_order_confirm;
	}
	@SuppressLint("SimpleDateFormat")
	public void initDefaultDeliverTime() {
		// Goods with an empty deliver_time count as 0, so "30", "" and "45" give [30, 0, 45] and a
		// maximum of 45.
		List<Integer> deliverTimes = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).getDeliver_time().equals("")) {
				deliverTimes.add(Integer.parseInt(list.get(i).getDeliver_time()));
			}else {
				deliverTimes.add(0);
			}
		}
		// Collections.max throws NoSuchElementException on an empty collection, so at least one
		// good is required.
		bigestDeliverTime = Collections.max(deliverTimes);
		if (iscanHdfk) {
			long currentTime = System.currentTimeMillis();
			// The value is in minutes: with a maximum of 45 and a current time of 12:00, the
			// default becomes 12:45.
			currentTime = currentTime + (bigestDeliverTime)*60*1000;
			Date  date = new Date(currentTime);
			SimpleDateFormat dateFormat_display =new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat dateFormat =new SimpleDateFormat("yyyyMMddHHmm");
			((TextView)findViewById(R.id.textView3)).setText(dateFormat_display.format(date));
			deliver_time  =  dateFormat.format(date);
			wheel_time = dateFormat_display.format(date);
		}else {
			// Without cash on delivery the default is tomorrow at 10:00. Date normalizes the day,
			// so the 31st rolls over to the 1st of the next month.
			java.util.Date date = new java.util.Date();
			date.setDate(date.getDate()+1);
			date.setHours(10);
			date.setMinutes(0);
			date.setSeconds(0);
			SimpleDateFormat dateFormat_display =new SimpleDateFormat("yyyy-MM-dd HH:mm");
			DateFormat dateFormat =new SimpleDateFormat("yyyyMMddhhmm");
			deliver_time = dateFormat.format(date);
			wheel_time = dateFormat_display.format(date);
			((TextView)findViewById(R.id.textView3)).setText(dateFormat_display.format(date));
		}
	}
	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if(protocol instanceof ConfirmOrderReq){
			ConfirmOrderResp resp = new ConfirmOrderResp();
			resp.parseResponseData(data);
			// A cash-on-delivery order is complete once created; otherwise the server's order is
			// passed on to OrderPay for payment.
			if(isHdfk){
				showToast(R.string.HINT_ORDER_CREAT);
				finish();
			}else{
				startActivity(new Intent(this, OrderPay.class).putExtra(Order.class.getSimpleName(), resp.getOrder()));
				finish();
			}
		}
	}

	@Override
	public void response(String message, Class clazz) throws Exception {
		super.response(message, clazz);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView2:
			startActivityForResult(new Intent(this, SelLinkMan.class), Action.ADDRESS);
			break;
		case R.id.textView3:
			showPicker();
			break;
		case R.id.button1:
			// The first check can only fail before any time is set; the validation rules
			// themselves live in check().
			if (iscanHdfk && deliver_time.equals("")) {
				showToast(R.string.HINT_SND_T);
				break;
			}
			if(check()){
				if(isHdfk){
					// Payment flag 1 is sent when the cash-on-delivery box is ticked, and 0
					// otherwise. The remark comes from editText1.
					LaunchProtocol(new ConfirmOrderReq(getUsr(), list, address, 1, deliver_time,((EditText)findViewById(R.id.editText1)).getText().toString()), R.string.wait);
				}else{
					LaunchProtocol(new ConfirmOrderReq(getUsr(), list, address, 0, deliver_time,((EditText)findViewById(R.id.editText1)).getText().toString()), R.string.wait);
				}
			}
			break;
		default:
			break;
		}

	}
	public void initDialog() {
		Tmdialog = new Dialog(this,R.style.dialog_picker);
		Tmdialog.setContentView(R.layout.dialog_single_datepicker);
	}
	@SuppressLint("SimpleDateFormat")
	public  boolean check() {
		//判断货到付款是否可用
		if (iscanHdfk) {
			// The time of day is compared with the partner's start and end hours, so a date
			// outside them is refused whatever its day.
			if (!Utility.TmCompare(CommonUtils.formateDate(wheel_time, "yyyy-MM-dd HH:mm", "HH:mm"), CommonUtils.formateDate(getPartner().getS_time(), "HHmm", "HH:mm"), CommonUtils.formateDate(getPartner().getE_time(), "HHmm", "HH:mm"))) { //送货时间与服务商设置的最晚最早接单时间进行比较
				showToast(tip_time_toast);
				return false;
			}
			// Long deliveries allow 5 minutes of slack: with a maximum of 30 minutes at 12:00, the
			// limit is 12:25, and wheel_time is compared against that.
			if (bigestDeliverTime>10) {
				long currentTime = System.currentTimeMillis();
				currentTime = currentTime + (bigestDeliverTime-5)*60*1000;
				Date  date = new Date(currentTime);
				SimpleDateFormat dateFormat_display =new SimpleDateFormat("yyyy-MM-dd HH:mm");
				if (!Utility.DayTmCompare(wheel_time, dateFormat_display.format(date))) {
					showToast(getString(R.string.HINT_TIME_VALUE_EARLY,dateFormat_display.format(date)));
					return false;
				}
			}else {
				// For deliveries of up to 10 minutes, the chosen time is compared against the
				// current time only.
				if (!Utility.DayTmCompare(wheel_time, CommonUtils.getCurrentTime("yyyy-MM-dd HH:mm"))) {
					showToast(R.string.HINT_TIME_VALUE);
					return false;
				}
			}
		}
		else {
			// Without cash on delivery, only the date part is compared with today before the
			// partner-hours check.
			if (!Utility.DayCompare(CommonUtils.formateDate(wheel_time, "yyyy-MM-dd HH:mm","yyyy-MM-dd"), CommonUtils.getCurrentTime("yyyy-MM-dd"))) { //送货时间与系统当前时间进行比较
				showToast(R.string.HINT_TIME_TE);
				return false;
			}
			if (!Utility.TmCompare(CommonUtils.formateDate(wheel_time, "yyyy-MM-dd HH:mm","HH:mm"), CommonUtils.formateDate(getPartner().getS_time(), "HHmm", "HH:mm"), CommonUtils.formateDate(getPartner().getE_time(), "HHmm", "HH:mm"))) { //送货时间与服务商设置的最晚最早接单时间进行比较
				showToast(tip_time_toast);
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code, not the request code, is matched; the returned Address replaces the
		// default used in the order request.
		if(resultCode==Action.ADDRESS){
			address = (Address)data.getExtras().get(Address.class.getSimpleName());
			((TextView)findViewById(R.id.textView2)).setText(address.getName()+" "+address.getTel());
		}
	}

	public void showPicker() {
		// A fresh view and WheelMain are built on every open, so no wheel state carries over
		// between openings.
		View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepickerwhell, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview, hasTime);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		// The picker opens at the chosen time (wheel_time), or at the current time when none is set.
		if (JudgeDate.isDate(wheel_time, "yyyy-MM-dd HH:mm")) {
			try {
				calendar.setTime(dateFormat.parse(wheel_time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are 0-based and are passed to WheelMain unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hour, min);
		}else {
			wheelMain.initDateTimePicker(year, month, day);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light));
		// 对话框
		builder.setTitle("选择时间")
				.setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both time strings are updated from the same picker value, so check() and
						// the request agree.
						wheel_time = wheelMain.getTime();
						((TextView)findViewById(R.id.textView3)).setText(getString(R.string.tx_send_tm_,wheelMain.getTime()));
						deliver_time = CommonUtils.formateDate(wheelMain.getTime(), "yyyy-MM-dd HH:mm", "yyyyMMddHHmm");

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling leaves wheel_time and deliver_time as they were.
						return;
					}
				}).show();
	}
	/**
	 * 判断货物是否可货到付款
	 * @return boolean
	 */
	public boolean checkGoods() {
		for (int i = 0; i < list.size(); i++) {
			// One good of level 2 is enough to disable cash on delivery, so the loop returns at
			// the first one found.
			if(list.get(i).getLevel() == 2){
				((TextView)findViewById(R.id.textView3)).setText(getString(R.string.tx_send_tm_t));
				((CheckBox)findViewById(R.id.checkBox2)).setVisibility(View.GONE);
				return false;
			}
		}
		return true;
	}
	/**
	 * 总钱数
	 */
	public void setTotalPrice() {
		Float  price = new Float(0);
		for (int i = 0; i < list.size(); i++) {
			// Goods flagged is_limit 1 use the limit price. For example, a limit price of 9.90
			// with buy_sum 2 plus a now price of 5 with buy_sum 1 gives 24.80.
			if (list.get(i).getIs_limit() == 1) {
				price = price+Float.parseFloat(list.get(i).getLimit_price())*list.get(i).getBuy_sum();
			}else {
				price = price+Float.parseFloat(list.get(i).getNow_price())*list.get(i).getBuy_sum();
			}
		}
		((TextView)findViewById(R.id.textView4)).setText(Html.fromHtml(getString(R.string.tx_total_price,Const.price_df.format(price))));
		((Button)findViewById(R.id.button1)).setText(getString(R.string.order_confirm_,Const.price_df.format(price)));
	}
}
