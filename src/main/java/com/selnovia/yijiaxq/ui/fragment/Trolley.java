/*
 * Shows the logged-in user's shopping cart in a fragment and drives selection, deletion, quantity
 * editing and checkout. A list request goes out through the hosting Main activity. response and
 * responseByException handle the replies, and matchList merges a new list into goods while keeping
 * earlier check marks, then re-syncs the select-all boxes and the total. TrolleyAdapter reports
 * row events back through handler messages, and each message first recomputes the total. Delete
 * and quantity-change replies both trigger a fresh list request. onViewCreated must run before
 * refresh, response or the dialogs are used, because it binds the views and builds both dialogs.
 */
package com.selnovia.yijiaxq.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class Trolley extends Fragment implements AutoListView.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    AutoListView listView;
    LinearLayout empty_layout;
    LinearLayout loading_layout;
    LinearLayout nolog_layout;
    android.widget.Button button_tohome;
    FrameLayout bottom_layout;
    android.widget.Button editButton;

    RelativeLayout layout_1;
    RelativeLayout layout_2;

    CheckBox checkBox1;
    CheckBox checkBox2;
    TrolleyAdapter adapter;
    /**
     * Cart rows that the adapter shows. matchList may replace this reference with the response
     * list, so the adapter is handed it again through setList after every merge.
     */
    List<Good> goods = new ArrayList<Good>();
    /**
     * Scratch list that getCheckedList rebuilds from the rows' check flags. Checkout passes it as
     * an extra, and delete reads its size and ids, so each of these steps rebuilds it first.
     */
    ArrayList<Good> checkedGoods = new ArrayList<Good>();
    /**
     * Goods categories loaded once in onViewCreated. checkTypePrice uses each Type's goods list as
     * a bucket and clears it on every call.
     */
    List<Type> types = new ArrayList<Type>();

    TextView textView1;

    Button button1;

    Dialog delDialog;
    Dialog numDialog;
    EditText numEditText;
    TextView textViewDel;
    /**
     * Row currently open in the quantity dialog. Its inventory_sum caps both the plus button and
     * any typed count.
     */
    Good modifyGood = new Good();
    android.widget.Button button_dec;
    android.widget.Button button_add;

    /**
     * Index into goods of the row being edited. NUMSHOW sets it, and confirming the quantity
     * dialog reads it.
     */
    int pos;
    /**
     * Working count in the quantity dialog. Minus, plus and parseable typed text all update it.
     */
    int goodNum;
    /**
     * When true, layout_2 (the delete bar) replaces layout_1 (the checkout bar) and the adapter
     * draws its edit mode.
     */
    boolean isEdit = false;
    /**
     * Select-all state, mirrored on both checkboxes. When it is true, confirming delete sends one
     * request built from 0 instead of a list of ids.
     */
    boolean isAll = false;

    /**
     * Message codes the adapter posts to handler. By their casts, PRICE carries a Float, CHECK a
     * Boolean, NUM and OVERNUM a Good, and NUMSHOW a row index.
     */
    public static final int PRICE = 10;
    public static final int CHECK = 11;
    public static final int NUM = 12;
    public static final int NUMSHOW = 13;
    public static final int OVERNUM = 14;

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The total is recomputed before the branch runs, so a check change made in a row
            // shows up on the buy button whatever the message code is.
            setTotalPrice();

            if (msg.what == PRICE) {
                float price = (Float) msg.obj;
            } else if (msg.what == CHECK) {
                // The adapter reports whether every row is now checked. Both boxes follow this, so
                // the next tap on either box toggles from the right state.
                isAll = (Boolean) msg.obj;
                MyApplication.get().getLogUtil().d(isAll);
                checkBox1.setChecked((Boolean) msg.obj);
                checkBox2.setChecked((Boolean) msg.obj);
            } else if (msg.what == NUM) {
                Good good = (Good) msg.obj;
                // A quantity request goes out while buy_sum is at most inventory_sum. Above
                // stock, only the stock hint is shown.
                if (good.getBuy_sum() > good.getInventory_sum()) {
                    ((Main) getActivity()).showToast(getString(R.string.HINT_KC_MORE, good.getInventory_sum()));
                } else {
                    ((Main) getActivity()).LaunchProtocol(new TrolleyGoodNumChangeReq(good,
                            (User) MyApplication.get().get("USR")), -1);
                }
            } else if (msg.what == NUMSHOW) {
                // Opens the quantity dialog on this row and seeds goodNum from its buy_sum.
                // setText fires afterTextChanged, which sets the minus button: buy_sum 1 disables
                // it, and 3 with stock 5 enables it.
                pos = (Integer) msg.obj;
                modifyGood = goods.get(pos);
                goodNum = goods.get(pos).getBuy_sum();
                numEditText.setText(String.valueOf(goodNum));
                numDialog.show();
            } else if (msg.what == OVERNUM) {
                // The adapter hit the stock limit, so only a hint with the inventory count is
                // shown and no request is sent.
                Good g = (Good) msg.obj;
                ((Main) getActivity()).showToast(getString(R.string.HINT_KC_MORE, g.getInventory_sum()));
            }
            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates the layout, with attachToRoot false so the fragment system adds the view.
        // All binding happens in onViewCreated.
        return inflater.inflate(R.layout.fragment_trolley, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (AutoListView) view.findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.OnLoad(false);
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
        loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout);
        nolog_layout = (LinearLayout) view.findViewById(R.id.nolog_layout);
        button_tohome = (android.widget.Button) view.findViewById(R.id.button3);
        bottom_layout = (FrameLayout) view.findViewById(R.id.bottom_layout);
        editButton = (android.widget.Button) view.findViewById(org.cj.R.id.right);
        layout_1 = (RelativeLayout) view.findViewById(R.id.layout_1);
        layout_2 = (RelativeLayout) view.findViewById(R.id.layout_2);
        checkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) view.findViewById(R.id.checkBox2);

        listView.setOnItemClickListener(this);
        textView1 = (TextView) view.findViewById(org.cj.R.id.textView1);
        button1 = (Button) view.findViewById(R.id.button1);
        // The adapter receives goods, handler and the initial edit flag. Row events come back as
        // handler messages.
        adapter = new TrolleyAdapter(getActivity(), goods, handler, isEdit);
        listView.setAdapter(adapter);
        // Both dialogs get their content and listeners in initDialog, which runs at the end of
        // this method.
        numDialog = new Dialog(getActivity(), R.style.dialog);
        delDialog = new Dialog(getActivity(), R.style.dialog);

        types = GoodTypeUtil.query(getActivity());
        // This fragment is the single click listener. onClick dispatches on the view id, and the
        // dialog buttons are routed there too.
        view.findViewById(org.cj.R.id.right).setOnClickListener(this);
        view.findViewById(R.id.layout).setOnClickListener(this);
        view.findViewById(R.id.button1).setOnClickListener(this);
        view.findViewById(R.id.button2).setOnClickListener(this);
        view.findViewById(R.id.button3).setOnClickListener(this);
        view.findViewById(R.id.button4).setOnClickListener(this);
        view.findViewById(R.id.button5).setOnClickListener(this);
        checkBox1.setOnClickListener(this);
        checkBox2.setOnClickListener(this);

        // setLoc needs textView1 bound, plus the user and partner held by the host activity.
        setLoc();
        initDialog();
    }

    /**
     * When logged in, loads the cart and shows the go-home button. Otherwise it hides the spinner
     * and shows the empty area with the login panel. onRefresh repeats the login check.
     */
    public void refresh() {
        if (((Main) getActivity()).isLogin()) {
            onRefresh();
            button_tohome.setVisibility(View.VISIBLE);

            nolog_layout.setVisibility(View.GONE);
        } else {
            loading_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
            button_tohome.setVisibility(View.GONE);

            nolog_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header with the county and community names joined together and the partner's start
     * and end times, each passed to formateDate with the patterns HHmm and HH:mm. It needs a user
     * with an address and a partner.
     */
    public void setLoc() {
        User u = ((Main) getActivity()).getUsr();
        Partner partner = ((Main) getActivity()).getPartner();
        textView1.setText(getString(R.string.tx_community_info, u.getAddress().getCounty_name()
                + u.getAddress().getCommunity_name(),
                CommonUtils.formateDate(partner.getS_time(), "HHmm", "HH:mm"),
                CommonUtils.formateDate(partner.getE_time(), "HHmm", "HH:mm")));
    }

    /**
     * Recycles every adapter bitmap that is not already recycled, so their pixel memory is
     * released when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Bitmap b : adapter.getBitMaps()) {
            if (!b.isRecycled()) {
                b.recycle();
            }
        }
    }

    /**
     * Dispatches on the request type. A list reply is parsed and merged, stops the pull spinner
     * and swaps panels. Delete and quantity replies are parsed into DefaultResp and then reload
     * the list, so rows and totals come from the server again. Parse exceptions propagate to the
     * caller.
     */
    public void response(_IProtocol protocol, String result) throws Exception {
        if (protocol instanceof TrolleyListReq) {
            TrolleyListResp bean = new TrolleyListResp();
            bean.parseResponseData(result);
            matchList(bean.getList_());
            listView.onRefreshComplete();
            loading_layout.setVisibility(View.GONE);
            // An empty list shows the empty panel and hides the bottom bar. A non-empty list does
            // the reverse.
            empty_layout.setVisibility(bean.getList_().size() == 0 ? View.VISIBLE : View.GONE);
            bottom_layout.setVisibility(bean.getList_().size() == 0 ? View.GONE : View.VISIBLE);
        } else if (protocol instanceof TrolleyDelReq) {
            DefaultResp bean = new DefaultResp();
            bean.parseResponseData(result);

            onRefresh();
        } else if (protocol instanceof TrolleyGoodNumChangeReq) {
            DefaultResp bean = new DefaultResp();
            bean.parseResponseData(result);

            onRefresh();
        }
    }

    /**
     * On failure the spinners stop, the empty panel is hidden and the bottom bar stays, so the
     * rows already loaded remain in view.
     */
    public void responseByException(_IProtocol protocol, Throwable error) {
        listView.onRefreshComplete();
        loading_layout.setVisibility(View.GONE);
        empty_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Copies each old row's check flag onto the new row with an equal id, so a reload keeps the
     * selection. Example: old A checked and B unchecked, new list B and C; B ends unchecked, C
     * keeps its parsed flag, and A is dropped. If the old list is empty, goods becomes the new
     * list object itself.
     */
    public void matchList(List<Good> newGoods) {
        if (goods.size() > 0) {
            // The copy is needed because goods is cleared and refilled in place, and the old flags
            // must stay readable during matching.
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
            goods = newGoods;
        }
        adapter.setList(goods);
        checkIsSelectAll();
        setTotalPrice();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles edit mode: swaps the bottom bars and the button label, and tells the adapter
            // to redraw the rows.
            case org.cj.R.id.right:
                isEdit = !isEdit;
                adapter.setEdit(isEdit);
                layout_1.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                layout_2.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                editButton.setText(isEdit ? R.string.bt_finl : R.string.bt_edit);
                adapter.notifyDataSetChanged();
                break;
            case R.id.button3:
                ((Main) getActivity()).changeTohome();
                break;

            case R.id.button1:
                // checkTypePrice must run first: it rebuilds checkedGoods, and checkInventory
                // reads that list without rebuilding it. OrderConfirm receives the checked list
                // under Good's simple class name.
                if (checkTypePrice()&&checkInventory()) {
                    if (checkedGoods.size() > 0) {
                        startActivity(new Intent(getActivity(), OrderConfirm.class).putExtra(
                                Good.class.getSimpleName(), checkedGoods));
                    } else {
                        ((Main) getActivity()).showToast(R.string.HINT_SEL_GOOD_);
                    }
                }
                break;
            case R.id.button2:
                // The prompt counts the selected kinds. The ids are gathered again when the user
                // confirms.
                getCheckedList();
                if (checkedGoods.size() > 0) {
                    textViewDel.setText("确认要删除这" + checkedGoods.size() + "种商品吗？");
                    delDialog.show();
                } else {
                    ((Main) getActivity()).showToast(R.string.HINT_SEL_GOOD_);
                }
                break;
            case R.id.button4:

                ((Main) getActivity()).changeTohome();
                break;
            case R.id.button5:
                startActivity(new Intent(getActivity(), Login.class));
                break;

            case R.id.checkBox1:
                // 全选
                isAll = !isAll == true ? true : false;
                checkBox1.setChecked(isAll);
                checkBox2.setChecked(isAll);
                for (int i = 0; i < goods.size(); i++) {
                    goods.get(i).setCheck(isAll);
                }
                adapter.notifyDataSetChanged();
                setTotalPrice();
                break;
            case R.id.checkBox2:
                // 全选
                isAll = !isAll == true ? true : false;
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
            case R.id.button_sure:
                // 确定删除
                delDialog.dismiss();
                // With select-all on, one request built from 0 goes out instead of an id list.
                if (isAll) {

                    ((Main) getActivity()).LaunchProtocol(new TrolleyDelReq(String.valueOf(0)), -1);
                } else {
                    // Builds a comma-separated id list, with no comma before the first id.
                    // Example: ids 12, 15 and 20 give "12,15,20".
                    String goods_id = "";
                    getCheckedList();
                    if (checkedGoods.size() > 0) {
                        for (int i = 0; i < checkedGoods.size(); i++) {
                            if (i == 0) {
                                goods_id = checkedGoods.get(i).getId();
                            } else {
                                goods_id += "," + checkedGoods.get(i).getId();
                            }
                        }
                        // 请求服务器
                        ((Main) getActivity()).LaunchProtocol(new TrolleyDelReq(goods_id), -1);
                    } else {
                        ((Main) getActivity()).showToast(R.string.HINT_SEL_GOOD);
                    }
                }
                break;
            case R.id.button_dec:
                // 减
                goodNum--;
                numEditText.setText(String.valueOf(goodNum));
                break;
            case R.id.button_add:
                // 加
                if (goodNum >= modifyGood.getInventory_sum()) {
                    ((Main) getActivity()).showToast(getString(R.string.HINT_KC_MORE,
                            modifyGood.getInventory_sum()));
                    numEditText.setText(String.valueOf(modifyGood.getInventory_sum()));
                } else {
                    goodNum++;
                    numEditText.setText(String.valueOf(goodNum));
                }
                break;
            case R.id.button_cancle_modify:
                numDialog.dismiss();
                break;
            case R.id.button_sure_modify:
                // Empty text keeps the dialog open. Otherwise the typed count is written into the
                // row first, so the request carries the new buy_sum.
                if (!numEditText.getText().toString().equals("")) {
                    // 确定修改数量
                    numDialog.dismiss();
                    goods.get(pos).setBuy_sum(Integer.parseInt(numEditText.getText().toString()));
                    ((Main) getActivity()).LaunchProtocol(new TrolleyGoodNumChangeReq(goods
                            .get(pos), (User) MyApplication.get().get("USR")), -1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (((Main) getActivity()).isLogin()) {
            ((Main) getActivity()).LaunchProtocol(new TrolleyListReq((User) MyApplication.get().get("USR")),
                    -1);
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // List positions are one ahead of goods: position 1 opens goods[0].
        startActivity(new Intent(getActivity(), GoodDetail.class).putExtra(
                Good.class.getSimpleName(), goods.get(pos - 1)));
    }

    /**
     * Refills the shared checkedGoods in place, in goods order, and returns that same list. The
     * callers in this class read the field, not the return value.
     */
    public List<Good> getCheckedList() {
        checkedGoods.clear();
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isCheck()) {
                checkedGoods.add(goods.get(i));
            }
        }
        return checkedGoods;
    }

    /**
     * isAll ends true only if every row is checked. Example: flags [true, false, true] stop at the
     * second row with false. With no rows the loop does not run and isAll keeps its previous
     * value.
     */
    public void checkIsSelectAll() {
        for (int i = 0; i < goods.size(); i++) {
            if (!goods.get(i).isCheck()) {
                isAll = false;
                break;
            } else {
                isAll = true;
            }
        }
        checkBox1.setChecked(isAll);
        checkBox2.setChecked(isAll);
    }

    /**
     * Groups checked goods under the category whose id equals their class1_id. Then, for each
     * type-2 category that received goods, it sums their total_price and fails if the sum is below
     * d_money. Example: 12.5 + 10 = 22.5 against "30" shows a toast with the name and 30 and
     * returns false. An empty selection also shows a toast and fails.
     */
    public boolean checkTypePrice() {
        getCheckedList();
        MyApplication.get().getLogUtil().d("checkedList == " + checkedGoods.size());
        MyApplication.get().getLogUtil().d(types.size());
        if (checkedGoods.size() != 0) {
            for (int i = 0; i < types.size(); i++) {
                // Type objects persist across calls, so without this clear, goods from earlier
                // checkout attempts would be counted again.
                types.get(i).getGoods().clear();
                MyApplication.get().getLogUtil().d(
                        "type_tp = " + types.get(i).getType() + " d_money = "
                                + types.get(i).getD_money());
                for (int j = 0; j < checkedGoods.size(); j++) {
                    if (types.get(i).getId().equals(checkedGoods.get(j).getClass1_id())) {
                        types.get(i).getGoods().add(checkedGoods.get(j));
                    }
                }
            }
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getType() == 2 && types.get(i).getGoods().size() != 0) {
                    float price = 0;
                    MyApplication.get().getLogUtil().d(
                            "typeId = " + types.get(i).getId() + " d_money = "
                                    + types.get(i).getD_money());
                    for (int j = 0; j < types.get(i).getGoods().size(); j++) {
                        price += Float.parseFloat(types.get(i).getGoods().get(j)
                                .getTotal_price());

                    }

                    if (price < Float.parseFloat(types.get(i).getD_money())) {

                        ((Main) getActivity()).showToast(getString(R.string.limit_type_price_tp,
                                types.get(i).getName(), types.get(i).getD_money()));
                        return false;
                    }
                }
            }

        } else {
            ((Main) getActivity()).showToast(R.string.HINT_SEL_GOOD_);
            return false;
        }
        return true;

    }


    /**
     * The first checked good whose buy_sum exceeds inventory_sum shows a toast with its name and
     * stock and fails the check. Example: buy 4 with stock 3 returns false.
     */
    public boolean checkInventory() {
        for (int i = 0; i < checkedGoods.size(); i++) {
            if (checkedGoods.get(i).getBuy_sum() > checkedGoods.get(i).getInventory_sum()) {
                ((Main) getActivity()).showToast(getString(R.string.HINT_GWC_KC, checkedGoods.get(i).getName(), checkedGoods.get(i).getInventory_sum()));
                return false;
            }
        }
        return true;
    }

    /**
     * Both dialogs are non-cancelable, so they close only through their own buttons, which report
     * to onClick.
     */
    public void initDialog() {

        numDialog.setContentView(R.layout.dialog_modify_trolley_good_num);
        numEditText = (EditText) numDialog.findViewById(R.id.editText_num);
        numDialog.setCancelable(false);
        numDialog.findViewById(R.id.button_cancle_modify).setOnClickListener(this);
        numDialog.findViewById(R.id.button_sure_modify).setOnClickListener(this);
        numDialog.findViewById(R.id.button_dec).setOnClickListener(this);
        numDialog.findViewById(R.id.button_add).setOnClickListener(this);
        button_dec = (android.widget.Button) numDialog.findViewById(R.id.button_dec);
        button_add = (android.widget.Button) numDialog.findViewById(R.id.button_add);
        numEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Each setText inside this callback fires it again. "0" becomes "1", and the next
                // pass then disables the minus button. A typed count is where minus and plus go on from.
                if (!numEditText.getText().toString().equals("")) {
                    // goodNum follows any non-empty text, so minus and plus continue from a typed
                    // count.
                    goodNum = Integer.parseInt(numEditText.getText().toString());
                }
                if (numEditText.getText().toString().equals("0")) {
                    ((Main) getActivity()).showToast(getString(R.string.HINT_BUY_LIMIT_NUM));
                    numEditText.setText("1");

                } else if (numEditText.getText().toString().equals("1") || numEditText.getText().toString().equals("")) {
                    button_dec.setEnabled(false);

                } else if (Integer.parseInt(numEditText.getText().toString()) > modifyGood
                        .getInventory_sum()) {
                    numEditText.setText(String.valueOf(modifyGood.getInventory_sum()));

                    ((Main) getActivity()).showToast(getString(R.string.HINT_KC_MORE,
                            modifyGood.getInventory_sum()));
                } else {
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

    /**
     * Rebuilds checkedGoods, then sums each checked row's total_price as a float and formats the
     * sum with Const.price_df into the buy button. Example: "12.50" and "3.00" give 15.5. Each
     * total_price must parse as a float.
     */
    public void setTotalPrice() {
        getCheckedList();
        float totalPrice = 0;
        for (int i = 0; i < checkedGoods.size(); i++) {
            totalPrice += Float.parseFloat(checkedGoods.get(i).getTotal_price());
        }

        button1.setText(getString(R.string.order_buy_now, Const.price_df.format(totalPrice)));

    }
}
