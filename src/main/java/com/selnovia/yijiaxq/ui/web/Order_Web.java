/*
 * Shows one order's details in a WebView page loaded from the server, with two action buttons
 * whose labels and handlers depend on the order's status and its sub-flags. The order comes from
 * the launching intent. Cancel, delete and confirm-receipt actions each store a code in op and
 * then send an OrderOp request; response() reads op to choose the toast and then closes the
 * screen. Pull-to-refresh reloads the page. The WebView client keeps links on the server's host
 * inside the view and hands every other link to the system. The chat and dial buttons use the
 * order's partner.
 */
package com.selnovia.yijiaxq.ui.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.trolley.OrderOp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.CancleReasonAdapter;
import com.selnovia.yijiaxq.ui.home.Chat;
import com.selnovia.yijiaxq.ui.me.order.OrderComment;
import com.selnovia.yijiaxq.ui.me.order.OrderPay;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.WebView.CustomWebChromeClient;
import com.selnovia.yijiaxq.view.WebView.CustomWebView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;

/**
 * Acts as the refresh delegate and as the click listener for button3 and button4; the dialog
 * buttons use MyOnclickListener instead.
 */
public class Order_Web extends Base implements BGARefreshLayout.BGARefreshLayoutDelegate, OnClickListener {
    BGARefreshLayout layout;
    WebView view;
    Order order = new Order();
    /**
     * Code of the last OrderOp sent: 1 cancel, 2 delete, 3 confirm receipt. It must be set before
     * LaunchProtocol because response() switches on its current value, not on the request.
     */
    int op;
    Button button1, button2;
    Dialog delDialog, revDialog;
    List<String> listReasons = new ArrayList<>();

    Dialog mCancleDialog;
    View mCancleView;
    ListView mListViewCancle;
    CancleReasonAdapter mAdapter;

    @SuppressLint({"ResourceAsColor", "SetJavaScriptEnabled"})
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle(R.string.order_detail);
        layout = findViewById(R.id.refresh);
        view = findViewById(org.cj.R.id.webview);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        layout = findViewById(R.id.refresh);
        layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        layout.setDelegate(this);
        // Only pull-down refresh is used; onBGARefreshLayoutBeginLoadingMore also returns false.
        layout.forbidLoadMore();

        // Replaces the default empty Order; every later use of order, including initData and the
        // URL below, depends on this extra.
        order = (Order) getIntent().getExtras().get(Order.class.getSimpleName());
        // Stays up until onPageFinished dismisses it.
        buildProgressDialog(R.string.wait);

        view.setWebViewClient(new HelloWebViewClient());
        view.setWebChromeClient(new CustomWebChromeClient(this, (CustomWebView) view));
        view.getSettings().setJavaScriptEnabled(true);
        view.requestFocus();
        // Exposes JsNotify to page scripts as the global object YJXQ; this depends on JavaScript
        // being enabled on the line above.
        view.addJavascriptInterface(new JsNotify(this), "YJXQ");
        // The page's status parameter is shifted for two statuses: order status 5 is sent as
        // status=4 and 6 as status=5. All other statuses pass through unchanged, so status 2 is
        // sent as status=2.
        if (order.getStatus() == 5) {
            view.loadUrl(Config.getInstance().getServer_Url() + "jsp/yijia_h5/manage_h5/" + "yh_user_shop_orderinfo.html?" + "order_id=" + order.getId() + "&status=" + 4 + "&" + getWebParams());
        } else if (order.getStatus() == 6) {
            view.loadUrl(Config.getInstance().getServer_Url() + "jsp/yijia_h5/manage_h5/" + "yh_user_shop_orderinfo.html?" + "order_id=" + order.getId() + "&status=" + 5 + "&" + getWebParams());
        } else {
            view.loadUrl(Config.getInstance().getServer_Url() + "jsp/yijia_h5/manage_h5/" + "yh_user_shop_orderinfo.html?" + "order_id=" + order.getId() + "&status=" + order.getStatus() + "&" + getWebParams());
        }
        // Logs the raw status, so for orders in status 5 or 6 the logged URL differs from the one
        // loaded.
        MyApplication.get().getLogUtil().d(Config.getInstance().getServer_Url() + "jsp/yijia_h5/manage_h5/" + "yh_user_shop_orderinfo.html?" + "order_id=" + order.getId() + "&status=" + order.getStatus() + "&" + getWebParams());


