/*
 * Pays one order through a payment SDK and reports success to the server. initView shows the order
 * passed as "Order" and tracks the radio choice in pay_type. The pay button builds the order
 * string for that channel, runs PayTask on a new thread, and hands its result map back to
 * onPayResult on the main thread. Only a paid status launches OrderBuyNoticeReq, whose response
 * shows the success hint and closes the screen. Any other status leaves the screen open with an
 * unpaid hint.
 */
package com.selnovia.yijiaxq.ui.me.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.example.pay.PayTask;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.req.trolley.OrderBuyNoticeReq;
import com.selnovia.yijiaxq.http.resp.trolley.OrderBuyNoticeResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.alipay.Constants;
import com.selnovia.yijiaxq.ui.alipay.Keys;

import java.util.Map;

import org.cj.http.protocol._IProtocol;

/**
 * 在线支付：显示传入的订单（extra "Order"），选渠道付款；付款成功后把支付结果通知服务器（OrderBuyNoticeReq），
 * 提示并关闭。未付款时订单不变，仍等待支付。
 */
public class OrderPay extends Base implements View.OnClickListener {
	/**
	 * pay_type：1 用 Keys 和 ZFB_NOTIFY_URL 的渠道，2 用 Constants 和 WX_NOTIFY_URL 的渠道。
	 */
	public static final int PAY_ZFB = 1;
	public static final int PAY_WX = 2;
	/**
	 * OrderBuyNoticeReq 的 op：支付成功
	 */
	public static final int OP_PAID = 1;

	Order order;
	/**
	 * Starts as PAY_ZFB to match radio0, which initView checks before the listener is set, so no
	 * change event fires for the default.
	 */
	int pay_type = PAY_ZFB;

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.pay_online);
		order = (Order) getIntent().getExtras().get(Order.class.getSimpleName());
		((TextView) findViewById(R.id.textView1)).setText(getString(R.string.tx_pay_order_no, order.getOrder_id()));
		((TextView) findViewById(R.id.textView2)).setText(getString(R.string.tx_pay_amount, order.getTotal_price()));
		((TextView) findViewById(R.id.textView3)).setText(getString(R.string.tx_pay_goods, String.valueOf(order.getAll_goods())));
		RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup1);
		group.check(R.id.radio0);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked button other than radio1 counts as PAY_ZFB.
				pay_type = checkedId == R.id.radio1 ? PAY_WX : PAY_ZFB;
			}
		});
		findViewById(R.id.button1).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_order_pay;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			pay();
			break;
		default:
			break;
		}
	}

	/**
	 * 支付 SDK 的 pay 会等待支付结果，所以在后台线程调用，结果回到主线程。
	 */
	public void pay() {
		// Built on the calling thread before the worker starts, so it uses the pay_type chosen at
		// the moment of the tap.
		final String orderInfo = getOrderInfo();
		new Thread() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(OrderPay.this).pay(orderInfo);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onPayResult(result);
					}
				});
			}
		}.start();
	}

	/**
	 * 付款成功才通知服务器；订单的内部号 id 作为 order_id 发送，和 OrderOp 一样。
	 */
	void onPayResult(Map<String, String> result) {
		if (PayTask.PAID.equals(result.get(PayTask.STATUS))) {
			// Sends the order's internal id, the amount, the channel and the SDK's trade number;
			// the screen closes only after the server answers.
			LaunchProtocol(new OrderBuyNoticeReq(OP_PAID, order.getId(), order.getTotal_price(), pay_type, result.get(PayTask.TRADE_NO)), R.string.wait);
		} else {
			showToast(R.string.HINT_PAY_UNPAID);
		}
	}

	/**
	 * 交给支付 SDK 的订单信息。金额：PAY_ZFB 以元为单位（total_price 原样），PAY_WX 以分为单位（wxprice_df）。
	 */
	String getOrderInfo() {
		if (pay_type == PAY_WX) {
			// Here total_fee is in hundredths: a total_price of "12.5" becomes 12.5 * 100 =
			// 1250.0, which wxprice_df then formats.
			return "appid=" + Constants.APP_ID + "&mch_id=" + Constants.MCH_ID
					+ "&out_trade_no=" + order.getOrder_id() + "&body=" + getString(R.string.good_pay)
					+ "&total_fee=" + Const.wxprice_df.format(Double.parseDouble(order.getTotal_price()) * 100)
					+ "&notify_url=" + Const.WX_NOTIFY_URL;
		}
		// Only the PAY_ZFB string also carries a return_url besides the notify URL.
		return "partner=" + Keys.DEFAULT_PARTNER + "&seller_id=" + Keys.DEFAULT_SELLER
				+ "&out_trade_no=" + order.getOrder_id() + "&subject=" + getString(R.string.good_pay)
				+ "&total_fee=" + order.getTotal_price()
				+ "&notify_url=" + Const.ZFB_NOTIFY_URL + "&return_url=" + Const.ZFB_RETURN_URL;
	}

	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof OrderBuyNoticeReq) {
			OrderBuyNoticeResp resp = new OrderBuyNoticeResp();
			resp.parseResponseData(data);
			showToast(R.string.HINT_BUY_SUC);
			finish();
		}
	}
}
