/*
 * Splash screen. A full-screen layout fades in for DELAY ms, and when the fade ends the screen
 * either opens CommunityFirst or starts the city list and upgrade requests. The upgrade reply
 * either continues to Login() or shows the update dialog. Login() either sends a login request
 * with the stored credentials, whose reply lands in response or responseByException, or picks
 * CommunityFirst or Main without a request. A Msg received in this activity's intent is forwarded
 * to Main.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.data.DataUtil;
import com.selnovia.yijiaxq.http.req.base.CityListGetReq;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.http.req.base.UpgradeReq;
import com.selnovia.yijiaxq.http.resp.base.CityListGetResp;
import com.selnovia.yijiaxq.http.resp.base.LoginResp;
import com.selnovia.yijiaxq.http.resp.base.UpgradeResp;
import com.selnovia.yijiaxq.ui.home.CommunityFirst;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.util.upgrade.AppUpgrade;
import com.selnovia.yijiaxq.util.upgrade.DownLoadInfo;

import java.io.File;

import org.cj.MyApplication;
import org.cj.comm.FileUtils;
import org.cj.http.protocol._IProtocol;

public class Loading extends Base implements AppUpgrade.AppUpgradeListener
{
    /**
     * Length of the fade in milliseconds.
     */
    private int DELAY = 3000;
    /**
     * Replaced by the server's download info when the upgrade reply is parsed; read by updateApk.
     */
    private DownLoadInfo mInfo = new DownLoadInfo();
    /**
     * Forwarded as an extra to Main; replaced by a Msg passed in this activity's intent.
     */
    Msg msg = new Msg();
    public Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1002:
                    // Inside handleMessage the name msg refers to the Message parameter, which
                    // shadows the Msg field, so the extra here is that Message.
                    startActivity(new Intent(Loading.this, Main.class).putExtra(
                            Msg.class.getSimpleName(), msg));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState)
    {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This screen sets its own layout instead of calling super.initView, so the parent title
        // layout from Base is not present.
        setContentView(R.layout.activity_loading);

        View view = findViewById(R.id.layout);
        if (getIntent().hasExtra(Msg.class.getSimpleName()))
        {
            msg = (Msg) getIntent().getExtras().get(Msg.class.getSimpleName());
        }

        // The view goes from half to full opacity over DELAY; the end listener drives the next
        // step.
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(DELAY);
        view.setAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Unset, "FIRST" defaults to true, so the update check runs. Only a stored false
                // opens CommunityFirst, and the value is then set to true, so the next launch
                // takes the update path.
                if (!(Boolean) MyApplication.get().get("FIRST", true))
                {
                    startActivity(new Intent(Loading.this,
                            CommunityFirst.class));
                    MyApplication.get().set("FIRST", true);
                    finish();
                }
                else
                {
                    checkUpdate();
                }
            }
        });

    }

    /**
     * Requires a stored user's password to be non-null. With a non-empty password a login request
     * is sent; otherwise a user, or a new empty User if none is stored, is saved as "USR" and the
     * screen moves on without a request.
     */
    public void Login()
    {
        // 判断是否 有用户信息 是否已经 密码为空
        if ( getUsr() != null && !getUsr().getPwd().equals("") )
        {
            LaunchProtocol(
                    new LoginReq(getUsr().getTel(), getUsr().getPwd(), ""), -1);
        }
        else
        {

            User usr = getUsr() ;

            if( usr == null)
            {
                usr = new User();
            }

            MyApplication.get().set("USR",
                    usr);

            // An empty community id sends the user to pick a community first; otherwise Main opens
            // with the forwarded Msg.
            if (usr.getAddress().getCommunity_id().equals(""))
            {
                startActivity(new Intent(this, CommunityFirst.class));

            }
            else
            {
                startActivity(new Intent(this, Main.class).putExtra(
                        Msg.class.getSimpleName(), msg));

            }

            finish();
        }
    }

    @Override
    public void response(_IProtocol protocol, String content) throws Exception
    {
        super.response(protocol, content);
        if (protocol instanceof LoginReq)
        {
            LoginResp resp = new LoginResp();
            resp.parseResponseData(content);
            User usr = resp.getUsr();
            // The login reply is given the password of the user held before this reply, so a later
            // relogin can reuse it.
            usr.setPwd(getUsr().getPwd());
            MyApplication.get().set("USR",
                    usr);
            startActivity(new Intent(this, Main.class).putExtra(
                    Msg.class.getSimpleName(), msg));
            this.finish();
        }
        else if (protocol instanceof CityListGetReq)
        {
            CityListGetResp resp = new CityListGetResp();
            resp.parseResponseData(content);
            // An empty city list is not written, leaving stored cities as they are.
            if(resp.getCities().size() != 0)
            {
                DataUtil.insert(this, resp.getCities());
            }
        }
    }

    @Override
    public void responseByException(_IProtocol protocol, Throwable throwable)
    {
        super.responseByException(protocol, throwable);
        // a failed city list leaves the next screen to the upgrade check
        if (protocol instanceof CityListGetReq)
        {
            return;
        }

        // A failed login lands here: a User is stored as "USR" so the Login screen can read it,
        // and Login opens with the TOLOG action.
        User usr = getUsr();

        if( usr == null)
        {
            usr = new User();
        }
        MyApplication.get().set("USR",
                usr);
        startActivity(new Intent(this, Login.class).putExtra("TOLOG", Action.TOLOG));

        this.finish();
    }

    public void checkUpdate()
    {
        // Both requests start together. The city list reply comes back through response(), the
        // upgrade reply through its own handler, and the code does not order their completion.
        LaunchProtocol(new CityListGetReq(), -1);
        LaunchProtocol(new UpgradeReq(), new AsyncResponesHandler()
        {
            @Override
            public void onParse(String content) throws Exception
            {
                super.onParse(content);
                UpgradeResp resp = new UpgradeResp();
                resp.parseResponseData(content);
                mInfo = resp.getInfo();

                // 0 continues to Login(); 1 and 2 show the update dialog; any other code does
                // nothing here, so the splash stays open.
                switch (resp.recode)
                {
                    case 0:
                        Login();
                        break;
                    case 1:
                    case 2:
                        updateApk();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onException(Throwable e)
            {
                super.onException(e);
                Login();
            }
        }, -1);
    }

    public void updateApk()
    {
        // The dialog cannot be cancelled. Accepting starts an AppUpgrade download whose outcome
        // comes back through onCancle, onComplete or onError.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
        builder.setTitle(R.string.find_new_version);
        // The message is filled with the version description and the size run through
        // Utility.bytes2kb.
        builder.setMessage(
                getString(R.string.new_version_des,
                        mInfo.getDes(),
                        Utility.bytes2kb(mInfo.getSize())))
                .setCancelable(false)
                .setPositiveButton(R.string.now_newversion,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                                AppUpgrade appUpgrade = new AppUpgrade(Loading.this);
                                appUpgrade.setAppUpgradeListener(Loading.this);
                                appUpgrade.setUpgradeAttr(mInfo);
                                appUpgrade.downLoad();
                                appUpgrade.showDialog();
                            }
                        });
        // 只有 mode 为 1 时可以稍后更新，否则强制更新
        if (mInfo.getMode() == 1)
        {
            builder.setNegativeButton(R.string.later_newversion, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                    Login();
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onCancle(int code)
    {
        // A cancelled download continues into Login(), the same as onError.
        Login();
    }

    @Override
    public void onComplete(int code)
    {
        // Asks the system to install the downloaded file at FileUtils.APK using the
        // package-archive MIME type, then closes the splash.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(FileUtils.APK)), "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(Object error)
    {
        Login();
    }


}
