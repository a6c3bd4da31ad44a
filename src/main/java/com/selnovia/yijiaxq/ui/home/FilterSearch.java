/*
 * Shows a searchable, pageable list of goods that can switch between a grid view and a list view.
 * One SearchCondition holds the query text, the user's city, county and community, the chosen
 * category ids and the sort type. refresh() and the load-more callback both send it in a
 * GoodSearchReq, and response() either replaces or extends the goods list that both adapters show.
 * Two popups, built on first use, edit the sort type and the category, and a voice search activity
 * can hand back a query. isUpdate and start_id are set before each request and tell the response
 * and failure handlers whether the page was a new search or an added page.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.SearchCondition;
import com.selnovia.yijiaxq.bean.Type;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.data.GoodTypeUtil;
import com.selnovia.yijiaxq.http.req.good.GoodSearchReq;
import com.selnovia.yijiaxq.http.resp.good.GoodSearchResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.adapter.CoursePop2Adapter;
import com.selnovia.yijiaxq.ui.adapter.CoursePopAdapter;
import com.selnovia.yijiaxq.ui.adapter.GoodGridSearchAdapter;
import com.selnovia.yijiaxq.ui.adapter.GoodListSearchAdapter;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.MyGridView;
import com.selnovia.yijiaxq.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol._IProtocol;
import org.cj.view.ClearEditText;

public class  FilterSearch extends Base implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    //物品展示栏
    MyGridView gridView;
    MyListView listView;
    GoodGridSearchAdapter gridAdapter;
    GoodListSearchAdapter listAdapter;
    /**
     * The one goods list shared by both adapters and both item-click handlers. response() fills
     * it, and only view visibility decides which view shows it.
     */
    List<Good> list = new ArrayList<Good>();
    //按描述排列顺序
    private PopupWindow popupWindowMod = null;
    //物品类型
    private PopupWindow popupWindowType = null;
    /**
     * adapter1 lists the top categories and adapter2 lists the subcategories of the selected one.
     * onDestroy recycles the bitmaps both of them hold.
     */
    CoursePopAdapter adapter1;
    CoursePop2Adapter adapter2;
    List<Type> types = new ArrayList<Type>();
    ListView listView1, listView2;
    //弹出框
    View viewMod, viewType;
    //j弹出框动画
    TranslateAnimation animationMod;
    //搜索框
    ClearEditText editText1;
    BGARefreshLayout mRefreshLayout;//下拉布局
    //按钮父布局
    LinearLayout layout;
    ImageButton voice_button;
    //选中的大类的位置
    int index_type1;
    String type1_id = "";
    String type2_id = "";
    /**
     * Starts in grid mode. Only the layout_3 toggle changes it, together with both views'
     * visibility and the title button icon.
     */
    boolean isGrid = true;
    SearchCondition condition = new SearchCondition();
    //    获取物品的起始位置
    int start_id = 1;
    int sum = 10;
    //初始
    boolean isUpdate = true;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before initView() looks up its views.
        setContentView(R.layout.activity_home_search);
        setBack();
        // Must run before refresh() below, because it also copies the user's city, county and
        // community into condition.
        initView();
        // types is replaced by the stored category list. The adapters are built after the views,
        // but showTypePop() only uses them on a later tap.
        types = GoodTypeUtil.query(this);
        adapter1 = new CoursePopAdapter(this, types);
        // The first type's classes, or none when no type is stored.
        adapter2 = new CoursePop2Adapter(this, types.size() == 0 ? new ArrayList<Object>() : types.get(0).getClasses());
//       搜索引擎传参
        if (getIntent().hasExtra(Const.SEARCH)) {
            // The key is put in condition directly. setText on the next line also fires the text
            // watcher, which writes the same key.
            condition.setSearch_key(getIntent().getExtras().getString(Const.SEARCH));
            editText1.setText(getIntent().getExtras().getString(Const.SEARCH));
        }
//       首页分类传参
        if (getIntent().hasExtra(Type.class.getSimpleName())) {
            // A category passed from the home page sets the label and class1_id. class2_id is left
            // as it was.
            Type type = (Type) getIntent().getExtras().get(Type.class.getSimpleName());
            TextView textView2 = (TextView) this.findViewById(R.id.textView2);
            textView2.setText(type.getName());
            condition.setClass1_id(type.getId());
        }
        // First search, sent with whatever key, category and location condition now holds.
        refresh();