        // Cleared first so the list holds only the resource array entries, in array order; item
        // positions in the dialog then index straight into listReasons.
        listReasons.clear();
        String[] reasons = getResources().getStringArray(R.array.cancle_reason);
        for (int i = 0; i < reasons.length; i++) {
            listReasons.add(reasons[i]);
        }
        // The cancel-reason dialog is built once here and shown by button1 only for status-1
        // orders with overdue 1.
        mCancleView = LayoutInflater.from(this).inflate(R.layout.dialog_order_cancle_reason, null);
        mListViewCancle = (ListView) mCancleView.findViewById(R.id.types);
        mAdapter = new CancleReasonAdapter(this, listReasons);
        mListViewCancle.setAdapter(mAdapter);
        mCancleDialog = new Dialog(this, R.style.dialog);
        mCancleDialog.setContentView(mCancleView);
        mListViewCancle.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a reason marks it in the adapter, closes the dialog and sends a cancel
                // (op 1) carrying that reason's text.
                mAdapter.setIndex(position);
                mAdapter.notifyDataSetChanged();
                mCancleDialog.dismiss();
                op = 1;
                LaunchProtocol(new OrderOp(order.getId(), op, listReasons.get(position)), -1);
            }
        });

        // Both confirmation dialogs share one layout. Each button gets a MyOnclickListener tagged
        // with an Action code, so one class tells delete from receive and confirm from dismiss.
        delDialog = new Dialog(this, R.style.dialog);
        delDialog.setContentView(R.layout.dialog_tip_notitle);
        ((TextView) delDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_del_order));
        delDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.DEL_CANCLE));
        delDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.DEL_SURE));
        revDialog = new Dialog(this, R.style.dialog);
        revDialog.setContentView(R.layout.dialog_tip_notitle);
        ((TextView) revDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_rev_order));
        revDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.REV_CANCLE));
        revDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.REV_SURE));
        // Runs last, once order and all dialogs exist, because the button handlers it installs
        // reference them.
        initData();
    }

    @Override
    public void response(_IProtocol protocol, String respResult) throws Exception {
        super.response(protocol, respResult);
        // Each branch calls parseResponseData, shows the toast for the current op and finishes.
        // For example, after confirming receipt op is 3, so HINT_CONFITM_REV is shown. Any
        // exception thrown by the parse leaves response() before the toast is shown.
        if (protocol instanceof OrderOp) {
            switch (op) {
                case 1:
                    DefaultResp resp0 = new DefaultResp();
                    resp0.parseResponseData(respResult);
                    showToast(R.string.HINT_CANCLED);
                    finish();
                    break;
                case 2:
                    DefaultResp resp1 = new DefaultResp();
                    resp1.parseResponseData(respResult);
                    showToast(R.string.del_order);
                    finish();
                    break;
                case 3:
                    DefaultResp resp2 = new DefaultResp();
                    resp2.parseResponseData(respResult);
                    showToast(R.string.HINT_CONFITM_REV);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void responseByException(_IProtocol protocol, Throwable exception) {
        // Adds nothing beyond the base handling.
        super.responseByException(protocol, exception);
    }

    public void initData() {
        // Statuses other than 1, 2, 5 and 6 leave both buttons as the layout defines them, with no
        // listeners attached.
        switch (order.getStatus()) {
            case 1:
                // Overdue 1 offers a cancel through the reason dialog plus a pay button that opens
                // OrderPay with the order.
                if (order.getOverdue() == 1) {
                    button1.setText(getString(R.string.bt_cancle_order));
                    button2.setText(getString(R.string.bt_pay_order));
                    button1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCancleDialog.show();
                        }
                    });
                    button2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Order_Web.this, OrderPay.class).putExtra(Order.class.getSimpleName(), order));
                        }
                    });
                } else if (order.getOverdue() == 2) {
                    // Overdue 2 hides pay and cancels at once, sending an empty reason.
                    button1.setText(getString(R.string.bt_cancle_order));
                    button2.setVisibility(View.GONE);
                    button1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            op = 1;
                            LaunchProtocol(new OrderOp(order.getId(), op, ""), -1);
                        }
                    });
                }
                break;
            case 2:
                // When is_hdfk is 1, only the pay button is shown.
                if (order.getIs_hdfk() == 1) {
                    button2.setText(getString(R.string.bt_topay));
                    button1.setVisibility(View.GONE);
                    button2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Order_Web.this, OrderPay.class).putExtra(Order.class.getSimpleName(), order));
                        }
                    });
                } else {
                    // Otherwise the refund label is set but button1 is hidden, so the only action
                    // left is confirm receipt, which goes through revDialog.
                    button1.setText(getString(R.string.bt_refund));
                    button2.setText(getString(R.string.bt_confirm_rev));
                    button1.setVisibility(View.GONE);
                    button2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            revDialog.show();
                        }
                    });
                }
                break;
            case 5:
                // Com_status 1 offers delete plus evaluate (OrderComment); com_status 2 offers
                // delete only. Other values leave the buttons untouched.
                if (order.getCom_status() == 1) {
                    button1.setText(getString(R.string.bt_del_order));
                    button2.setText(getString(R.string.bt_evalute_order));
                    button1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delDialog.show();
                        }
                    });
                    button2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Order_Web.this, OrderComment.class).putExtra(Order.class.getSimpleName(), order));
                        }
                    });
                } else if (order.getCom_status() == 2) {
                    button1.setText(getString(R.string.bt_del_order));
                    button2.setVisibility(View.GONE);
                    button1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delDialog.show();
                        }
                    });
                }
                break;
            case 6:
                // Status 6 offers delete only, always through the confirmation dialog.
                button1.setText(getString(R.string.bt_del_order));
                button2.setVisibility(View.GONE);
                button1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog.show();
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button3:
                // Opens chat using the partner's kfim_id as userId and the partner's name as the
                // display name.
                startActivity(new Intent(Order_Web.this, Chat.class)
                        .putExtra("userId", order.getPartner().getKfim_id())
                        .putExtra("extra_usr_name", order.getPartner().getName()));
                break;
            case R.id.button4:
                Intent intent = new Intent();
                // The dial action only fills in the dialer with the partner's number; it does not
                // place the call.
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + order.getPartner().getTel()));
                startActivity(intent);
                break;
            case R.id.button_cancle:
                delDialog.dismiss();
                break;
            case R.id.button_sure:
                delDialog.dismiss();
                // Same effect as DEL_SURE in MyOnclickListener: close the dialog, set op to 2,
                // then send the request.
                op = 2;
                LaunchProtocol(new OrderOp(order.getId(), op, ""), -1);
                break;

        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_orderweb;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads the current page. Both the refresh indicator and this progress dialog are
        // cleared in onPageFinished.
        view.reload();
        buildProgressDialog(R.string.wait);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more; this works together with forbidLoadMore above.
        return false;
    }


    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links on the server's host load inside this WebView. Returning true in both branches
            // means the WebView never navigates on its own.
            if (isServerUrl(url)) {
                view.loadUrl(url);//重写此方法表明点击网页里面本站的链接还是在当前的webview里跳转
                return true;
            }
            try {
                // Other links, such as tel: or another site, go to any app that handles
                // ACTION_VIEW. If no app can take the link, it is only logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                MyApplication.get().getLogUtil().d(url);
            }
            return true;
        }

        private boolean isServerUrl(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(Config.getInstance().getServer_Url());
            String scheme = target.getScheme();
            String host = target.getHost();
            return host != null && base.getHost() != null
                    && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host.equalsIgnoreCase(base.getHost());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for the first load and for each pull-to-refresh reload, ending both kinds of
            // progress display.
            layout.endRefreshing();
            dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only delegates; a failed load shows no message of its own.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public class MyOnclickListener implements OnClickListener {
        /**
         * Holds an Action code, not a list position; onClick switches on it.
         */
        int pos;

        public MyOnclickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (pos) {
                case Action.DEL_CANCLE:
                    delDialog.dismiss();
                    break;
                case Action.DEL_SURE:
                    delDialog.dismiss();
                    // op is set before the launch so response() shows the del_order toast.
                    op = 2;
                    LaunchProtocol(new OrderOp(order.getId(), op, ""), -1);
                    break;
                case Action.REV_CANCLE:
                    revDialog.dismiss();
                    break;
                case Action.REV_SURE:
                    revDialog.dismiss();
                    // op 3 makes response() show the confirm-receipt toast and finish.
                    op = 3;
                    LaunchProtocol(new OrderOp(order.getId(), op, ""), -1);
                    break;
            }
        }
    }
}
