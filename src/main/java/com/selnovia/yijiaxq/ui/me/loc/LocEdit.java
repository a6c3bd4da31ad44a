/*
 * Edits or deletes an existing delivery address passed in through the intent. The form and picker
 * flow are the same as the add screen: check() validates and copies the fields, and
 * onActivityResult applies picker results to the shared address and county objects. The right
 * title button opens a confirm dialog whose buttons come back to this onClick. Confirming sends
 * AddressOpReq with op 2. Either server reply is parsed in response(), and then the screen
 * finishes.
 */
package com.selnovia.yijiaxq.ui.me.loc;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.selnovia.yijiaxq.http.req.usr.AddressOpReq;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.home.SelCommunity;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FormatUtil;
import org.cj.http.protocol._IProtocol;
import org.cj.view.Button.ToggleButton;

public class LocEdit extends Base implements View.OnClickListener {
    /**
     * Replaced in initView by the Address extra, so the edits and the final request carry the
     * existing address id.
     */
    Address address = new Address();
    ToggleButton toggleButton;
    EditText editText1, editText2, editText3;
    County county = new County();
    /**
     * Confirm dialog for deletion, built once in initDialog and reused on every press of the right
     * button.
     */
    Dialog delDialog;

    @Override
    @SuppressLint("ResourceAsColor")
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle(R.string.modify_address);
        setRightText(R.string.bt_del);
        // The starting intent must carry an Address extra keyed by the class's simple name, as
        // LocManage sends it. Without it, getExtras() or the cast fails.
        address = (Address) getIntent().getExtras().get(
                Address.class.getSimpleName());
        // The county is seeded from the stored address, so button2 can open the community picker
        // straight away without picking a county again.
        county.setCity_id(address.getCity_id());
        county.setCity_name(address.getCity_name());
        county.setId(address.getCounty_id());
        county.setName(address.getCounty_name());
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText1.setText(address.getName());
        editText2.setText(address.getTel());
        editText3.setText(address.getAddress());
        ((Button) findViewById(R.id.button1)).setText(address.getCity_name()
                + address.getCounty_name());
        ((Button) findViewById(R.id.button2)).setText(address
                .getCommunity_name());
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(org.cj.R.id.rect).setOnClickListener(this);
        // Must run after the content view is set, because the dialog buttons are wired to this
        // same listener.
        initDialog();
    }

    // 删除
    @Override
    protected void doRightButtonEvent() {
        super.doRightButtonEvent();
        // Deletion only starts from the dialog's sure button, not from this press.
        delDialog.show();

    }

    @Override
    public int setContentView() {
        return R.layout.activity_me_loc_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case org.cj.R.id.rect:

                // Submits the edited address with the same request used for adding. The existing
                // id inside address sets this request apart from an add.
                if (check())
                    LaunchProtocol(new AddressAddORChangeReq(address),
                            new BaseFragmentActivity.AsyncResponesHandler() {
                                @Override
                                public void onParse(String callbackStr)
                                        throws Exception {
                                    super.onParse(callbackStr);
                                    DefaultResp resp = new DefaultResp();
                                    resp.parseResponseData(callbackStr);
                                    LocEdit.this.finish();
                                }
                            }, R.string.wait);
                break;
            case R.id.button1:// S选择地址
                startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
                break;
            case R.id.button2:// S选择地址
                // With no city id, a county must be picked first, because the community picker
                // needs one.
                if (address.getCity_id().equals("")) {
                    startActivityForResult(new Intent(this, SelCityCounty.class), Action.COUNTY);
                } else {
                    startActivityForResult(new Intent(this, SelCommunity.class).putExtra(County.class.getSimpleName(), county), Action.COMMUNITY);
                }

                break;
            // The dialog buttons share this listener, since initDialog registers this activity on
            // them.
            case R.id.button_cancle:
                delDialog.dismiss();
                break;
            case R.id.button_sure:
                delDialog.dismiss();
                // Op code 2 is the same code LocManage sends when deleting an address.
                LaunchProtocol(new AddressOpReq(2, address.getId()),
                        R.string.wait);
                break;

            default:
                break;
        }
    }


    @Override
    public void response(_IProtocol protocol, String rsp) throws Exception {
        super.response(protocol, rsp);
        // Both request types are parsed through DefaultResp. Only the delete path shows a toast
        // before finishing.
        if (protocol instanceof AddressAddORChangeReq) {// 添加收货地址
            DefaultResp resp = new DefaultResp();
            resp.parseResponseData(rsp);
            finish();
        } else if (protocol instanceof AddressOpReq) {
            DefaultResp resp = new DefaultResp();
            resp.parseResponseData(rsp);
            showToast(R.string.del_suc);
            finish();
        }

    }

    /**
     * Same validation as the add screen: only the first failing field is reported, and address is
     * only changed once everything passes.
     */
    public boolean check() {
        boolean b = false;
        if (editText1.getText().toString().equals("")) {
            showToast(R.string.HINT_LINK_NAME_);
        } else if (editText2.getText().toString().equals("")) {
            showToast(R.string.HINT_LINK_TEL_);
        } else if (!FormatUtil.IsNumber(editText2.getText().toString())
                || editText2.getText().toString().length() != 11
                || !editText2.getText().toString().subSequence(0, 1)
                .equals("1")) {
            showToast(R.string.PHONE_NOT_RIGHT);
        } else if (address.getCity_id().equals("")) {
            showToast(R.string.HINT_LINK_LOC);
        } else if (address.getCounty_id().equals("")) {
            showToast(R.string.HINT_LINK_LOC_);
        } else if (editText3.getText().toString().equals("")) {
            showToast(R.string.HINT_LINK_ADDRESS_);
        } else {
            address.setName(editText1.getText().toString());
            address.setTel(editText2.getText().toString());
            address.setAddress(editText3.getText().toString());
            b = true;
        }
        return b;
    }

    /**
     * Uses the shared no-title tip layout. Only the cancel and sure buttons are wired.
     */
    public void initDialog() {
        delDialog = new Dialog(this, R.style.dialog);
        delDialog.setContentView(R.layout.dialog_tip_notitle);
        delDialog.findViewById(R.id.button_cancle).setOnClickListener(this);
        delDialog.findViewById(R.id.button_sure).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking a new county clears the community, which the user then has to choose again for
        // that county.
        if (resultCode == Action.COUNTY) {
            county = (County) data.getExtras().get(County.class.getSimpleName());
            address.setCity_id(county.getCity_id());
            address.setCity_name(county.getCity_name());
            address.setCounty_id(county.getId());
            address.setCounty_name(county.getName());
            address.setCommunity_id("");
            address.setCommunity_name("");
            ((Button) findViewById(R.id.button1)).setText(county.getCity_name() + county.getName());
            ((Button) findViewById(R.id.button2)).setText("");

        } else if (resultCode == Action.COMMUNITY) {
            Community community = (Community) data.getExtras().get(Community.class.getSimpleName());
            address.setCommunity_id(community.getId());
            address.setCommunity_name(community.getName());
            ((Button) findViewById(R.id.button2)).setText(community.getName());
        }

    }

}
