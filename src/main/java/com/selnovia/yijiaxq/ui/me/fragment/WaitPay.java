/*
 * Shows the user's orders fetched with MyOrder.PAY in a pull-to-refresh, load-more list, and runs
 * cancel, pay and delete actions on them. OrderListAdapter is given the handler, and each message
 * the handler gets carries an Order in obj, which it saves in the shared order field before
 * dispatching. The cancel-reason list and the delete dialog later send their requests for that
 * saved order, so a message must arrive before either one is confirmed. onViewCreated builds every
 * view and dialog, sets isPrepard and starts the first refresh. Each successful order change ends
 * in onRefresh, which reloads from the first page.
 */
package com.selnovia.yijiaxq.ui.me.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.trolley.MyOrderReq;
import com.selnovia.yijiaxq.http.req.trolley.OrderOp;
import com.selnovia.yijiaxq.http.resp.trolley.MyOrderResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.adapter.CancleReasonAdapter;
import com.selnovia.yijiaxq.ui.adapter.OrderListAdapter;
import com.selnovia.yijiaxq.ui.me.order.MyOrder;
import com.selnovia.yijiaxq.ui.me.order.OrderPay;
import com.selnovia.yijiaxq.ui.web.Order_Web;
import com.selnovia.yijiaxq.view.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class WaitPay extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,AutoListView.OnRefreshListener,AutoListView.OnLoadListener {
    AutoListView listView;
    OrderListAdapter adapter;
    /**
     * Backing list for the adapter; onRefresh rebinds it to the list returned by the response, and
     * onLoad appends to whatever it refers to at that moment.
     */
    List<Order> list=new ArrayList<>();
    /**
     * Order named by the last handler message; the reason-list click and the delete confirm both
     * read it, so they act on the most recently tapped row.
     */
    Order order=new Order();
    Dialog delDialog;
    Dialog mCancleDialog;
    ListView mListViewCancle;
    CancleReasonAdapter mAdapter;
    View mCancleView;
    LinearLayout emptyLayout;//无数据时候显示
    LinearLayout loading_layout;//第一次加载数据的时候提示

    List<String> listReasons=new ArrayList<>();
    /**
     * Set only at the end of onViewCreated; until then setUserVisibleHint does nothing, because
     * loading_layout and listView are still null.
     */
    boolean isPrepard=false;//必须初始化好,再启动加载
    public boolean isControl=false;
    /**
     * 1-based offset of the first row requested: onRefresh resets it to 1 and onLoad moves it by
     * sum (10).
     */
    int  start_id=1;
    int sum=10;

    /**
     * Dispatches row actions by message.what. Every branch uses the Order just saved from
     * message.obj, and returning true marks each message as handled, including unknown codes.
     */
    public  android.os.Handler handler=new android.os.Handler(new  android.os.Handler.Callback(){

        @Override
        public boolean handleMessage(Message message) {
            order= (Order) message.obj;

            switch (message.what) {
                // Cancels at once without the reason dialog: it sends op code 1 with an empty
                // reason, the same code the reason list sends with the chosen text.
                case Action.ORDER_CANCLE_OVERDUE:
                    ((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(),1,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
                        @Override
                        public void onParse(String data) throws Exception {
                            super.onParse(data);
                            DefaultResp resp=new DefaultResp();
                            resp.parseResponseData(data);
                            onRefresh();

                            ((MyOrder)getActivity()).showToast(R.string.HINT_CANCLED);

                        }
                    },-1);
                    break;
                // Hands the whole Order to OrderPay, keyed by Order's simple class name.
                case Action.ORDER_PAY:
                    //OrderPay
                    startActivity(new Intent(getActivity(),OrderPay.class).putExtra(Order.class.getSimpleName(),order));
                    break;
                // Only opens the reason picker; the cancel request is sent from its item click.
                case Action.ORDER_CANCLE:
                    mCancleDialog.show();
                    break;
                case Action.ORDER_DEL:
                    delDialog.show();
                    break;
            }

            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view to container
    // itself.
    return  inflater.inflate(R.layout.fragment_order_list,container,false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView=(AutoListView)view.findViewById(R.id.listView);
        adapter=new OrderListAdapter(getActivity(),list,handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        emptyLayout=(LinearLayout)view.findViewById(R.id.empty_layout);
        loading_layout=(LinearLayout)view.findViewById(R.id.loading_layout);
        // Cleared first because onViewCreated can run again on the same fragment instance, and the
        // reasons would otherwise be added twice.
        listReasons.clear();
        String[] reason=getActivity().getResources().getStringArray(R.array.cancle_reason);
        for(int i=0;i<reason.length;i++){
            listReasons.add(reason[i]);
        }

        mCancleView=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_cancle_reason,null);
        mListViewCancle=(ListView)mCancleView.findViewById(R.id.types);
        mAdapter=new CancleReasonAdapter(getActivity(),listReasons);
        mListViewCancle.setAdapter(mAdapter);
        mCancleDialog=new Dialog(getActivity(),R.style.dialog);
        mCancleDialog.setContentView(mCancleView);

        mListViewCancle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Marks the tapped reason and closes the dialog, then sends op code 1 with
                // listReasons.get(i) as the text; i matches the string-array index because
                // listReasons copies the array in order.
                mAdapter.setIndex(i);
                mAdapter.notifyDataSetChanged();
                mCancleDialog.dismiss();
                ((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(),1,listReasons.get(i)),((MyOrder)getActivity()).new AsyncResponesHandler(){
                    @Override
                    public void onParse(String data) throws Exception {
                        super.onParse(data);
                        DefaultResp resp=new DefaultResp();
                        resp.parseResponseData(data);
                        // Reloads from page 1 so the list shows the order state after the change.
                        onRefresh();

                        ((MyOrder)getActivity()).showToast(R.string.HINT_CANCLED);

                    }
                },-1);
            }
        });

        delDialog=new Dialog(getActivity(),R.style.dialog);
        delDialog.setContentView(R.layout.dialog_tip_notitle);
        ((TextView)delDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_del_order));
        // Both delete-dialog buttons go to onClick, which tells them apart by view id.
        delDialog.findViewById(R.id.button_cancle).setOnClickListener(this);
        delDialog.findViewById(R.id.button_sure).setOnClickListener(this);
        isPrepard=true;
        view.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        view.findViewById(R.id.empty_btn_layout).setOnClickListener(this);
        // On the first load only the loading hint shows; onRefresh's parse or failure path hides
        // it.
        loading_layout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time this page becomes visible after setup, it shows the list and reloads from page
        // 1, in addition to the load started in onViewCreated.
        if (isVisibleToUser&&isPrepard) {
            loading_layout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            isControl=true;
            onRefresh();

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.empty_btn_layout:
                startActivity(new Intent(getActivity(),Main.class));
                // Finishing the host removes the order screen from the back stack after Main is
                // started.
                getActivity().finish();
                break;
            case R.id.button_cancle:
                delDialog.dismiss();
                break;
            case R.id.button_sure:
                delDialog.dismiss();

                ((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(),2,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
                    @Override
                    public void onParse(String data) throws Exception {
                        super.onParse(data);
                        DefaultResp resp=new DefaultResp();
                        resp.parseResponseData(data);
                        onRefresh();
                     ((Base)getActivity()).showToast(R.string.del_order);
                    }
                },-1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Positions are one above list indexes: position 1 opens list.get(0).
        startActivity(new Intent(getActivity(),Order_Web.class).putExtra(Order.class.getSimpleName(),list.get(i-1)));
    }

    @Override
    public void onLoad() {
        // The offset advances before the request, and a failed page is rolled back. Example:
        // after start 1, a load asks for 11, and if that fails the next load asks for 11 again.
        start_id+=sum;
        ((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id,MyOrder.PAY,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
            @Override
            public void onParse(String data) throws Exception {
                super.onParse(data);
                MyOrderResp resp=new MyOrderResp();
                resp.parseResponseData(data);
                // The new page is appended. The empty check uses the combined list, so an empty
                // later page leaves the hint hidden when earlier rows exist.
                list.addAll( resp.getList_());
                emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
                adapter.setList(list);
                // Given the size of this page only, not the running total.
                listView.setResultSize(resp.getList_().size());
                listView.onLoadComplete();
            }
            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                start_id-=sum;
                listView.onLoadComplete();
            }

        },R.string.wait);
    }

    @Override
    public void onRefresh() {
        start_id=1;
        ((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id,MyOrder.PAY,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
            @Override
            public void onParse(String data) throws Exception {
                super.onParse(data);
                MyOrderResp resp=new MyOrderResp();
                resp.parseResponseData(data);
                // The old contents are cleared, then list is rebound to the response's list, and
                // that same reference goes to the adapter.
                list.clear();
                    list=resp.getList_();
                loading_layout.setVisibility(View.GONE);
                emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
                adapter.setList(list);
                listView.setResultSize(resp.getList_().size());
                listView.onRefreshComplete();
                // An empty result hides the list view, leaving emptyLayout in its place.
                listView.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
            }
            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // On failure the spinner is hidden and the pull ends; the list and emptyLayout
                // keep their previous state.
                loading_layout.setVisibility(View.GONE);
                listView.onRefreshComplete();
            }
        },-1);
    }
}
