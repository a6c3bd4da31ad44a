/*
 * Shows the user's profile header, points balance and order-count badges, and sends taps on its
 * rows to other screens. onViewCreated binds the views and click listeners, then calls initData.
 * initData branches on the host activity's login state: when signed in, it fires two async
 * requests whose handlers fill the points button and four count badges, and it shows name, phone
 * and avatar; otherwise it resets the header to a login prompt. setUserVisibleHint reruns initData
 * whenever the fragment becomes visible, once isPrepared is set. The host activity is cast to both
 * Main and MainBase, so it must be an instance of each.
 */
package com.selnovia.yijiaxq.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.req.good.MyOrderNumReq;
import com.selnovia.yijiaxq.http.req.usr.IntegralReq;
import com.selnovia.yijiaxq.http.resp.good.MyOrderNumResp;
import com.selnovia.yijiaxq.http.resp.usr.IntegralResp;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.MainBase;
import com.selnovia.yijiaxq.ui.me.Integral;
import com.selnovia.yijiaxq.ui.me.MyCollect;
import com.selnovia.yijiaxq.ui.me.MyRecords;
import com.selnovia.yijiaxq.ui.me.PersonalInfo;
import com.selnovia.yijiaxq.ui.me.SystemSet;
import com.selnovia.yijiaxq.ui.me.loc.LocManage;
import com.selnovia.yijiaxq.ui.me.order.MyOrder;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.view.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Me extends Fragment implements View.OnClickListener{
    /**
     * Guards setUserVisibleHint. The hint can arrive before onViewCreated has bound the view
     * fields, and calling initData then would dereference null views. It becomes true only at the
     * end of onViewCreated.
     */
    boolean isPrepared = false;
    RelativeLayout personalLayout;
    ImageView imageView1;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    Button button1;
    BadgeView badgeView1;

    /**
     * Starts as a blank User and is replaced from the activity in initData's signed-in branch, the
     * only place it is read.
     */
    User user=new User();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init view
        personalLayout= (RelativeLayout) view.findViewById(R.id.personal_layout);
        imageView1= (ImageView) view.findViewById(R.id.imageView1);
        textView1= (TextView) view.findViewById(org.cj.R.id.textView1);
        textView2= (TextView) view.findViewById(R.id.textView2);

        textView3= (TextView) view.findViewById(R.id.textView3);
        textView4= (TextView) view.findViewById(R.id.textView4);
        textView5= (TextView) view.findViewById(R.id.textView5);
        textView6= (TextView) view.findViewById(R.id.textView6);

        button1= (Button) view.findViewById(R.id.button1);

        //event
        personalLayout.setOnClickListener(this);
        view.findViewById(R.id.button1).setOnClickListener(this);
        view.findViewById(R.id.button2).setOnClickListener(this);
        view.findViewById(R.id.button4).setOnClickListener(this);
        view.findViewById(R.id.button5).setOnClickListener(this);
        view.findViewById(R.id.button6).setOnClickListener(this);
        view.findViewById(R.id.button7).setOnClickListener(this);
        view.findViewById(R.id.button8).setOnClickListener(this);
        view.findViewById(R.id.button9).setOnClickListener(this);
        view.findViewById(R.id.button10).setOnClickListener(this);
        view.findViewById(R.id.button11).setOnClickListener(this);
        view.findViewById(R.id.button12).setOnClickListener(this);
        view.findViewById(R.id.button13).setOnClickListener(this);
        //init data
        initData();

        // Set after the first initData, so a visibility hint arriving during setup cannot trigger
        // a second, overlapping load.
        isPrepared=true;
    }

    /**
     * Rebuilds the header from scratch on each call, so it can safely be rerun on every visibility
     * change. The network results arrive later through the handlers and overwrite the points and
     * badge views when they are parsed.
     */
    public void initData(){
        //check login status
        if(((Main)getActivity()).isLogin()){
            ((MainBase) getActivity()).LaunchProtocol(new IntegralReq(),
                    ((MainBase) getActivity()).new AsyncResponesHandler() {
                        @Override
                        public void onParse(String responseData) throws Exception {
                            super.onParse(responseData);
                            IntegralResp resp=new IntegralResp();
                            resp.parseResponseData(responseData);

                            // Html.fromHtml makes any markup in the tx_jf resource render as
                            // styled text around the integral value.
                            button1.setText(Html.fromHtml(getString(R.string.tx_jf,resp.getIntegral())));
                        }
                    }, -1);
            //query order status count
            ((MainBase) getActivity()).LaunchProtocol(new MyOrderNumReq(),
                    ((MainBase) getActivity()).new AsyncResponesHandler() {
                        @Override
                        public void onParse(String responseData) throws Exception {
                            super.onParse(responseData);
                            MyOrderNumResp resp=new MyOrderNumResp();
                            resp.parseResponseData(responseData);
                            //待付款
                            textView3.setVisibility(resp.getNum().getDfk().equals("0")?View.GONE:View.VISIBLE);
                            textView3.setText(Html.fromHtml(getString(R.string.tx_tick,resp.getNum().getDfk())));
                            //待收货
                            textView4.setVisibility(resp.getNum().getDsh().equals("0")?View.GONE:View.VISIBLE);
                            textView4.setText(Html.fromHtml(getString(R.string.tx_tick,resp.getNum().getDsh())));
                            //待评价
                            textView5.setVisibility(resp.getNum().getDpj().equals("0")?View.GONE:View.VISIBLE);
                            textView5.setText(Html.fromHtml(getString(R.string.tx_tick,resp.getNum().getDpj())));
                            //全部订单
                            textView6.setVisibility(resp.getNum().getAll().equals("0")?View.GONE:View.VISIBLE);
                            textView6.setText(Html.fromHtml(getString(R.string.tx_tick, resp.getNum().getAll())));
                        }
                    }, -1);

            // Taken from the activity on each call, so profile edits made elsewhere show up the
            // next time this page becomes visible.
            user=((Main)getActivity()).getUsr();
            textView2.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);

            textView1.setText(user.getName());
            textView2.setText(user.getTel());
            // The bundled default avatar is set first so something is shown while ImageLoader
            // fetches the user's image asynchronously with the round options.
            imageView1.setImageResource(R.drawable.personal_icon_default_avatar);
            ImageLoader.getInstance().displayImage(user.getImg(), imageView1, Const.round_usr_options);
        }else
        {
            // The signed-out branch must undo everything the signed-in branch showed, since the
            // same views persist across logout and later visibility refreshes.
            imageView1.setImageResource(R.drawable.personal_avatar_unlogin_normal);
            textView1.setText("登录");
            textView2.setVisibility(View.GONE);

            textView3.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
            textView6.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
            button1.setText(Html.fromHtml(getString(R.string.tx_jf, 10086)));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On the first load isPrepared is still false, so onViewCreated's own call covers it.
        // Later, for example when the user swipes back to this page, isVisibleToUser and
        // isPrepared are both true and the data is reloaded.
        if (isVisibleToUser && isPrepared) {
           initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {

        // Rows either open their screen directly or, when login is required and the user is signed
        // out, open Login instead.
        switch (v.getId()){
            // The points screen opens without a login check, unlike the order, collect, address,
            // profile and records rows.
            case R.id.button1 :
                startActivity(new Intent(getActivity(), Integral.class));
                break;
            case R.id.button2 :
                // POS is passed to MyOrder to pick its starting position: button2 and button3 send
                // 1, button4 sends 2, button5 sends 3, and button6 and button7 send 0.
                if(((Main)getActivity()).isLogin())
                startActivity(new Intent(getActivity(), MyOrder.class).putExtra("POS",1));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button3 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyOrder.class).putExtra("POS",1));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button4 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyOrder.class).putExtra("POS",2));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button5 :

                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyOrder.class).putExtra("POS",3));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button6 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyOrder.class).putExtra("POS",0));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button7 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyOrder.class).putExtra("POS",0));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button8 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyCollect.class));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button9 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), LocManage.class));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.personal_layout :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), PersonalInfo.class));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.button12 :
                if(((Main)getActivity()).isLogin())
                    startActivity(new Intent(getActivity(), MyRecords.class));
                else
                    startActivity(new Intent(getActivity(), Login.class));
                break;
            // Settings and the two web pages below are reachable while signed out.
            case R.id.button10 :
                startActivity(new Intent(getActivity(), SystemSet.class));
                break;
            case R.id.button11 :
                // CommonWeb receives a display title and a relative page path in the TITLE and URL
                // extras.
                startActivity(new Intent(getActivity(), CommonWeb.class).putExtra("TITLE", "如何加入我们").putExtra("URL","gg_addin.html?id=1&"));
                break;
            case R.id.button13 : //用户投诉
                startActivity(new Intent(getActivity(), CommonWeb.class).putExtra("TITLE", "用户投诉").putExtra("URL","gg_toushu.html?id=1&"));
                break;
        }

    }
}
