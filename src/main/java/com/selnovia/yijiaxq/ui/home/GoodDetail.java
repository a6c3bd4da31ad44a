/*
 * Shows one product's detail page and lets the user collect it, chat with the seller, add it to
 * the cart, buy it now or share it to WeChat. initView reads a Good or a goods_id from the
 * launching Intent and sends a detail request. Its response replaces the shared `good` and
 * rebuilds the text rows, the image slider, the video box, the content list and the quantity
 * dialog. The quantity dialog, the cart and buy-now buttons, the `sum` counter and the
 * isEditGood/isImediately flags all share that same `good`, so quantity and collect state are
 * written back into it. Pull-to-refresh repeats the request, and scrolling fades in the title bar.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Content;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.good.GoodCollectReq;
import com.selnovia.yijiaxq.http.req.good.GoodDetailReq;
import com.selnovia.yijiaxq.http.req.trolley.AddTrolleyReq;
import com.selnovia.yijiaxq.http.resp.good.GoodDetailResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.ImagePagerActivity;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.me.order.OrderConfirm;
import com.selnovia.yijiaxq.ui.service.ShareService;
import com.selnovia.yijiaxq.ui.trolley.Trolley;
import com.selnovia.yijiaxq.ui.web.GoodEvaluate;
import com.selnovia.yijiaxq.util.LoginUtil;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout.BGARefreshLayoutDelegate;
import com.selnovia.yijiaxq.view.SliderLayout.SliderLayout;
import com.selnovia.yijiaxq.view.SliderLayout.SliderTypes.BaseSliderView;
import com.selnovia.yijiaxq.view.SliderLayout.SliderTypes.TextSliderView;
import com.selnovia.yijiaxq.view.TagCloudView;
import com.selnovia.yijiaxq.view.adverpaper.actionbar.PullableScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.cj.comm.CommonUtils;
import org.cj.http.protocol._IProtocol;

/**
 * 商品详情
 */
