/*
 * Lets the user pick a contact address for an order and hands it back to the calling screen. Each
 * onResume asks the server for the user's address list, and response keeps only the entries in the
 * user's own community before passing them to the adapter. A tap stores the row index in pos, and
 * the right button returns the entry at that index. A bottom dialog collects name, phone and
 * street text into the shared address object and submits it. Once that request answers, the list
 * is requested again so the new entry appears.
 */
package com.selnovia.yijiaxq.ui.me.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.AddressAddORChangeReq;
import com.selnovia.yijiaxq.http.req.usr.AddressListReq;
import com.selnovia.yijiaxq.http.req.usr.AddressOpReq;
import com.selnovia.yijiaxq.http.resp.usr.AddressListResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.SelLinkAdapter;
import com.selnovia.yijiaxq.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FormatUtil;
import org.cj.http.protocol._IProtocol;
import org.cj.view.ClearEditText;

public class SelLinkMan extends Base implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds only the filtered entries. The adapter is built over this same list and is refreshed
     * through setList after each reload.
     */
    List<Address> list = new ArrayList<Address>();
    MyListView listView;
    SelLinkAdapter adapter;
    /**
     * Draft for the add dialog. check copies the typed fields into it, and the submit request is
     * built from it. The same object is reused for every submission, so each one overwrites the
     * previous values.
     */
    Address address = new Address();

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle(R.string.sel_link);
        setRightText(R.string.bt_sure);
        listView = (MyListView) findViewById(R.id.listView1);
        adapter = new SelLinkAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The add dialog fills in and submits a new address in the user's community; the user's
        // own address is left as it is.
        address.setCity_id(getUsr().getAddress().getCity_id());
        address.setCounty_id(getUsr().getAddress().getCounty_id());
        address.setCommunity_id(getUsr().getAddress().getCommunity_id());
        findViewById(R.id.button_1).setOnClickListener(this);
        initAddDialog();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_order_sel_link;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_1:// 添加链接人
            Adddialog.show();
            break;

        default:
            break;
        }
    }

    // 确认选择的链接人，并返回
    @Override
    protected void doRightButtonEvent() {
        super.doRightButtonEvent();
        // Returns the entry at pos with result code 20; pos starts at 0, so confirming without
        // tapping returns the first entry. With no entry at pos the screen stays.
        if (pos >= list.size())
            return;
        setResult(Action.ADDRESS, new Intent().putExtra(Address.class.getSimpleName(), list.get(pos)));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in initView fetches the list again each time the screen
        // comes back into view.
        LaunchProtocol(new AddressListReq(), -1);
    }

    /**
     * Index into list of the chosen row. onItemClick sets it and doRightButtonEvent reads it.
     */
    int pos = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pos = position;
        // Keeps the adapter's index in step with pos.
        adapter.setPos(position);
    }

    @Override
    public void response(_IProtocol protocol, String content) throws Exception {
        super.response(protocol, content);
        if (protocol instanceof AddressListReq) {
            AddressListResp resp = new AddressListResp();
            resp.parseResponseData(content);
            // Clearing first makes a reload replace the previous entries instead of appending to
            // them.
            list.clear();
            matchList(resp.getList());
            // The loading overlay is hidden once a list response is handled and is not shown again
            // by this screen.
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
        } else if (protocol instanceof AddressOpReq) {

        }
    }

    /**
     * Keeps server entries whose community id equals the user's, in server order. For example,
     * with the user in community 7 and entries in 7, 9 and 7, the first and third are kept. An
     * empty response leaves the list empty, so the confirm button then does nothing.
     */
    public void matchList(List<Address> adds) {
        for (Address addr : adds) {
            if (addr.getCommunity_id().equals(getUsr().getAddress().getCommunity_id())) {
                list.add(addr);
            }
        }
        adapter.setList(list);
    }

    Dialog Adddialog;
    View dialog_view;
    ClearEditText editText1, editText2, editText3;

    // 初始化添加地址DIALOG
    public void initAddDialog() {
        dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_add_link, null);
        Adddialog = new Dialog(this, R.style.transparentFrameWindowStyleFullScreen);
        Adddialog.setContentView(dialog_view);
        Window window = Adddialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window spans Config's screen width, wraps its content height, and has y set to the
        // full display height.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = Config.getInstance().getSCREEN_WIDTH();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Adddialog.onWindowAttributesChanged(wl);
        Adddialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog_view.findViewById(org.cj.R.id.textView1)).setText(getUsr().getAddress().getCity_name() + getUsr().getAddress().getCounty_name() + getUsr().getAddress().getCommunity_name());
        editText1 = (ClearEditText) dialog_view.findViewById(R.id.editText1);
        editText2 = (ClearEditText) dialog_view.findViewById(R.id.editText2);
        editText3 = (ClearEditText) dialog_view.findViewById(R.id.editText3);
        dialog_view.findViewById(R.id.button_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a form that passes check is sent, and check has already written the fields
                // into address. The dialog closes before the request starts.
                if (check()) {
                    Adddialog.dismiss();
                    LaunchProtocol(new AddressAddORChangeReq(address), new BaseFragmentActivity.AsyncResponesHandler() {
                        @Override
                        public void onParse(String jSon) throws Exception {
                            super.onParse(jSon);
                            DefaultResp resp = new DefaultResp();
                            resp.parseResponseData(jSon);
                            // Once the add request's response is parsed, the list is requested
                            // again so the new entry shows up.
                            LaunchProtocol(new AddressListReq(), -1);
                        }
                    }, R.string.wait);

                }
            }
        });
        dialog_view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adddialog.dismiss();
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast: name non-empty,
     * phone non-empty, phone passing FormatUtil.IsNumber with exactly 11 characters, then address
     * non-empty. Only when all pass are the values copied into address and true returned. For
     * example, a 10-digit phone fails with PHONE_NOT_RIGHT and leaves address unchanged.
     */
    public boolean check() {
        boolean bool = false;
        if (editText1.getText().toString().equals("")) {
            showToast(R.string.HINT_LINK_NAME_);
        } else if (editText2.getText().toString().equals("")) {
            showToast(R.string.HINT_LINK_TEL_);
        } else if (!FormatUtil.IsNumber(editText2.getText().toString()) || !(editText2.getText().toString().length() == 11)) {
            showToast(R.string.PHONE_NOT_RIGHT);
        } else if (editText3.getText().toString().equals("")) {
            showToast(R.string.HINT_LINK_ADDRESS_);
        } else {
            address.setName(editText1.getText().toString());
            address.setTel(editText2.getText().toString());
            address.setAddress(editText3.getText().toString());
            bool = true;
        }
        return bool;
    }
}