//      初始化标题栏右侧列表按钮
        ((ImageButton) this.findViewById(R.id.button)).setBackgroundResource(isGrid ? R.drawable.datu : R.drawable.lb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search button needs no extra setup because the text watcher keeps the search key
            // in step with the box.
            case R.id.right:
//              搜索
                refresh();
                break;
            case R.id.layout_1:
//              弹出排序
                TextView textView = (TextView) this.findViewById(R.id.textView1);
                // Swaps the label arrow to sj2 while the popup is open. The popup's dismiss
                // listener puts sj back.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.sj2), null);
                this.showModPop();
                break;
            case R.id.layout_2:
//              弹出分类
                TextView textView2 = (TextView) this.findViewById(R.id.textView2);
                textView2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.sj2), null);
                this.showTypePop();
                break;
            case R.id.layout_3:
//              切换列表和网格
                isGrid = isGrid ? false : true;
                this.gridView.setVisibility(isGrid ? View.VISIBLE : View.GONE);
                this.listView.setVisibility(isGrid ? View.GONE : View.VISIBLE);
                ((ImageButton) this.findViewById(R.id.button))
                        .setBackgroundResource(isGrid ? R.drawable.datu : R.drawable.lb);
                break;
            case R.id.button1:
                // Opens voice search with the RESULT extra set. The query comes back through
                // onActivityResult.
                startActivityForResult(new Intent(this, VoiceSearch.class).putExtra("RESULT", true), Action.VOICERESULT);
                break;
        }
    }

    @Override
    public void response(_IProtocol action, String actionResult) throws Exception {
        // Only GoodSearchReq replies are handled here. Any other reply goes to the base class
        // only.
        super.response(action, actionResult);
        // 物品搜索
        if (action instanceof GoodSearchReq) {
            GoodSearchResp resp = new GoodSearchResp();
            resp.parseResponseData(actionResult);
            // Both indicators are ended whether this reply came from a pull refresh or a
            // load-more.
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            // A new search replaces the list and a load-more appends to it. For example, after the
            // pages for start_id 1 and 11 the list holds both pages in order.
            if (isUpdate) {
                list.clear();
            }
            // The toast appears for any empty page, both on a new search with no matches and when
            // load-more reaches the end.
            if (resp.getList_().size() == 0) {
                showToast(getString(R.string.HINT_HAS_NO_MORE_GOODS));
            }
            list.addAll(resp.getList_());
//          刷新组件适配器
            gridAdapter.setList(list);
            listAdapter.setList(list);
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
//          空页面
            findViewById(R.id.empty_layout).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.rl_scrollview_refresh).setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void responseByException(_IProtocol action, Throwable exception) {
        super.responseByException(action, exception);
        // a failed page is asked for again by the next load-more
        if (!isUpdate) {
            start_id -= sum;
        }
        // Ended on every failure, so neither spinner keeps running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps held by both category adapters, skipping any already recycled.
        List<Bitmap> bitmaplist = adapter1.getBitMaps();
        for (Bitmap bitmap : bitmaplist) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaplist = adapter2.getBitMaps();
        for (Bitmap bitmap : bitmaplist) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    //  初始化
    public void initView() {
        // Pull-to-refresh calls the delegate methods onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore below.
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_scrollview_refresh);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
        //        可滚动的物品展示栏
        gridView = (MyGridView) this.findViewById(R.id.gridView1);
        listView = (MyListView) this.findViewById(R.id.listView1);
        gridAdapter = new GoodGridSearchAdapter(this, list);
        listAdapter = new GoodListSearchAdapter(this, list);
        gridView.setAdapter(gridAdapter);
        listView.setAdapter(listAdapter);
        layout = (LinearLayout) this.findViewById(R.id.layout);
        editText1 = (ClearEditText) this.findViewById(R.id.editText1);
        voice_button = (ImageButton) this.findViewById(R.id.button1);
        // The voice button, search button and three filter bars all go through onClick's switch on
        // the view id.
        this.findViewById(R.id.button1).setOnClickListener(this);
        this.findViewById(R.id.right).setOnClickListener(this);
        this.findViewById(R.id.layout_1).setOnClickListener(this);
        this.findViewById(R.id.layout_2).setOnClickListener(this);
        this.findViewById(R.id.layout_3).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.empty_img)).setBackgroundResource(R.drawable.y_09);
        ((TextView) this.findViewById(R.id.empty_textView1)).setText(this.getString(R.string.HINT_SEARCH_DATA));
        ((TextView) this.findViewById(R.id.empty_textView2)).setText(this.getString(R.string.HINT_SEARCH_DATA_));
        // The empty page's button area stays hidden. Only its image and two hint texts are used
        // here.
        this.findViewById(R.id.empty_btn_layout).setVisibility(View.GONE);
//       弹出动画
        int pop_h = Utility.dip2px(this, 375);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        animationMod = new TranslateAnimation(0, 0, -pop_h, location[1]);
        animationMod.setDuration(500);