public class GoodDetail extends Base implements BGARefreshLayoutDelegate, OnClickListener {
    /**
     * Order matters: the layout must be set before any findViewById. The share dialog and scroll
     * listener are built before the detail request is sent, because the response writes into these
     * views.
     */
    @SuppressLint("ResourceAsColor")
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_gooddetail_noaction);
        setBack();
        // Registers the app with the WeChat API object so that the share buttons can call authToWX
        // and shareToWeixinWeb with it later.
        msgApi.registerApp("YOUR_WX_APP_ID");

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_scrollview_refresh);
        scaner_layout = (FrameLayout) findViewById(R.id.scaner_layout);
        view_layout = (RelativeLayout) findViewById(R.id.view_layout);
        loading_layout = (LinearLayout) findViewById(R.id.loading_layout);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // With this activity as the refresh delegate, a pull-down calls
        // onBGARefreshLayoutBeginRefreshing, which sends the detail request again.
        mRefreshLayout.setDelegate(this);

        imageSlider = (SliderLayout) findViewById(R.id.slider);
        adImg = (ImageView) findViewById(R.id.imageView1);
        scrollView = (PullableScrollView) findViewById(R.id.scrollView);
        container_layout = (LinearLayout) findViewById(R.id.container);

        // A whole Good passed under its class's simple name wins over a bare "goods_id" string. If
        // neither extra is present, goods_id stays "" and the request is still sent with that
        // empty id.
        if (getIntent().hasExtra(Good.class.getSimpleName())) {
            // Only the id is used now. This object is replaced by the one parsed from the detail
            // response.
            good = (Good) getIntent().getExtras().get(Good.class.getSimpleName());
            goods_id = good.getId();
        } else if (getIntent().hasExtra("goods_id")) {
            goods_id = getIntent().getExtras().getString("goods_id");
        }
        MyApplication.get().getLogUtil().d("GoodDetailAction----good_id==" + goods_id);

        tagCloudView6 = (TagCloudView) findViewById(R.id.tag_cloud_view_6);

        findViewById(R.id.evalute).setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(org.cj.R.id.right).setOnClickListener(this);
        findViewById(R.id.right2).setOnClickListener(this);
        findViewById(R.id.button_play).setOnClickListener(this);
        // The boxes are sized and the share dialog is built before the request goes out, so that a
        // click on right2 already finds share_dialog set.
        setScanerSize();
        initScroll();
        initShareDialog();
        LaunchProtocol(new GoodDetailReq(getUsr(), goods_id), -1);
    }

    /**
     * Image URLs handed to ImagePagerActivity. initData clears and refills the list on each
     * response, and every slider click listener sends this same list.
     */
    ArrayList<String> ads = new ArrayList<String>();
    /**
     * The product every handler reads. Each detail response replaces it, and the buy quantity
     * (setBuy_sum) and collect flag are written back into it.
     */
    Good good = new Good();
    String goods_id = "";
    /**
     * Quantity shown in the add dialog, starting at 1. The minus and plus buttons step it by one,
     * and the text watcher sets it from typed digits.
     */
    int sum = 1;
    /**
     * isEditGood turns true once the dialog's confirm button is pressed, and after that buy-now
     * goes straight to OrderConfirm. isImediately records which button opened the dialog: true for
     * buy-now, false for add-to-cart.
     */
    boolean isEditGood = false, isImediately = false;
    BGARefreshLayout mRefreshLayout;
    /**
     * Dispatches on the type of the finished request. For a detail reply it parses into a new Good
     * and rebuilds the page and the quantity dialog. It also ends any running pull-to-refresh so
     * the header closes.
     */
    public void response(_IProtocol protocol, String result) throws Exception {
        super.response(protocol, result);
        if (protocol instanceof GoodDetailReq) {
            GoodDetailResp resp = new GoodDetailResp();
            resp.parseResponseData(result);
            good = resp.getGood();
            initData();
            initAddDialog();
            mRefreshLayout.endRefreshing();
        } else if (protocol instanceof GoodCollectReq) {
            DefaultResp dresp = new DefaultResp();
            dresp.parseResponseData(result);
            // The collect flag is flipped locally instead of being read from the reply. For
            // example, 0 becomes 1 and the icon switches to ysc_bg.
            good.setIs_collect(good.getIs_collect() == 1 ? 0 : 1);
            ((ImageButton) findViewById(R.id.button2)).setImageResource(good.getIs_collect() == 0 ? R.drawable.sc_bg : R.drawable.ysc_bg);
        } else if (protocol instanceof AddTrolleyReq) {
            DefaultResp dresp = new DefaultResp();
            dresp.parseResponseData(result);
            showToast(R.string.HINT_ADD_TROLLEY);
        }
    }

    TagCloudView tagCloudView6;
    SliderLayout imageSlider;
    ImageView adImg;
    PullableScrollView scrollView;
    LinearLayout container_layout;
    LinearLayout loading_layout;
    RelativeLayout view_layout;

    /**
     * Copies every shown field of `good` into the views, then rebuilds the slider and the content
     * list from scratch. It can run many times, once per detail or refresh response.
     */
    public void initData() {
        ((TextView) findViewById(org.cj.R.id.textView1)).setText(good.getName());
        MyApplication.get().getLogUtil().d(good.getName());
        ((TextView) findViewById(R.id.textView2)).setText("￥" + (good.getIs_limit() == 1 ? good.getLimit_price() : good.getNow_price()));
        ((TextView) findViewById(R.id.textView3)).setText("￥" + good.getOri_price());
        ((TextView) findViewById(R.id.textView3)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.textView4)).setVisibility(good.getLevel() == 2 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.textView5)).setText(getString(R.string.tx_also_sel, good.getSell_sum()));
        ((TextView) findViewById(R.id.textView6)).setText(getString(R.string.tx_hav_num, good.getInventory_sum()));
        ((TextView) findViewById(R.id.textView7)).setText(good.getBrand());
        // deliver_time is a string of minutes that Utility.minuteTohour formats. An empty string
        // leaves textView8 unchanged, and text that is not an integer makes parseInt throw.
        if (!good.getDeliver_time().equals(""))
            ((TextView) findViewById(R.id.textView8)).setText(Utility.minuteTohour(Integer.parseInt(good.getDeliver_time())));
        ((TextView) findViewById(R.id.textView9)).setText(good.getIs_limit() == 1 ? (CommonUtils.formateDate(good.getS_ldate(), "yyyyMMdd", "MM月dd日") + "-" + CommonUtils.formateDate(good.getE_ldate(), "yyyyMMdd", "MM月dd日")) : "");
        // The sale-period row shows only for is_limit == 1. The dates arrive as yyyyMMdd and are
        // shown as MM月dd日 joined by "-".
        findViewById(R.id.row9).setVisibility(good.getIs_limit() == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.textView10)).setText(good.getBk());
        // Hides the bk row when that text is empty.
        findViewById(R.id.row_10).setVisibility(good.getBk().equals("") ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.textView11)).setText(good.getClass1_name());
        ((ImageView) findViewById(R.id.imageView2)).setVisibility(good.getIs_recommend() == 2 ? View.GONE : View.VISIBLE);
        ((ImageView) findViewById(R.id.imageView3)).setVisibility(good.getLevel() == 2 ? View.VISIBLE : View.GONE);
        ((Button) findViewById(R.id.evalute)).setText(getString(R.string.tx_evalute_num, good.getComment_sum()));
        tagCloudView6.setTags(good.getComment_contents());
        ((ImageButton) findViewById(R.id.button2)).setImageResource(good.getIs_collect() == 0 ? R.drawable.sc_bg : R.drawable.ysc_bg);
        // Hides the comment tag cloud when there are no comments.
        findViewById(R.id.tag_cloud_view_6).setVisibility(good.getComment_sum() == 0 ? View.GONE : View.VISIBLE);

        // With at least one image, the slider is rebuilt and the single fallback image is hidden.
        // With none, only adImg (loaded from getImg below) shows.
        if (good.getImgs().size() != 0) {
            imageSlider.removeAllSliders();
            ads.clear();
            ads.addAll(good.getImgs());
            for (int i = 0; i < good.getImgs().size(); i++) {
                // The index is captured per slide, so tapping slide i opens the full-screen pager
                // at image i of the whole `ads` list.
                final int pos = i;
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView.image(good.getImgs().get(i)).setScaleType(BaseSliderView.ScaleType.Fit).empty(R.drawable.net).empty(R.drawable.net);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Intent intent = new Intent(GoodDetail.this, ImagePagerActivity.class);
                        intent.putExtra("image_urls", ads);
                        intent.putExtra("image_index", pos);
                        startActivity(intent);
                    }
                });
                imageSlider.addSlider(textSliderView);
            }
            imageSlider.setVisibility(View.VISIBLE);
            adImg.setVisibility(View.GONE);
        } else {
            imageSlider.setVisibility(View.GONE);
            adImg.setVisibility(View.VISIBLE);
        }
        ((FrameLayout) findViewById(R.id.video_layout)).setVisibility(good.getVideo().equals("")?View.GONE:View.VISIBLE);
        getImageLoader();
        ImageLoader.getInstance().displayImage(good.getVideo_img(), (ImageView) findViewById(R.id.video_img));
        getImageLoader();
        ImageLoader.getInstance().displayImage(good.getImg(), (ImageView) findViewById(R.id.imageView1));

        //加载详情图片
        container_layout.removeAllViews();
        for (int i = 0; i < good.getContents().size(); i++) {
            MyApplication.get().getLogUtil().d(good.getContents().get(i).getContent());
            final Content content = good.getContents().get(i);
            final View view = getLayoutInflater().inflate(R.layout.item_content, null);
            final ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            final TextView textView = (TextView) view.findViewById(org.cj.R.id.textView1);
            // Type 1 holds an image URL and shows only the image. Any other type is shown as plain
            // text.
            if (content.getType() == 1) {
                textView.setVisibility(View.GONE);
                imageView1.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(content.getContent(), imageView1, Const.options,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                // Every decoded detail bitmap is kept so that onDestroy can
                                // recycle it.
                                bitMaps.add(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
            } else {
                textView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                textView.setText(content.getContent());

            }
            container_layout.addView(view);
        }
        // Swaps the loading panel for the content once the page is filled.
        loading_layout.setVisibility(View.GONE);
        view_layout.setVisibility(View.VISIBLE);
        initAddDialog();
    }

    /**
     * Handles the other response path in the base class the same way for visibility, so the screen
     * leaves its loading state there too.
     */
    public void response(String method_name, Class clas) throws Exception {
        super.response(method_name, clas);
        loading_layout.setVisibility(View.GONE);
        view_layout.setVisibility(View.VISIBLE);
    }


    protected void doRight2ButtonEvent() {
        super.doRight2ButtonEvent();

        // After the base handling, opens the cart screen.
        startActivity(new Intent(GoodDetail.this, Trolley.class));
    }

    /**
     * Recycles each collected detail bitmap after the superclass teardown. The isRecycled check
     * skips any bitmap that is already recycled.
     */
    protected void onDestroy() {
        super.onDestroy();

        for (Bitmap bitmap : bitMaps) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    Dialog Adddialog;

    View dialog_view;

    /**
     * Inflates a fresh dialog on every call and replaces the previous one and its listeners. It
     * reads prices and stock from `good`, so it is called after a detail response.
     */
    public void initAddDialog() {
        dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_add_trolley, null);
        Adddialog = new Dialog(this, R.style.transparentFrameWindowStyleFullScreen);
        Adddialog.setContentView(dialog_view);
        Window window = Adddialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y equal to the display height, with the width set to the screen width, places the
        // dialog at the bottom across the full width.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = Config.getInstance().getSCREEN_WIDTH();
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Adddialog.onWindowAttributesChanged(wl);
        //设置点击外围解散
        Adddialog.setCanceledOnTouchOutside(true);
        final ImageView imageView = (ImageView) dialog_view.findViewById(R.id.imageView1);
        final EditText editText = (EditText) dialog_view.findViewById(R.id.editText1);
        final Button button2 = (Button) dialog_view.findViewById(R.id.button2);
        final Button button3 = (Button) dialog_view.findViewById(R.id.button3);
        ((TextView) dialog_view.findViewById(org.cj.R.id.textView1)).setText("￥" + (good.getIs_limit() == 1 ? good.getLimit_price() : good.getNow_price()));
        ((TextView) dialog_view.findViewById(R.id.textView2)).setText(getString(R.string.tx_hav_num, good.getInventory_sum()));
        ((TextView) dialog_view.findViewById(R.id.textView3)).setText(good.getBrand());
        ((TextView) dialog_view.findViewById(R.id.textView4)).setText("￥" + (good.getIs_limit() == 1 ? good.getLimit_price() : good.getNow_price()));
        ((TextView) dialog_view.findViewById(R.id.textView5)).setText(good.getPara());
        // With no stock, the field shows 0 and both minus and plus start disabled.
        if (good.getInventory_sum() == 0) {
            editText.setText(String.valueOf(good.getInventory_sum()));
            button2.setEnabled(false);
            button3.setEnabled(false);
        }
        // Each text change re-derives the button states and the total price from the typed number.
        // Minus and plus also go through here, because they write into the field.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editText.getText().toString().equals("")) {
                    // a typed count is where minus and plus go on from
                    sum = Integer.parseInt(editText.getText().toString());
                    // Worked cases with inventory 5: "1" disables minus and enables plus, "5"
                    // enables minus and disables plus, and "3" enables both. With inventory 1, "1"
                    // disables both. The check compares the string to "1", so "01" is treated as
                    // not 1.
                    if (editText.getText().toString().equals("1") && Integer.parseInt(editText.getText().toString()) < good.getInventory_sum()) {
                        button2.setEnabled(false);
                        button3.setEnabled(true);
                    } else if (editText.getText().toString().equals("1") && Integer.parseInt(editText.getText().toString()) >= good.getInventory_sum()) {
                        button2.setEnabled(false);
                        button3.setEnabled(false);
                    } else if (!editText.getText().toString().equals("1") && Integer.parseInt(editText.getText().toString()) >= good.getInventory_sum()) {
                        button2.setEnabled(true);
                        button3.setEnabled(false);
                    } else {
                        button2.setEnabled(true);
                        button3.setEnabled(true);
                    }
                    // The total is quantity times unit price, formatted by Const.price_df. For
                    // example, 3 at 12.5 gives 37.5. A price string that is not a number makes
                    // parseFloat throw.
                    Float unitPrice = good.getIs_limit() == 1 ? Float.parseFloat(good.getLimit_price()) : Float.parseFloat(good.getNow_price());
                    ((TextView) dialog_view.findViewById(R.id.textView4)).setText("￥" + Const.price_df.format(Integer.parseInt(editText.getText().toString()) * unitPrice));
                }

            }
        });
        buttonClose = (ImageButton) dialog_view.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(this);
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down only above 1. Writing into the field runs the watcher again, which
                // refreshes both buttons and the total. At 1 the button only disables itself.
                if (sum > 1) {
                    sum--;
                    editText.setText(String.valueOf(sum));
                    good.setBuy_sum(sum);
                } else {
                    button2.setEnabled(false);
                }
            }
        });
        button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no stock check here. The watcher disables plus once the typed count
                // reaches the inventory.
                sum++;
                editText.setText(String.valueOf(sum));
                good.setBuy_sum(sum);
            }
        });
        ((Button) dialog_view.findViewById(R.id.button4)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is skipped, as in the text watcher: nothing happens until a
                // number is entered.
                if (editText.getText().toString().equals("")) {
                    return;
                }
                // From now on the page's buy-now button skips this dialog and orders the stored
                // quantity.
                isEditGood = true;
                // Both branches order the typed quantity.
                good.setBuy_sum(Integer.parseInt(editText.getText().toString()));
                // Buy-now opens OrderConfirm with a one-item list holding `good`, and the dialog
                // stays open. Add-to-cart closes the dialog first and sends the cart request only
                // when stock is above zero.
                if (isImediately) {
                    if (good.getInventory_sum() > 0) {
                        startActivity(new Intent(GoodDetail.this, OrderConfirm.class)
                                .putExtra(Good.class.getSimpleName(), new ArrayList<Good>(java.util.Arrays.asList(good))));
                    } else {
                        showToast(R.string.HINT_KC_NULL_);
                    }
                } else {
                    Adddialog.dismiss();
                    if (good.getInventory_sum() > 0) {
                        LaunchProtocol(new AddTrolleyReq(getUsr(), good), -1);
                    } else {
                        showToast(R.string.HINT_KC_NULL);
                    }
                }
            }
        });
        // Loads the product thumbnail into the dialog header.
        getImageLoader().displayImage(good.getImg(), imageView, Const.options);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Re-requests by good.getId(), which is the id from the last response, not the goods_id
        // read from the Intent.
        LaunchProtocol(new GoodDetailReq(getUsr(), good.getId()), -1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Loading more has no request. This only ends the refresh state after 3000 ms through a
        // delayed empty message.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mRefreshLayout.endRefreshing();
            }
        }.sendEmptyMessageDelayed(0, 3000);
        return false;
    }

    /**
     * One listener serves the page buttons, the dialog close button and the three share-dialog
     * buttons, switching on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case org.cj.R.id.right:
                startActivity(new Intent(this, Trolley.class));
                break;
            case R.id.button1:
                if (isLogin()) {
                    // Chat opens only when the user is logged into the app and the chat service.
                    // Otherwise the button is disabled while LogChat signs in, and its handler
                    // enables the button again on message 1.
                    if (EMChat.getInstance().isLoggedIn()) {
                        startActivity(new Intent(this, Chat.class)
                                .putExtra("userId", getPartner().getKfim_id()).putExtra("extra_usr_name", getPartner().getName()));
                    } else {
                        findViewById(R.id.button1).setEnabled(false);
                        LogChat();
                    }
                } else
                    startActivityForResult(new Intent(this, Login.class).putExtra(Login.back, true), Action.LOGIN);
                break;
            case R.id.button2:
                if (isLogin())
                    LaunchProtocol(new GoodCollectReq(getUsr(), good.getId()), -1);
                else
                    startActivityForResult(new Intent(this, Login.class).putExtra(Login.back, true), Action.LOGIN);
                break;
            case R.id.button_share:
                share_dialog.show();
                break;
            case R.id.evalute:
                startActivity(new Intent(this, GoodEvaluate.class)
                        .putExtra(Good.class.getSimpleName(), good));
                break;
            case R.id.button3:
                if (isLogin()) {
                    if (Adddialog != null) {
                        Adddialog.show();
                        // Marks the dialog as opened by add-to-cart, so its confirm button adds
                        // the item instead of ordering it. Nothing happens before the first detail
                        // response has built the dialog.
                        isImediately = false;
                    }
                } else
                    startActivityForResult(new Intent(this, Login.class).putExtra(Login.back, true), Action.LOGIN);
                break;
            case R.id.button4:
                if (isLogin()) {
                    isImediately = true;
                    // After one confirm in the dialog, buy-now orders straight away with the
                    // buy_sum stored in `good`. Before that, it shows the dialog to pick a
                    // quantity.
                    if (isEditGood) {
                        if (good.getInventory_sum() != 0) {
                            startActivity(new Intent(this, OrderConfirm.class)
                                    .putExtra(Good.class.getSimpleName(), new ArrayList<Good>(java.util.Arrays.asList(good))));
                        } else {
                            showToast(R.string.HINT_KC_NULL_);
                        }
                    } else {
                        if (Adddialog != null)
                            Adddialog.show();
                    }
                } else
                    startActivityForResult(new Intent(this, Login.class).putExtra(Login.back, true), Action.LOGIN);
                break;
            case R.id.button_play:
                startActivity(new Intent(this, VideoActivity.class)
                    .putExtra("video", good.getVideo()));
                break;
            case R.id.right2:
                share_dialog.show();
                break;
            case R.id.button_close:
                // Hides the dialog and keeps it and its typed quantity for the next show.
                Adddialog.hide();
                break;
            case R.id.weixin_share:

                // Sharing needs the WeChat package to be installed. The two share buttons differ
                // only in the last argument passed to shareToWeixinWeb.
                if (!Utility.isInstallApplication(GoodDetail.this , "com.tencent.mm")){
                    showToast(R.string.share_no_wx_component);
                }else{
                    ShareService.getService().authToWX(msgApi);
                    ShareService.getService().shareToWeixinWeb("http://www.shop.example/", good.getImg(), good.getName(), 0);// 微信分享
                }

                break;

            case R.id.friend_share:
                if (!Utility.isInstallApplication(GoodDetail.this , "com.tencent.mm")){
                    showToast(R.string.share_no_wx_component);
                }else{
                    ShareService.getService().authToWX(msgApi);
                    ShareService.getService().shareToWeixinWeb("http://www.shop.example/", good.getImg(), good.getName(), 1);// 微信分享
                }
                break;

            case R.id.cancle_share:
                share_dialog.dismiss();
                break;
            default:
                break;
        }
    }


    FrameLayout scaner_layout;
    ImageButton buttonClose;
    List<Bitmap> bitMaps = new ArrayList<Bitmap>();
    List<Bitmap> bitMaps_slider = new ArrayList<Bitmap>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Action.LOGIN) {
            LogChat();
        }
    }

    /**
     * Makes the image area a square as wide as the screen, and the video box 16:9. For example, a
     * width of 1080 gives 1080*9/16 = 607 with integer division.
     */
    public void setScanerSize() {
        LayoutParams para;
        para = scaner_layout.getLayoutParams();
        para.width = Config.getInstance().getSCREEN_WIDTH();
        para.height = Config.getInstance().getSCREEN_WIDTH();
        scaner_layout.setLayoutParams(para);
        LayoutParams para2 = ((FrameLayout) findViewById(R.id.video_layout)).getLayoutParams();
        para2.width = Config.getInstance().getSCREEN_WIDTH();
        para2.height = Config.getInstance().getSCREEN_WIDTH()*9/16;
        ((FrameLayout) findViewById(R.id.video_layout)).setLayoutParams(para2);
    }

    /**
     * Signs in to the chat server only when the user has a non-empty im_id. The handler disables
     * the chat button on message 0 and enables it on 1, and ignores any other value.
     */
    public void LogChat() {
        //开始登录聊天服务器
        if (!getUsr().getIm_id().equals("")) {
            LoginUtil service = new LoginUtil();
            Handler handler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            findViewById(R.id.button1).setEnabled(false);
                            break;

                        case 1:
                            findViewById(R.id.button1).setEnabled(true);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            service.login(getUsr(), this, handler);

        }
    }

    Dialog share_dialog;
    ImageButton weixin_sharebtn, friend_sharebtn;
    Button share_canclebtn;
    /**
     * Built at field initialisation with this activity as the context, before initView registers
     * the app with it.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

    /**
     * 初始化分享dialog
     */
    public void initShareDialog() {
        share_dialog = new Dialog(GoodDetail.this, R.style.dialog);
        share_dialog.setContentView(R.layout.share_xml);
        share_dialog.setCanceledOnTouchOutside(true);
        Window window = share_dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        share_dialog.getWindow().setLayout(Config.getInstance().getSCREEN_WIDTH(), LayoutParams.WRAP_CONTENT);
        weixin_sharebtn = (ImageButton) share_dialog.findViewById(R.id.weixin_share);
        friend_sharebtn = (ImageButton) share_dialog.findViewById(R.id.friend_share);
        share_canclebtn = (Button) share_dialog.findViewById(R.id.cancle_share);

        ViewGroup.LayoutParams lpweixin = weixin_sharebtn.getLayoutParams();
        ViewGroup.LayoutParams lpfriend = friend_sharebtn.getLayoutParams();

        int dp_180 = Utility.dip2px(GoodDetail.this.getApplicationContext(), 180);// 180dp

        // 获取屏幕的宽度
        int sreenWidth = Config.getInstance().getSCREEN_WIDTH();
        // 设置分享按钮的宽度
        int btnWidth = (sreenWidth - dp_180 ) / 3;
        int btnHeight = btnWidth;
        lpweixin.width = btnWidth;
        lpfriend.width = btnWidth;
        lpweixin.height = btnHeight;
        lpfriend.height = btnHeight;
        weixin_sharebtn.setLayoutParams(lpweixin);
        friend_sharebtn.setLayoutParams(lpfriend);


        weixin_sharebtn.setOnClickListener(this);
        friend_sharebtn.setOnClickListener(this);
        share_canclebtn.setOnClickListener(this);
    }

    public void initScroll(){
        // The title starts fully transparent over the image and gains opacity only in the scroll
        // listener set up below. mutate() keeps the fade off other views drawn from the same
        // resource.
        findViewById(R.id.title).getBackground().mutate().setAlpha(0);
        findViewById(org.cj.R.id.left).setBackgroundResource(R.drawable.fh_bg);
        findViewById(R.id.right2).setBackgroundResource(R.drawable.sharebg);
        findViewById(org.cj.R.id.right).setBackgroundResource(R.drawable.gwc_bg);
        //监听scrollView
        scrollView.setOnScrollChangedListener(new PullableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t,
                                        int oldl, int oldt) {
                if (imageSlider != null) {
                    if (imageSlider.getHeight() >= 0) {
                        int lHeight = Config.getInstance().getSCREEN_WIDTH();
                        if (t < lHeight) {
                            // progress = t / lHeight × 255. With lHeight 1080, t = 540 gives 127,
                            // which is at least 110 and picks the second icon set. t = 400 gives
                            // 94 and keeps the first set.
                            int progress = (int) ((new Float(t) / new Float(lHeight)) * 255);
                            findViewById(R.id.title)
                                    .getBackground().setAlpha(progress);
                            if (progress >= 110){
                                findViewById(org.cj.R.id.left).setBackgroundResource(R.drawable.rect_button_back_bg);
                                findViewById(R.id.right2).setBackgroundResource(R.drawable.sharebg1);
                                findViewById(org.cj.R.id.right).setBackgroundResource(R.drawable.gwc_bg1);
                            }else{
                                findViewById(org.cj.R.id.left).setBackgroundResource(R.drawable.fh_bg);
                                findViewById(R.id.right2).setBackgroundResource(R.drawable.sharebg);
                                findViewById(org.cj.R.id.right).setBackgroundResource(R.drawable.gwc_bg);
                            }
                        } else {
                                // Past the image area the title is fully opaque. The icon set
                                // stays as the last branch above left it.
                                findViewById(R.id.title)
                                        .getBackground().setAlpha(255);

                        }
                    }
                }
            }
        });

    }

}
