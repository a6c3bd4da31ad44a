package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;

import java.util.List;

/**
 * Order row: number, state, date, the order's good, the totals, and up to two buttons chosen by
 * the order state (as on the order detail page). A button posts its Action code with the Order to
 * the host's handler: 8 pay, 9 cancel with a reason, 20 cancel at once, 10 delete, 11 confirm
 * receipt, 13 evaluate.
 */
public class OrderListAdapter extends AbstractAdapter {

	public OrderListAdapter(Context context, List<? extends Object> datas, Handler handler) {
		super(context, datas, handler);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final Order order = (Order) getItem(position);
		ViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.item_order, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		Good good = order.getGood();
		holder.getTextView1().setText(order.getOrder_id());
		holder.getTextView2().setText(getStateText(order));
		holder.getTextView3().setText(order.getDate());
		holder.getTextView4().setText(good.getName());
		// Shows one good per row. buy_price "12.50" with buy_sum 2 reads "￥12.50  x2".
		holder.getTextView5().setText("￥" + good.getBuy_price() + "  x" + good.getBuy_sum());
		holder.getTextView6().setText(context.getString(R.string.tx_order_sum, order.getAll_goods(), order.getTotal_price()));
		ImageLoader.getInstance().displayImage(good.getImg(), holder.getImageView(), options);

		Button left = holder.getButton1();
		Button right = holder.getButton2();
		// Hide both buttons first: a recycled row may still show buttons from another order, and
		// each state below shows only its own.
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE);
		switch (order.getStatus()) {
		case 1:
			// overdue 1 allows paying and cancelling with a reason. overdue 2 allows only the
			// immediate cancel. Any other value shows no button.
			if (order.getOverdue() == 1) {
				setButton(left, R.string.bt_cancle_order, Action.ORDER_CANCLE, order);
				setButton(right, R.string.bt_pay_order, Action.ORDER_PAY, order);
			} else if (order.getOverdue() == 2) {
				setButton(left, R.string.bt_cancle_order, Action.ORDER_CANCLE_OVERDUE, order);
			}
			break;
		case 2:
			// Cash-on-delivery orders (is_hdfk 1) get a pay button in place of confirm receipt;
			// the left button stays hidden.
			if (order.getIs_hdfk() == 1) {
				setButton(right, R.string.bt_topay, Action.ORDER_PAY, order);
			} else {
				setButton(right, R.string.bt_confirm_rev, Action.ORDER_REV, order);
			}
			break;
		case 5:
			setButton(left, R.string.bt_del_order, Action.ORDER_DEL, order);
			// Evaluate appears only when com_status is 1, matching the wait-evaluate text from
			// getStateText.
			if (order.getCom_status() == 1) {
				setButton(right, R.string.bt_evalute_order, Action.ORDER_EVALUTE, order);
			}
			break;
		case 6:
			setButton(left, R.string.bt_del_order, Action.ORDER_DEL, order);
			break;
		// Any other status shows no buttons and, through getStateText, an empty state text.
		default:
			break;
		}
		return v;
	}

	/**
	 * Shows the button with the text and makes a tap post code with the order; the listener is
	 * set on every bind so a recycled row never posts an earlier order.
	 */
	void setButton(Button button, int text, final int code, final Order order) {
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new Message each tap, with the Action code as what and the Order as obj.
				handler.obtainMessage(code, order).sendToTarget();
			}
		});
	}

	/**
	 * Must cover the same statuses as the button switch in getView, so the state text and the
	 * buttons agree.
	 */
	String getStateText(Order order) {
		switch (order.getStatus()) {
		case 1:
			return context.getString(R.string.tx_order_wait_pay);
		case 2:
			return context.getString(R.string.tx_order_wait_rev);
		case 5:
			return context.getString(order.getCom_status() == 1 ? R.string.tx_order_wait_evalute : R.string.tx_order_finish);
		case 6:
			return context.getString(R.string.tx_order_closed);
		default:
			return "";
		}
	}
}
