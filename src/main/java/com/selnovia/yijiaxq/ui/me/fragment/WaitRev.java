/*
 * Shows the user's orders fetched with MyOrder.REV in a pull-to-refresh, load-more list, and runs
 * cancel, pay, delete and confirm-receipt actions on them. OrderListAdapter is given the handler,
 * and each handled message carries an Order in obj that is saved in the shared order field. The
 * cancel-reason list, the delete dialog and the receipt dialog later send requests for that saved
 * order. onViewCreated builds all views and dialogs, marks the fragment prepared and starts the
 * first refresh. Requests go through the host activity cast to MyOrder, and each successful order
 * change is followed by onRefresh, which restarts paging at 1.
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

public class WaitRev extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,AutoListView.OnRefreshListener,AutoListView.OnLoadListener {
    AutoListView listView;
    OrderListAdapter adapter;
    /**
     * Adapter data; onRefresh rebinds it to the response's list object, and onLoad appends to
     * whatever it then refers to.
     */
    List<Order> list=new ArrayList<>();
    /**
     * Overwritten by every handler message; every dialog confirm below sends its request for this
     * order, so it must be set before a dialog is shown.
     */
    Order order=new Order();
    Dialog delDialog;
    Dialog revDialog;
    Dialog mCancleDialog;
    ListView mListViewCancle;
    CancleReasonAdapter mAdapter;
    View mCancleView;
    LinearLayout emptyLayout;//无数据时候显示
    LinearLayout loading_layout;//第一次加载数据的时候提示

    List<String> listReasons=new ArrayList<>();
    /**
     * Becomes true only once every view and dialog exists; setUserVisibleHint checks it because
     * its views are null before onViewCreated.
     */
    boolean isPrepard=false;//必须初始化好,再启动加载
    public boolean isControl=false;
    /**
     * Paging offset starting at 1, moved by sum per onLoad: 1, then 11, then 21, and back to 1 on
     * refresh.
     */
    int  start_id=1;
    int sum=10;

    /**
     * Switches on message.what after saving message.obj as the current order. Returning true
     * consumes every message, including codes not listed.
     */
    public  android.os.Handler handler=new android.os.Handler(new  android.os.Handler.Callback(){

        @Override
        public boolean handleMessage(Message message) {
            order= (Order) message.obj;

            switch (message.what) {
                // Cancels directly with op code 1 and an empty reason, without opening the reason
                // picker.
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
                // Opens OrderPay with the Order as an extra, keyed by Order's simple class name.
                case Action.ORDER_PAY:
                    //OrderPay
                    startActivity(new Intent(getActivity(),OrderPay.class).putExtra(Order.class.getSimpleName(),order));
                    break;
                // Shows the reason picker; the cancel request is only sent once a reason is
                // tapped.
                case Action.ORDER_CANCLE:
                    mCancleDialog.show();
                    break;
                // The delete request waits for DEL_SURE on this dialog.
                case Action.ORDER_DEL:
                    delDialog.show();
                    break;
                // Code 11 asks first; revDialog's confirm (105) sends the receipt.
                case Action.ORDER_REV:
                    //确认收货
                    revDialog.show();
                    break;

            }

            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Not attached here because the fragment framework adds the view to container itself.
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
        // Emptied before refilling so a recreated view does not duplicate the reasons.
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

                // Highlights the chosen row and dismisses the dialog, then cancels with op code 1
                // and the reason string at the same index in listReasons.
                mAdapter.setIndex(i);
                mAdapter.notifyDataSetChanged();
                mCancleDialog.dismiss();
                ((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(),1,listReasons.get(i)),((MyOrder)getActivity()).new AsyncResponesHandler(){
                    @Override
                    public void onParse(String data) throws Exception {
                        super.onParse(data);
                        DefaultResp resp=new DefaultResp();
                        resp.parseResponseData(data);
                        // A successful cancel reloads from page 1, then shows the cancelled hint.
                        onRefresh();

                        ((MyOrder)getActivity()).showToast(R.string.HINT_CANCLED);

                    }
                },-1);
            }
        });

        delDialog=new Dialog(getActivity(),R.style.dialog);
        delDialog.setContentView(R.layout.dialog_tip_notitle);
        ((TextView)delDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_del_order));
        // Both dialogs inflate dialog_tip_notitle, so their buttons share ids; each button gets a
        // MyOnclickListener with its own Action code rather than the id-based onClick.
        delDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.DEL_CANCLE));
        delDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.DEL_SURE));


        revDialog=new Dialog(getActivity(),R.style.dialog);
        revDialog.setContentView(R.layout.dialog_tip_notitle);
        ((TextView)revDialog.findViewById(R.id.tip_textView1)).setText(getString(R.string.tx_rev_order));
        revDialog.findViewById(R.id.button_cancle).setOnClickListener(new MyOnclickListener(Action.REV_CANCLE));
        revDialog.findViewById(R.id.button_sure).setOnClickListener(new MyOnclickListener(Action.REV_SURE));

        // Set before the first refresh so later visibility changes can also reload.
        isPrepard=true;
        view.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        view.findViewById(R.id.empty_btn_layout).setOnClickListener(this);
        // The first load shows only the loading hint; onRefresh hides it on success or failure.
        loading_layout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Once prepared, every switch to this page reveals the list and reloads from page 1.
        if (isVisibleToUser&&isPrepard) {
            loading_layout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            isControl=true;
            onRefresh();

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only the empty-state button reaches here; dialog buttons are handled by MyOnclickListener.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.empty_btn_layout:
                startActivity(new Intent(getActivity(),Main.class));
                // The host is finished after Main is started, so back does not return to it.
                getActivity().finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The list view's positions run one above list indexes, so position 1 opens list.get(0).
        startActivity(new Intent(getActivity(),Order_Web.class).putExtra(Order.class.getSimpleName(),list.get(i-1)));
    }

    @Override
    public void onLoad() {
        // Advanced before the request and rolled back if the request fails.
        start_id+=sum;
        ((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id,MyOrder.REV,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
            @Override
            public void onParse(String data) throws Exception {
                super.onParse(data);
                MyOrderResp resp=new MyOrderResp();
                resp.parseResponseData(data);
                // The new page is added to the existing rows; the empty hint is judged on the
                // total, so an empty page after earlier rows keeps it hidden.
                list.addAll( resp.getList_());
                emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
                adapter.setList(list);
                // Gets only this page's row count, not the list's total size.
                listView.setResultSize(resp.getList_().size());
                listView.onLoadComplete();
            }
            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // Example: after 1 was advanced to 11 and the request fails, start_id returns to
                // 1, so the next pull-up asks for 11 again.
                start_id-=sum;
                listView.onLoadComplete();
            }

        },R.string.wait);
    }

    @Override
    public void onRefresh() {
        start_id=1;
        ((MyOrder)getActivity()).LaunchProtocol(new MyOrderReq(start_id,MyOrder.REV,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
            @Override
            public void onParse(String data) throws Exception {
                super.onParse(data);
                MyOrderResp resp=new MyOrderResp();
                resp.parseResponseData(data);
                // Clears the old rows, then makes list the response's list and passes that same
                // reference to the adapter.
                list.clear();
                    list=resp.getList_();
                loading_layout.setVisibility(View.GONE);
                emptyLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
                adapter.setList(list);
                listView.setResultSize(resp.getList_().size());
                listView.onRefreshComplete();
                // No rows hides the list view, so only emptyLayout is shown.
                listView.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
            }
            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // A failure removes the loading hint and ends the pull.
                loading_layout.setVisibility(View.GONE);
                listView.onRefreshComplete();
            }
        },-1);
    }

    /**
     * Click listener that carries a fixed Action code from its constructor and switches on that
     * code, not on the clicked view's id.
     */
    public class MyOnclickListener implements View.OnClickListener {

        /**
         * One of REV_CANCLE, REV_SURE, DEL_CANCLE or DEL_SURE as wired in onViewCreated; any other
         * value makes onClick do nothing.
         */
        int pos;
        public MyOnclickListener(int pos){
            this.pos=pos;
        }
        @Override
        public void onClick(View view) {

            switch (pos){
                //确认收货
                case Action.REV_CANCLE://cancle
                    revDialog.dismiss();
                    break;
                // Closes the dialog, then sends op code 3 for the saved order; on success the list
                // reloads from page 1 and the receipt-confirmed toast is shown.
                case Action.REV_SURE://ok
                    revDialog.dismiss();
                    ((MyOrder)getActivity()).LaunchProtocol(new OrderOp(order.getId(),3,""),((MyOrder)getActivity()).new AsyncResponesHandler(){
                        @Override
                        public void onParse(String data) throws Exception {
                            super.onParse(data);
                            DefaultResp resp=new DefaultResp();
                            resp.parseResponseData(data);
                            onRefresh();
                            ((MyOrder)getActivity()).showToast(R.string.HINT_CONFITM_REV);
                        }
                    },-1);
                    break;
                // Closes the delete dialog without a request; the saved order stays until the next
                // handler message.
                case Action.DEL_CANCLE://cancle
                    delDialog.dismiss();
                    break;
                // Sends op code 2 for the saved order; the success toast goes through a Base cast,
                // so the host must be both MyOrder and Base.
                case Action.DEL_SURE://ok
                    //确认删除
                    delDialog.dismiss();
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
    }
}
