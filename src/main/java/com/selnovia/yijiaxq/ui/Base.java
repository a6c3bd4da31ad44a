/*
 * Base activity for the app's screens. initView wraps the layout id a subclass returns from
 * setContentView() inside the shared activity_parent layout, which holds the title and the left,
 * right and right2 buttons. The set-button helpers route clicks to the doRightButtonEvent and
 * doRight2ButtonEvent hooks. The user and partner are read from the application object. When a
 * session-timeout error arrives, relogin shows a dialog that can only be acknowledged and then
 * either signs in again with the stored phone and password or opens the Login screen.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Partner;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.http.resp.base.LoginResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.cj.BaseFragmentActivity;
import org.cj.androidexception.SessionTimeoutException;

public abstract class Base extends BaseFragmentActivity
{
    DisplayImageOptions options;
    /**
     * The subclass content inflated by initView; stays null when the restart branch runs.
     */
    View view;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState)
    {
        // When the restored state carries "crash" as true, the application is restarted instead of
        // building this screen.
        if (savedInstanceState != null && savedInstanceState.getBoolean("crash"))
        {
            MyApplication.get().restart(getApplicationContext());
        }
        else
        {
            // The parent layout is set first so that the title and button lookups by id in this
            // class find their views.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_parent, null);
            setContentView(layout);

            // Subclasses that use this initView must override setContentView(), because the
            // default -1 is not a layout id.
            view = LayoutInflater.from(this).inflate(setContentView(), null);
            // 第二个参数 创建父节点layout  的规格
            layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public View getView()
    {
        return view;
    }

    public boolean isLogin()
    {
        return ((MyApplication) MyApplication.get()).isLogin();
    }

    /**
     * A web screen's link that is not one of the server's pages goes to the system; true when
     * it went there.
     */
    protected boolean openOutside(String url)
    {
        // Prefix match: the server URL followed by any path stays in the app, while any other URL,
        // including one with another scheme for the same host, goes to the system.
        if (url.startsWith(Config.getInstance().getServer_Url()))
        {
            return false;
        }
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e)
        {
            // When no installed app can view the URL it is only logged, and true is still
            // returned, so the caller treats the link as handled.
            MyApplication.get().getLogUtil().d(url);
        }
        return true;
    }

    /**
     * Empty hook run by the click listeners that setRight, setRightText and setRightBackground
     * attach; subclasses override it.
     */
    protected void doRightButtonEvent()
    {
    }

    ;

    /**
     * Empty hook run by the click listeners that setRight2 and setImageRight2 attach.
     */
    protected void doRight2ButtonEvent()
    {
    }

    ;

    public User getUsr()
    {
        return ((MyApplication) MyApplication.get()).getUsr();
    }

    public Partner getPartner()
    {
        return ((MyApplication) MyApplication.get()).getPartner();
    }

    @Override
    public void setTitle(int resourceid)
    {
        // -1 means no title resource, so the current title is left unchanged.
        if (resourceid != -1)
        {
            setTitle(getString(resourceid));
        }
    }

    public void setTitle(String text)
    {
        ((TextView) findViewById(R.id.title)).setText(text);
    }

    @Override
    public void setTitle(CharSequence text)
    {
        ((TextView) findViewById(R.id.title)).setText(text);
    }

    /**
     * Layout id for the screen's content; -1 unless a subclass overrides it.
     */
    public int setContentView()
    {
        return -1;
    }

    @Override
    protected void onPause()
    {
        // Decoded images are dropped from the image loader's memory cache each time the screen
        // leaves the foreground, and again on destroy.
        ImageLoader.getInstance().clearMemoryCache();
        super.onPause();
    }

    ;

    @Override
    protected void onDestroy()
    {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    ;

    /**
     * Shows the left view as an ImageButton that finishes this activity; the cast requires the
     * view with id left to be an ImageButton.
     */
    public ImageButton setBack()
    {
        ImageButton back = ((ImageButton) findViewById(org.cj.R.id.left));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        return back;
    }
    /**
     * This overload casts the same left view to Button, so a layout suits only one of the two
     * overloads. txId -1 keeps the current text. A positive btnId becomes the left drawable, and
     * -2 removes all drawables. For example, setBack(-2, id) shows text with no icon, while 0 or
     * -1 leaves the drawables as they are.
     */
    public Button setBack(int btnId,int txId) {
        Button back = ((Button) findViewById(org.cj.R.id.left));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        if (txId!=-1) {
            back.setText(txId);
        }
        if (btnId != -1 && btnId>0) {
            back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(btnId), null, null, null);
        }else if (btnId == -2) {
            back.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return back;
    }

    /**
     * Builds a query string from Config, e.g. "sid=" + session + "&c_s=" + value, for pages opened
     * in a web view.
     */
    public String getWebParams()
    {
        return "sid=" + Config.getInstance().getSession() + "&" + "c_s=" + Config.getInstance().getC_S();
    }

    public Button setRight(int drawble)
    {
        Button r = (Button) findViewById(org.cj.R.id.right);
        r.setVisibility(View.VISIBLE);
        // With -1 the background is removed and the text painted blue, giving a text-only button.
        if (drawble != -1)
        {
            r.setBackgroundResource(drawble);
        }
        else
        {
            r.setBackgroundDrawable(null);
            r.setTextColor(Color.BLUE);
        }
        r.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doRightButtonEvent();
            }
        });
        return r;
    }

    public Button setRight2(int drawble)
    {
        Button r = (Button) findViewById(R.id.right2);
        r.setVisibility(View.VISIBLE);
        if (drawble != -1)
        {
            r.setBackgroundResource(drawble);
        }
        else
        {
            r.setBackgroundDrawable(null);
            r.setTextColor(Color.BLUE);
        }
        r.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doRight2ButtonEvent();
            }
        });
        return r;
    }

    public ImageButton setImageRight2(int drawble)
    {
        // Uses the same right2 id as setRight2 but casts it to ImageButton; -1 keeps the current
        // image.
        ImageButton r = (ImageButton) findViewById(R.id.right2);
        r.setVisibility(View.VISIBLE);
        if (drawble != -1)
        {
            r.setImageResource(drawble);
        }
        r.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doRight2ButtonEvent();
            }
        });
        return r;
    }

    public Button setRightText(int id)
    {
        Button r = ((Button) findViewById(org.cj.R.id.right));
        // -1 hides the button with GONE and attaches no listener, so an earlier listener is left
        // in place.
        if (id != -1)
        {
            r.setVisibility(View.VISIBLE);
            r.setText(id);
            r.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    doRightButtonEvent();
                }
            });
        }
        else
        {
            r.setVisibility(View.GONE);
        }

        return r;
    }

    public Button setRightBackground(int resid)
    {
        Button r = ((Button) findViewById(org.cj.R.id.right));
        if (resid != -1)
        {
            r.setVisibility(View.VISIBLE);
            r.setBackgroundResource(resid);
            r.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    doRightButtonEvent();
                }
            });
        }
        else
        {
            r.setVisibility(View.GONE);
        }

        return r;
    }

    @Override
    public void relogin(Throwable e)
    {

        // The cast requires a SessionTimeoutException; any other Throwable passed here throws
        // ClassCastException.
        SessionTimeoutException ex = (SessionTimeoutException) e;
        MyApplication.get().getLogUtil().d(ex.getCauseMsg());
        MyApplication.get().getLogUtil().d("base relogin "+ex.getMessage());
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // From API 11 the dialog is rebuilt on a Holo Light themed context.
        if (Build.VERSION.SDK_INT >= 11)
        {
            b = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, android.R.style.Theme_Holo_Light));
        }
        // Not cancelable, so back cannot dismiss it and the only way out is OK, which starts
        // login().
        b.setTitle(R.string.TIP).setCancelable(false)
                .setMessage(R.string.TIP_outline)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton)
                            {
                                login();
                                dialog.dismiss();
                            }
                        })
                .create().show();
    }

    /**
     * Signs in again with the stored phone and password; null fields count as "", so a missing
     * user, phone or password leads straight to the Login screen. On success the reply is only
     * parsed here. An exception reported to the handler also opens the Login screen.
     */
    private void login()
    {
        User usr = ((MyApplication) MyApplication.get()).getUsr();
        if (usr != null )
        {
            String tel = usr.getTel() == null ? "" : usr.getTel();
            String pwd = usr.getPwd() == null ? "" : usr.getPwd();
            if ( !"".equals(tel) && !"".equals(pwd) )
            {
                MyApplication.get().getLogUtil().d(" 电话 密码不为空时 走登录协议");
                LaunchProtocol(new LoginReq(tel, pwd, ""), new AsyncResponesHandler()
                {
                    @Override
                    public void onParse(String content) throws Exception
                    {
                        super.onParse(content);
                        LoginResp resp = new LoginResp();
                        resp.parseResponseData(content);
                    }

                    @Override
                    public void onException(Throwable e)
                    {
                        super.onException(e);
                        skipToLogin();
                    }
                }, -1);
            }
            else
            {
                skipToLogin();
            }
        }
        else
        {
            skipToLogin();
        }
    }

    /**
     * Finishing after starting Login keeps the expired screen out of the back stack.
     */
    private void skipToLogin()
    {
        Intent intent = new Intent(Base.this, Login.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean isRequestHeadersAllowed()
    {
        return true;
    }

    /**
     * OR sets the translucent-status bit and AND with its complement clears it, leaving the other
     * window flags unchanged.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on)
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on)
        {
            winParams.flags |= bits;
        }
        else
        {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Math.random() is in [0,1), so the value before rounding is in [1000, 9999) and the result is
     * 1000 to 9999 inclusive, e.g. 0.99999 gives 9998.99, which rounds to 9999.
     */
    public static long getRandom()
    {
        return Math.round(Math.random() * 8999 + 1000);
    }

}
