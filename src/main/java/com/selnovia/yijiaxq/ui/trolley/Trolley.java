/*
 * Shows the signed-in user's shopping cart: it loads the cart from the server, keeps each good's
 * checked flag across reloads, and lets the user select, delete, change counts and check out. Taps
 * and row messages change the Good objects in goods. setTotalPrice, checkIsSelectAll and
 * getCheckedList then rebuild checkedGoods, the price label and both select-all boxes from those
 * flags. Server calls go out through LaunchProtocol and their replies arrive in response: a list
 * reply is merged by matchList, and a delete or count change reloads the list. initView builds the
 * views and dialogs before the click and handler paths use them.
 */
package com.selnovia.yijiaxq.ui.trolley;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Partner;
import com.selnovia.yijiaxq.bean.Type;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.data.GoodTypeUtil;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.trolley.TrolleyDelReq;
import com.selnovia.yijiaxq.http.req.trolley.TrolleyGoodNumChangeReq;
import com.selnovia.yijiaxq.http.req.trolley.TrolleyListReq;
import com.selnovia.yijiaxq.http.resp.trolley.TrolleyListResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.adapter.TrolleyAdapter;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.me.order.OrderConfirm;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.comm.CommonUtils;
import org.cj.http.protocol._IProtocol;
import org.cj.view.Button.Button;

/**
 * 购物车
 */
