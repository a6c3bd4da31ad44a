/*
 * Sign-in screen built on Base's parent layout, with a back button, a login title and a register
 * button on the right. It prefills the phone from a stored "USR" user. btn1 opens Forget, and btn2
 * validates the fields and sends a login request. On a reply the user is stored with the typed
 * password, and the screen opens ProfectInfo when no community is set or Main unless isBack is
 * true; it then returns Action.LOGIN and finishes. getResponseHandler supplies a second handler
 * that also stores the user and opens Main.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.easemob.easeui.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.http.resp.base.LoginResp;
import com.selnovia.yijiaxq.ui.me.Forget;
import com.selnovia.yijiaxq.ui.me.ProfectInfo;

import org.cj.comm.FormatUtil;
import org.cj.http.core.AsyncHttpResponseHandler;
import org.cj.http.protocol._IProtocol;

public class Login extends Base implements View.OnClickListener {
    /**
     * Intent extra key; a Boolean true keeps a successful login from opening Main.
     */
    public static String back = "BACK";
    EditText editText1, editText2;
    boolean isBack = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The parent layout must be built first, since the title, back and right-button helpers
        // look up views in it.
        super.initView(savedInstanceState);
        setBack();
        setTitle(R.string.login);
        setRightText(com.dorrotia.www.yijiaxiaoqu.R.string.rigist);
        if (getIntent().hasExtra(back)) {
            // The extra must be a Boolean or the cast throws.
            isBack = (Boolean) getIntent().getExtras().get(back);
        }
        editText1 = (EditText) findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.editText1);
        editText2 = (EditText) findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.editText2);
        findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.btn1).setOnClickListener(this);
        findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.btn2).setOnClickListener(this);
        // instanceof already excludes null; the phone field is prefilled only when a User is
        // stored.
        if (MyApplication.get().get("USR") != null && MyApplication.get().get("USR") instanceof User) {
            User usr = (User)MyApplication.get().get("USR");
            editText1.setText(usr.getTel());
        }
    }

    @Override
    public int setContentView() {
        return com.dorrotia.www.yijiaxiaoqu.R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dorrotia.www.yijiaxiaoqu.R.id.btn1: {
                // 忘记密码
                startActivity(new Intent(this, Forget.class));
            }
            break;
            case com.dorrotia.www.yijiaxiaoqu.R.id.btn2: {
                // 登录
                if (check()) {
                    LaunchProtocol(new LoginReq(editText1.getText().toString(),
                            editText2.getText().toString(), ""), com.dorrotia.www.yijiaxiaoqu.R.string.wait);
                }

            }
            break;
            default:
                break;
        }

    }

    /**
     * The phone must be exactly 11 characters that FormatUtil.IsNumber accepts, or PHONE_NOT_RIGHT
     * is shown. An empty phone has length 0 and shows that message. An 11-digit phone with an
     * empty password shows PW_NOT_NULL.
     */
    boolean check() {
        boolean _return = false;
        if (FormatUtil.IsNumber(editText1.getText().toString()) && editText1.getText().toString().length()==11) {
            if (TextUtils.isEmpty(editText1.getText().toString())) {
                showToast(com.dorrotia.www.yijiaxiaoqu.R.string.TEL_NOT_NULL);
            } else if (TextUtils.isEmpty(editText2.getText().toString())) {
                showToast(com.dorrotia.www.yijiaxiaoqu.R.string.PW_NOT_NULL);
            } else {
                _return = true;
            }
        } else {
            showToast(com.dorrotia.www.yijiaxiaoqu.R.string.PHONE_NOT_RIGHT);
        }
        return _return;
    }

    @Override
    public void response(_IProtocol protocol, String content) throws Exception {
        super.response(protocol, content);
        LoginResp resp = new LoginResp();
        resp.parseResponseData(content);
        User usr = resp.getUsr();
        // The reply's user is given the password typed here, so later automatic sign-ins can reuse
        // it.
        usr.setPwd(editText2.getText().toString());
        MyApplication.get().set("USR",
                usr);
        /** 判断 该用户 是否设置过小区信息 */
        if (getUsr().getAddress().getCommunity_id().equals("")) {
            startActivity(new Intent(this, ProfectInfo.class));
        } else if (!isBack){
            startActivity(new Intent(this, Main.class));
        }
        // A caller that started Login for a result receives Action.LOGIN; the result is set even
        // when isBack suppresses Main.
        setResult(Action.LOGIN);
        this.finish();
    }

    @Override
    public AsyncHttpResponseHandler getResponseHandler() {
        return new AsyncResponesHandler() {
            @SuppressLint("InlinedApi")
            @Override
            public void onParse(String content) throws Exception {
                super.onParse(content);
                LoginResp resp = new LoginResp();
                resp.parseResponseData(content);
                User usr = resp.getUsr();
                usr.setPwd(editText2.getText().toString());
                MyApplication.get().set("USR",
                        usr);
                startActivity(new Intent(Login.this, Main.class));
                Login.this.finish();
            }
        };
    }

    @Override
    protected void doRightButtonEvent() {
        super.doRightButtonEvent();
        // Register is started with Action.OK as request code; onActivityResult closes this screen
        // when Register returns Action.OK as its result code.
        startActivityForResult(new Intent(Login.this, Rigister.class), Action.OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Action.OK) {
            finish();
        }
    }
}