//       选择物品
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both click handlers index the shared list, so the position matches whichever
                // view is visible.
                FilterSearch.this.startActivity(new Intent(FilterSearch.this, GoodDetail.class)
                        .putExtra(Good.class.getSimpleName(), list.get(position)));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterSearch.this.startActivity(new Intent(FilterSearch.this, GoodDetail.class)
                        .putExtra(Good.class.getSimpleName(), list.get(position)));
            }
        });
//       编辑框文字变化监听
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the text into condition. The voice button is shown only while
                // the box is empty.
                condition.setSearch_key(editText1.getText().toString());
                if (editText1.getText().toString().equals("")) {
                    voice_button.setVisibility(View.VISIBLE);
                } else {
                    voice_button.setVisibility(View.GONE);
                }
            }
        });
        // Location filters come from the signed-in user's address and are set once here.
        condition.setCity_id(getUsr().getAddress().getCity_id());
        condition.setCounty_id(getUsr().getAddress().getCounty_id());
        condition.setCommunity_id(getUsr().getAddress().getCommunity_id());
    }

    /**
     * 选中指定排序项并刷新
     */
    public void unCheck(int pos) {
        ((CheckBox) viewMod.findViewById(R.id.checkBox1)).setChecked(false);
        ((CheckBox) viewMod.findViewById(R.id.checkBox2)).setChecked(false);
        ((CheckBox) viewMod.findViewById(R.id.checkBox3)).setChecked(false);
        ((CheckBox) viewMod.findViewById(R.id.checkBox4)).setChecked(false);
        ((CheckBox) viewMod.findViewById(R.id.checkBox5)).setChecked(false);
        // Only values 1 to 5 check a box. Any other value leaves all five cleared.
        if (pos == 1) {
            ((CheckBox) viewMod.findViewById(R.id.checkBox1)).setChecked(true);
        } else if (pos == 2) {
            ((CheckBox) viewMod.findViewById(R.id.checkBox2)).setChecked(true);

        } else if (pos == 3) {
            ((CheckBox) viewMod.findViewById(R.id.checkBox3)).setChecked(true);

        } else if (pos == 4) {
            ((CheckBox) viewMod.findViewById(R.id.checkBox4)).setChecked(true);
        } else if (pos == 5) {
            ((CheckBox) viewMod.findViewById(R.id.checkBox5)).setChecked(true);
        }
        // Every call starts a new search, using the sort type the caller has already set.
        refresh();
    }

    /**
     * 弹出模式选择窗
     */
    public void showModPop() {
        // The view and popup are built once. The click listeners below are attached again on every
        // show.
        if (popupWindowMod == null) {
            LayoutInflater ll = this.getLayoutInflater();
            viewMod = ll.inflate(R.layout.popupwindow_search_mod, null);
            this.initModPopuWindow(viewMod);
        }
        viewMod.findViewById(R.id.layout_1).setOnClickListener(new MyOnclickListener(100));
        viewMod.findViewById(R.id.button1).setOnClickListener(new MyOnclickListener(1));
        viewMod.findViewById(R.id.button2).setOnClickListener(new MyOnclickListener(2));
        viewMod.findViewById(R.id.button3).setOnClickListener(new MyOnclickListener(3));
        viewMod.findViewById(R.id.button4).setOnClickListener(new MyOnclickListener(4));
        viewMod.findViewById(R.id.button5).setOnClickListener(new MyOnclickListener(5));
        // Dropped 1 px below the filter bar. The view then runs the shared slide animation.
        popupWindowMod.showAsDropDown(layout, 0, 1);
        viewMod.setAnimation(animationMod);
        viewMod.startAnimation(animationMod);
        // Closing the popup in any way restores the sj arrow on the sort label.
        popupWindowMod.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TextView textView = (TextView) FilterSearch.this.findViewById(R.id.textView1);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.sj), null);
            }
        });
    }

    //   按钮动态绑定事件
    class MyOnclickListener implements View.OnClickListener {

        /**
         * 1 to 5 are the sort buttons. 100 is the layout_1 area, which only closes the popup.
         */
        int pos;

        public MyOnclickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (pos) {
                // Button 1 shows 由高到低 and sort type 2, button 2 shows 由低到高 and type 1, button 3
                // shows 销量 and type 3, button 4 shows 综合 and type 0, and button 5 shows 人气 and
                // type 4. Each one sets the sort type before unCheck(), which refreshes.
                case 1:
                    popupWindowMod.dismiss();
                    TextView textView = (TextView) FilterSearch.this.findViewById(R.id.textView1);
                    textView.setText("由高到低");
                    condition.setSort_type(2);
                    unCheck(pos);
                    break;
                case 2:
                    popupWindowMod.dismiss();
                    TextView textView1 = (TextView) FilterSearch.this.findViewById(R.id.textView1);
                    textView1.setText("由低到高");
                    condition.setSort_type(1);
                    unCheck(pos);
                    break;
                case 3:
                    popupWindowMod.dismiss();
                    TextView textView2 = (TextView) FilterSearch.this.findViewById(R.id.textView1);
                    textView2.setText("销量");
                    condition.setSort_type(3);
                    unCheck(pos);
                    break;
                case 4:
                    popupWindowMod.dismiss();
                    TextView textView3 = (TextView) FilterSearch.this.findViewById(R.id.textView1);
                    textView3.setText("综合");
                    condition.setSort_type(0);
                    unCheck(pos);
                    break;
                case 5:
                    popupWindowMod.dismiss();
                    TextView textView4 = (TextView) FilterSearch.this.findViewById(R.id.textView1);
                    textView4.setText("人气");
                    condition.setSort_type(4);
                    unCheck(pos);
                    break;
                // Closes the popup without searching or changing the sort.
                case 100:
                    popupWindowMod.dismiss();
                    break;
            }


        }
    }

    /**
     * 弹出分类选择窗
     */
    public void showTypePop() {
        // The popup and both list views are looked up only on first use.
        if (popupWindowType == null) {
            LayoutInflater ll = this.getLayoutInflater();
            viewType = ll.inflate(R.layout.popupwindow_course, null);
            this.initTypePopuWindow(viewType);
            listView1 = (ListView) viewType.findViewById(R.id.listView1);
            listView2 = (ListView) viewType.findViewById(R.id.listView2);

        }
        // Both adapters are attached again on every show. adapter2 keeps the subcategory list from
        // the last top-category tap.
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        viewType.setAnimation(animationMod);
        viewType.startAnimation(animationMod);
        viewType.findViewById(R.id.layout_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindowType.dismiss();
            }
        });
        // The popup opens only when categories exist. The listeners below are attached either way.
        if (types.size() != 0) {
            popupWindowType.showAsDropDown(layout, 0, 1);
        }
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a top category does not search. It only marks the row, sets class1_id
                // and swaps the subcategory list.
                adapter1.setIndex(position);
                // Picking a different top category drops the chosen subcategory id, in condition too.
                if (index_type1 != position) {
                    type2_id = "";
                    condition.setClass2_id("");
                }
                index_type1 = position;
                type1_id = types.get(position).getId();
                adapter2.setList(types.get(position).getClasses());
                condition.setClass1_id(types.get(position).getId());
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads from types at index_type1, which must be the same list that adapter2 shows
                // for this position to match.
                type2_id = types.get(index_type1).getClasses().get(position).getId();
                adapter2.setIndex(position);
                adapter2.setId(type2_id);
                TextView textView2 = (TextView) FilterSearch.this.findViewById(R.id.textView2);
                textView2.setText(types.get(index_type1).getName() + "-"
                        + types.get(index_type1).getClasses().get(position).getName());
                // The popup is closed, then class2_id is set, so refresh() searches with both
                // category ids.
                popupWindowType.dismiss();
                condition.setClass2_id(types.get(index_type1).getClasses().get(position).getId());
                refresh();
            }
        });
        // Any dismissal restores the sj arrow on the category label.
        popupWindowType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TextView textView2 = (TextView) FilterSearch.this.findViewById(R.id.textView2);
                textView2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.sj), null);
            }
        });
    }

    /**
     * 创建PopupWindow
     */
    public void initModPopuWindow(View popupWindow) {
        // Fills the parent and is focusable. The layout_1 area inside it acts as the close target.
        popupWindowMod = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popupWindowMod.setBackgroundDrawable(getResources().getDrawable(R.color.popup_main_background));
        popupWindowMod.update();
        popupWindowMod.setTouchable(true);
        popupWindow.setFocusableInTouchMode(true);

    }

    /**
     * Same setup as the sort popup, used for the category popup.
     */
    public void initTypePopuWindow(View popupWindow) {
        popupWindowType = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popupWindowType.setBackgroundDrawable(getResources().getDrawable(R.color.popup_main_background));
        popupWindowType.update();
        popupWindowType.setTouchable(true);
        popupWindow.setFocusableInTouchMode(true);

    }

    public void refresh() {
        // Resets to the first page and marks the reply as a replacement.
        isUpdate = true;
        start_id = 1;
        LaunchProtocol(new GoodSearchReq(start_id, condition), -1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down triggers a new search from the first page.
        refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Marks the reply as an append and moves the cursor one page forward before sending.
        isUpdate = false;
        start_id += sum;
        LaunchProtocol(new GoodSearchReq(start_id, condition), -1);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. setText fires the text watcher, which stores the key in
        // condition before refresh() sends it.
        if (resultCode == Action.RESULT) {
            editText1.setText(data.getExtras().getString(Const.SEARCH));
            refresh();
        }
    }
}