public class Trolley extends Base implements AutoListView.OnRefreshListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Built over goods with the handler below, so each row reports checks and count changes back
	 * to this screen as messages.
	 */
	TrolleyAdapter adapter;
	/**
	 * matchList can replace this list object, so the adapter is handed it again through setList
	 * after every merge.
	 */
	List<Good> goods = new ArrayList<Good>();//存放所有商品
	/**
	 * Shared buffer that getCheckedList clears and refills in list order; checkout passes it to
	 * OrderConfirm.
	 */
	ArrayList<Good> checkedGoods = new ArrayList<Good>();//选中的商品
	/**
	 * Each Type's own goods list is reused as scratch space by checkTypePrice.
	 */
	List<Type> types = new ArrayList<Type>();//分类
	/* views */
	LinearLayout empty_layout, loading_layout, nolog_layout;
	AutoListView listView;
	android.widget.Button editButton, button_dec, button_add,
			button_tohome;
	TextView textView1,textViewDel;
	Button button1;
	CheckBox checkBox1, checkBox2;
	RelativeLayout layout_1, layout_2;
	Dialog numDialog,delDialog;
	/**
	 * The good whose count dialog is open; it stays an empty Good until a NUMSHOW message sets it.
	 */
	Good modifyGood = new Good();
	int pos,  //修改数量的商品在列表中的位置
			goodNum;//修改的商品数量
	boolean isEdit = false,//是否是编辑模式  
			isAll = false;//是否是全选
	FrameLayout bottom_layout;
	EditText numEditText;
	/**
	 * The payload in msg.obj depends on the code: PRICE a Float, CHECK a Boolean, NUM and OVERNUM
	 * a Good, NUMSHOW an Integer position in goods.
	 */
	public static final int PRICE = 10, CHECK = 11, NUM = 12,
			NUMSHOW = 13, OVERNUM = 14;//处理handler消息
	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.trolley);
		setRightText(R.string.bt_edit);
		listView = (AutoListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.OnLoad(false);
		empty_layout = (LinearLayout) findViewById(R.id.empty_layout);

		loading_layout = (LinearLayout) findViewById(R.id.loading_layout);
		nolog_layout = (LinearLayout) findViewById(R.id.nolog_layout);
		button_tohome = (android.widget.Button) findViewById(R.id.button3);
		bottom_layout = (FrameLayout) findViewById(R.id.bottom_layout);
		editButton = (android.widget.Button) findViewById(org.cj.R.id.right);
		layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
		listView.setOnItemClickListener(this);
		textView1 = (TextView) findViewById(org.cj.R.id.textView1);
		
		button1 = (Button) findViewById(R.id.button1);
		// The adapter starts in normal mode because isEdit is still false here.
		adapter = new TrolleyAdapter(this, goods, handler, isEdit);
		listView.setAdapter(adapter);

		// The categories are read once, when the view is built; checkTypePrice relies on them.
		types = GoodTypeUtil.query(this);//从数据中获取所有的分类的列表
		numDialog = new Dialog(this, R.style.dialog);//商品数量dialog
		delDialog = new Dialog(this, R.style.dialog);//删除商品的提示dialog
		findViewById(R.id.layout).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button5).setOnClickListener(this);

		checkBox1.setOnClickListener(this);
		checkBox2.setOnClickListener(this);

		// 设置当前位置
		setLoc();
		// Must run before any dialog click or NUMSHOW message, because it binds numEditText,
		// textViewDel and the minus and plus buttons.
		initDialog();
	}

	@Override
	protected void doRightButtonEvent() {
		// Each press flips between normal and edit mode: layout_1 shows in normal mode and
		// layout_2 in edit mode, and the right-hand text changes to match.
		isEdit = !isEdit;
		adapter.setEdit(isEdit);
		layout_1.setVisibility(isEdit ? View.GONE : View.VISIBLE);
		layout_2.setVisibility(isEdit ? View.VISIBLE : View.GONE);

		setRightText(isEdit ? R.string.bt_finl : R.string.bt_edit);

		adapter.notifyDataSetChanged();

		super.doRightButtonEvent();
	}

	public int setContentView() {
		return R.layout.activity_trollery;
	}

	public void refresh() {
		// When signed in, this reloads the cart; otherwise it hides the bottom bar and shows the
		// sign-in panel inside the empty view.
		if (isLogin()) {
			onRefresh();
			button_tohome.setVisibility(View.VISIBLE);
			nolog_layout.setVisibility(View.GONE);
		} else {
			findViewById(R.id.bottom_layout).setVisibility(View.GONE);
			loading_layout.setVisibility(View.GONE);
			empty_layout.setVisibility(View.VISIBLE);
			button_tohome.setVisibility(View.GONE);
			nolog_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置社区信息
	 */
	public void setLoc() {
		User user = getUsr();
		Partner partner = getPartner();
		// The text joins the county and community names with the partner's opening hours, each
		// reformatted from "HHmm" to "HH:mm", so "0830" shows as "08:30".
		textView1.setText(getString(R.string.tx_community_info, user
				.getAddress().getCounty_name()
				+ user.getAddress().getCommunity_name(),
				CommonUtils.formateDate(partner.getS_time(), "HHmm", "HH:mm"),
				CommonUtils.formateDate(partner.getE_time(), "HHmm", "HH:mm")));
	}

	public void response(_IProtocol protocol, String responseData)
			throws Exception {
		super.response(protocol, responseData);
		if (protocol instanceof TrolleyListReq) {
			TrolleyListResp resp = new TrolleyListResp();
			resp.parseResponseData(responseData);
			// The parsed list is merged before the empty view and bottom bar are set, so both
			// follow the merged goods.
			matchList(resp.getList_());
			listView.onRefreshComplete();
			loading_layout.setVisibility(View.GONE);
			empty_layout.setVisibility(goods.size() == 0 ? View.VISIBLE
					: View.GONE);
			bottom_layout
					.setVisibility(goods.size() == 0 ? View.GONE : View.VISIBLE);
		} else if (protocol instanceof TrolleyDelReq) {	
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(responseData);
			// A delete does not edit goods locally; the whole cart reloads, and matchList carries
			// the remaining check flags over.
			onRefresh();
		} else if (protocol instanceof TrolleyGoodNumChangeReq) {
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(responseData);
			// A count change also reloads the cart, so the server's buy_sum and total_price
			// replace the local values.
			onRefresh();
		}
	}

	@Override
	public void responseByException(_IProtocol protocol, Throwable e) {
		// On a failed request the bottom bar stays visible and the empty view is hidden, whatever
		// goods holds; a pull ends.
		listView.onRefreshComplete();
		loading_layout.setVisibility(View.GONE);
		empty_layout.setVisibility(View.GONE);
		bottom_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据选择的商品刷新商品列表
	 * 
	 * @param newGoods
	 */
	public void matchList(List<Good> newGoods) {
		// Check flags are copied by id from the old list to the new one. For example, old A
		// checked and B unchecked, new list A and C: A comes back checked, C keeps its parsed
		// flag, and B is gone.
		if (goods.size() > 0) {
			List<Good> tempGoods = new ArrayList<Good>();
			tempGoods.addAll(goods);
			goods.clear();
			MyApplication.get().getLogUtil().d(tempGoods.size() + "");
			for (int i = 0; i < newGoods.size(); i++) {
				for (int j = 0; j < tempGoods.size(); j++) {
					if (newGoods.get(i).getId().equals(tempGoods.get(j).getId())) {
						newGoods.get(i).setCheck(tempGoods.get(j).isCheck());
					}
				}
			}
			goods.addAll(newGoods);
		} else {
			// With nothing to merge, goods becomes the new list object itself.
			goods = newGoods;
		}

		adapter.setList(goods);
		// Select-all and the total are recomputed because the merge may change which goods are
		// checked.
		checkIsSelectAll();
		setTotalPrice();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the images the adapter collected, skipping any that were already recycled.
		for (Bitmap bitmap : adapter.getBitMaps()) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1: //结算
			// checkTypePrice rebuilds checkedGoods and rejects an empty selection, and
			// checkInventory then reads that same buffer, so the two calls must stay in this
			// order.
			if (checkTypePrice()&&checkInventory()) {
				if (checkedGoods.size()<=0) {
					showToast(R.string.HINT_SEL_GOOD_);
				}else{
					Intent intent=new Intent(Trolley.this,OrderConfirm.class);
					intent.putExtra(Good.class.getSimpleName(),checkedGoods);
					startActivity(intent);
				}
			}
			break;
		case R.id.button2: //编辑模式的删除按钮
			// The buffer is rebuilt first so the count in the prompt matches the current checks.
			getCheckedList();
			if (checkedGoods.size()>0) {
				textViewDel.setText("确认要删除这"+checkedGoods.size()+"种商品吗？");
				delDialog.show();
			}
			else showToast(R.string.HINT_SEL_GOOD_);
			break;
		case R.id.button3:
		case R.id.button4:
			startActivity(new Intent(this, Main.class));
			break;
		case R.id.button5:
			startActivity(new Intent(this, Login.class));
			break;
		case R.id.checkBox1: //全选按钮
			// Both boxes run the same code: isAll flips from its stored value, not from the box's
			// own state, and is then forced onto both boxes and every good.
			isAll=isAll?false:true;
			checkBox1.setChecked(isAll);
			checkBox2.setChecked(isAll);
			for (int i = 0; i < goods.size(); i++) {
				goods.get(i).setCheck(isAll);
			}
			adapter.notifyDataSetChanged();
			setTotalPrice();
			break;
		case R.id.checkBox2:
			isAll=isAll?false:true;
			checkBox1.setChecked(isAll);
			checkBox2.setChecked(isAll);
			for (int i = 0; i < goods.size(); i++) {
				goods.get(i).setCheck(isAll);
			}
			adapter.notifyDataSetChanged();
			setTotalPrice();
			break;
		case R.id.button_cancle:
			delDialog.dismiss();
			break;
		case R.id.button_sure: //删除的确认
			delDialog.dismiss();
			if (isAll) {
				// With everything selected, the id "0" is sent in place of an id list.
				LaunchProtocol(new TrolleyDelReq(String.valueOf(0)), -1);
			}else{
				String goods_id="";
				getCheckedList();
				if (checkedGoods.size()>0) {
					for (int i = 0; i < checkedGoods.size(); i++) {
						if (i==0) {
							goods_id=checkedGoods.get(i).getId();
						}else{
							// The ids are joined with commas, so ids "12" and "15" give "12,15".
							goods_id=goods_id+","+checkedGoods.get(i).getId();
						}
					}
					LaunchProtocol(new TrolleyDelReq(goods_id), -1);
				}else{
					showToast(R.string.HINT_SEL_GOOD);
				}
			}
			break;
		case R.id.button_dec://数量判断
			// There is no lower bound here; the watcher turns "0" back into "1" and disables minus
			// at "1".
			goodNum--;
			numEditText.setText(String.valueOf(goodNum));
			break;
		case R.id.button_add:
			// Plus stops at the stock count: with goodNum 5 and stock 5, it shows a toast and the
			// text stays 5.
			if ( goodNum >= modifyGood.getInventory_sum()) {
				showToast(getString(R.string.HINT_KC_MORE,modifyGood.getInventory_sum()));
				numEditText.setText(String.valueOf(modifyGood.getInventory_sum()));
			} else {
				goodNum ++;
				numEditText.setText(String.valueOf(goodNum));
			}
			break;
		case R.id.button_cancle_modify://取消数量修改
			numDialog.dismiss();
			break;
		case R.id.button_sure_modify://确认数量修改
			// With an empty field the dialog stays open and nothing is sent.
			if (!numEditText.getText().toString().equals("")) {
				numDialog.dismiss();
				// buy_sum is set on the shown good before the request, and the reload that follows
				// the reply replaces it.
				goods.get(pos).setBuy_sum(Integer.parseInt(numEditText.getText().toString()));
				LaunchProtocol(new TrolleyGoodNumChangeReq(goods.get(pos),
						(User) MyApplication.get().get("USR")), -1);
			}
			break;
		}
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		Intent intent = new Intent(this, GoodDetail.class);
		// The list position is one ahead of the index in goods.
		intent.putExtra(Good.class.getSimpleName(), goods.get(pos-1));
		startActivity(intent);
	}

	/**
	 * 处理列表发来的选中、数量消息并更新总价
	 */
	public Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			// The total is recomputed for every message, so any check or count change from a row
			// updates the price label.
			setTotalPrice();
			if (msg.what == PRICE) {
				float totalPrice = (Float) msg.obj;

			} else if (msg.what == CHECK) {
				// The row reports whether every good is now checked, and both select-all boxes
				// follow it.
				isAll = (Boolean)msg.obj;
				
				MyApplication.get().getLogUtil().d( isAll);
				checkBox1.setChecked((Boolean)msg.obj);
				checkBox2.setChecked((Boolean)msg.obj);
			} else if (msg.what == NUM) {
				Good good = (Good) msg.obj;
				// A count from a row is refused once buy_sum is above the stock count.
				// Otherwise the change goes to the server and the list reloads.
				if (good.getBuy_sum()>good.getInventory_sum()) {
					showToast(getString(R.string.HINT_KC_MORE,good.getInventory_sum()));
				}else{
				LaunchProtocol(new TrolleyGoodNumChangeReq(good,
						(User) MyApplication.get().get("USR")), -1);
				}
			
			} else if (msg.what == NUMSHOW) {

				// The dialog opens with the good's current buy_sum; setText fires the watcher,
				// which sets the state of the minus button.
				pos = (Integer) msg.obj;
				modifyGood = goods.get(pos);
				goodNum = goods.get(pos).getBuy_sum();
				numEditText.setText(String.valueOf(goodNum));

				numDialog.show();
			} else if (msg.what == OVERNUM) {
				Good good = (Good) msg.obj;
				showToast(getString(R.string.HINT_KC_MORE,good.getInventory_sum()));
			}

			return true;
		}
	});
	
	/**
	 * 获取选中的商品信息
	 * @return Good的List;
	 */
	public List<Good> getCheckedList(){
		// Goods are kept in list order; callers that hold the returned list see it change on the
		// next call.
		checkedGoods.clear();
		for (int i = 0; i < goods.size(); i++) {
			if (goods.get(i).isCheck()) checkedGoods.add(goods.get(i));
		}
		return checkedGoods;
	}
	public void checkIsSelectAll(){
		// The loop stops at the first unchecked good, so isAll ends true only if every good is
		// checked. With an empty goods, isAll keeps its old value.
		for (int i = 0; i < goods.size(); i++) {
			if (!goods.get(i).isCheck()) {
				isAll=false;
				break;
			}else{
				isAll=true;
			}
		}
		checkBox1.setChecked(isAll);
		checkBox2.setChecked(isAll);
	}
	/**
	 * 检测分类最低消费额
	 *true 分类最低消费额通过   false 分类最低消费额没有达到
	 */
	public boolean checkTypePrice() {
		// Checked goods are grouped by class1_id into their types. For each type 2 that has goods,
		// the total_price values are summed and compared with d_money. For example, d_money "20"
		// with 8.5 and 9 gives 17.5, which fails and shows the toast.
		getCheckedList();
		MyApplication.get().getLogUtil().d(types.size());
		if (checkedGoods.size()==0) {
			showToast(R.string.HINT_SEL_GOOD_);
			return false;
		}
			for (int i=0;i<types.size();i++) {
				// Each type is cleared before regrouping so that repeated checkouts do not pile up
				// goods.
				types.get(i).getGoods().clear();
				MyApplication.get().getLogUtil().d("type_tp = "+types.get(i).getType()+" d_money = "+types.get(i).getD_money());
				for (int j = 0; j < checkedGoods.size(); j++) {
					if (types.get(i).getId().equals(checkedGoods.get(j).getClass1_id())) {
						types.get(i).getGoods().add(checkedGoods.get(j));
						MyApplication.get().getLogUtil().d("--");
					}
				}
			}
			
			for (int i = 0;i < types.size(); i++) {
				if (types.get(i).getType()==2&&types.get(i).getGoods().size()!=0) {
					Float price=0f;
					MyApplication.get().getLogUtil().d("typeId = "+types.get(i).getId()+" d_money = "+types.get(i).getD_money());
					for (int j = 0; j < types.get(i).getGoods().size(); j++) {
						price+=Float.parseFloat(types.get(i).getGoods().get(j).getTotal_price());
					}
					if (price < Float.parseFloat(types.get(i).getD_money())) {
						showToast(getString(R.string.limit_type_price_tp,types.get(i).getName(), types.get(i).getD_money()));
						return false;
					} 
				}
			}
			return true;

	}
	public boolean checkInventory(){
		// Reads checkedGoods as the last getCheckedList call left it; the first good whose buy_sum
		// is above its stock stops checkout.
		for (int i = 0; i < checkedGoods.size(); i++) {
			if (checkedGoods.get(i).getBuy_sum()> checkedGoods.get(i).getInventory_sum()) {
				showToast(getString(R.string.HINT_GWC_KC, checkedGoods.get(i).getName(),checkedGoods.get(i).getInventory_sum()));
				return false;
			}
		}
		return true;
	}
	public void initDialog(){
		
		numDialog.setContentView(R.layout.dialog_modify_trolley_good_num);
		numEditText = (EditText) numDialog.findViewById(R.id.editText_num);
		// The dialog is not cancelable, so only its own buttons close it.
		numDialog.setCancelable(false);
		numDialog.findViewById(R.id.button_cancle_modify).setOnClickListener(this);
		numDialog.findViewById(R.id.button_sure_modify).setOnClickListener(this);
		numDialog.findViewById(R.id.button_dec).setOnClickListener(this);
		numDialog.findViewById(R.id.button_add).setOnClickListener(this);
		button_dec = (android.widget.Button) numDialog.findViewById(R.id.button_dec);
		button_add = (android.widget.Button) numDialog.findViewById(R.id.button_add);
		numEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Calling setText inside afterTextChanged fires this watcher again, so "0" becomes
				// "1" and then disables the minus button. A typed count is where minus and plus go on from.
				if (!numEditText.getText().toString().equals("")) {
					goodNum = Integer.parseInt(numEditText.getText().toString());
				}
				if (numEditText.getText().toString().equals("0")) {
					showToast(getString(R.string.HINT_BUY_LIMIT_NUM));
					numEditText.setText("1");
				} else if (numEditText.getText().toString().equals("1") || numEditText.getText().toString().equals("")) {
					button_dec.setEnabled(false);
				} else if (Integer.parseInt(numEditText.getText().toString()) > modifyGood.getInventory_sum()){
					numEditText.setText(String.valueOf(modifyGood.getInventory_sum()));
					showToast(getString(R.string.HINT_KC_MORE,modifyGood.getInventory_sum()));
				}else{
					button_dec.setEnabled(true);
				}
			}
		});
		delDialog.setContentView(R.layout.dialog_tip_notitle);
		delDialog.setCancelable(false);
		textViewDel = (TextView) delDialog.findViewById(R.id.tip_textView1);
		delDialog.findViewById(R.id.button_cancle).setOnClickListener(this);
		delDialog.findViewById(R.id.button_sure).setOnClickListener(this);
	}
	@Override
	public void onRefresh() {
		// When signed out, a pull only ends the refresh animation.
		if (isLogin()) {
			LaunchProtocol(new TrolleyListReq((User) MyApplication.get().get(
					"USR")), -1);
		} else {
			listView.onRefreshComplete();
		}
	}
	public void setTotalPrice(){
		getCheckedList();
		float totalPrice=0f;
		for (int i = 0; i < checkedGoods.size(); i++) {
			// total_price strings are parsed and summed as floats, so "3.50" and "2" give 5.5
			// before Const.price_df formats the label.
			totalPrice+=Float.parseFloat(checkedGoods.get(i).getTotal_price());
		}
		button1.setText(getString(R.string.order_buy_now, Const.price_df.format(totalPrice)));
	}
}
