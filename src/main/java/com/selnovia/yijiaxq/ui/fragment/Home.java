/*
 * Drives the home screen: an ad pager, a grid of goods types, a limited-time list and a grid of
 * recommended goods. After the views are bound, setLoc fills in the community header and sends
 * GoodIndexReq through the host Main activity. response parses that reply, swaps the three lists
 * into their adapters, hides the loading view and stores the types through GoodTypeUtil, while
 * responseByException only restores the views. Pull-to-refresh asks Main for ads again and resends
 * the request, and notifyAdv fills the pager. The host activity must be Main, because every call
 * back to it is cast.
 */
package com.selnovia.yijiaxq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Active;
import com.selnovia.yijiaxq.bean.Ad;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Partner;
import com.selnovia.yijiaxq.bean.Type;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.data.GoodTypeUtil;
import com.selnovia.yijiaxq.http.req.good.GoodIndexReq;
import com.selnovia.yijiaxq.http.resp.good.GoodIndexResp;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.adapter.ActiveGoodAdapter;
import com.selnovia.yijiaxq.ui.adapter.GalleryPagerAdapter;
import com.selnovia.yijiaxq.ui.adapter.GoodsGrdiAdapter;
import com.selnovia.yijiaxq.ui.adapter.TypeGridAdapter;
import com.selnovia.yijiaxq.ui.home.ActiveGoods;
import com.selnovia.yijiaxq.ui.home.ChangeCommuty;
import com.selnovia.yijiaxq.ui.home.Commuty;
import com.selnovia.yijiaxq.ui.home.FilterSearch;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.home.VoiceSearch;
import com.selnovia.yijiaxq.ui.home.message.MyMessage;
import com.selnovia.yijiaxq.ui.qrcode.CaptureActivity;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.LoopViewPager.AutoLoopViewPager;
import com.selnovia.yijiaxq.view.LoopViewPager.CirclePageIndicator;
import com.selnovia.yijiaxq.view.MyGridView;
import com.selnovia.yijiaxq.view.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.cj.comm.CommonUtils;
import org.cj.http.protocol._IProtocol;

/**
 * Serves as its own refresh delegate, as the click listener for the header views and as the item
 * listener for the limited-time list.
 */
public class Home extends Fragment implements
		BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener,
		AdapterView.OnItemClickListener {
	BGARefreshLayout mRefreshLayout;
	FrameLayout scaner_layout;
	TextView textView1, text_msg;
	ImageView adImg;
	EditText editText;
	MyGridView typeGridView, localGridView;
	MyListView tmGridView;
	AutoLoopViewPager pager;
	CirclePageIndicator indicator;
	GalleryPagerAdapter galleryAdapter;
	TypeGridAdapter typeAdapter;
	GoodsGrdiAdapter localAdapter;
	ActiveGoodAdapter activeAdapter;
	LinearLayout base_layout, loading_layout;
	/**
	 * These start empty and are handed to the adapters. response later points them at the reply's
	 * lists, so item clicks index the same data the adapters show.
	 */
	List<Ad> ads = new ArrayList<Ad>();
	List<Type> types = new ArrayList<Type>();
	List<Active> tmGoods = new ArrayList<Active>();
	List<Good> recomendGoods = new ArrayList<Good>();

	// 标志位，标志已经初始化完成
	boolean isPrepared = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		base_layout = (LinearLayout) view.findViewById(R.id.base_layout);
		mRefreshLayout = (BGARefreshLayout) view
				.findViewById(R.id.rl_scrollview_refresh);
		scaner_layout = (FrameLayout) view.findViewById(R.id.scaner_layout);
		
		loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout);
		text_msg = (TextView) view.findViewById(R.id.text_msg);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		adImg = (ImageView) view.findViewById(R.id.imageView1);

		mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(
				getActivity(), false));
		mRefreshLayout.setDelegate(this);
		// Only pull-down refresh is shown. The load-more footer stays hidden.
		mRefreshLayout.setIsShowLoadingMoreView(false);

		pager = (AutoLoopViewPager) view.findViewById(R.id.pager);
		indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

		typeGridView = (MyGridView) view.findViewById(R.id.gridView1);
		typeAdapter = new TypeGridAdapter(getActivity(), types);
		typeGridView.setAdapter(typeAdapter);

		tmGridView = (MyListView) view.findViewById(R.id.gridView2);
		activeAdapter = new ActiveGoodAdapter(getActivity(), tmGoods);
		tmGridView.setAdapter(activeAdapter);

		localGridView = (MyGridView) view.findViewById(R.id.gridView3);
		localAdapter = new GoodsGrdiAdapter(getActivity(), recomendGoods);
		localGridView.setAdapter(localAdapter);

		// The position indexes the types field, which response keeps in step with typeAdapter. The
		// chosen Type is passed under its class's simple name.
		typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(getActivity(), FilterSearch.class)
						.putExtra(Type.class.getSimpleName(),
								types.get(position)));
			}
		});

		editText = (EditText) view.findViewById(R.id.editText1);

		tmGridView.setOnItemClickListener(this);
		// The recommended grid uses the itemClick field, which is already set when the fragment is
		// constructed, so it is not null here.
		localGridView.setOnItemClickListener(itemClick);
		view.findViewById(R.id.left).setOnClickListener(this);
		view.findViewById(R.id.right).setOnClickListener(this);
		view.findViewById(R.id.editText1).setOnClickListener(this);
		view.findViewById(R.id.imageButton1).setOnClickListener(this);
		view.findViewById(R.id.textView1).setOnClickListener(this);
		text_msg.setOnClickListener(this);

		isPrepared = true;
		// Must run after the views above are found, because setLoc writes to textView1.
		setLoc();
		setScanerSize();
	}

	/**
	 * Fills the header with county plus community name and the partner's hours, each reformatted
	 * from "HHmm" to "HH:mm", for example "0830" becomes "08:30". Needs a non-null user address
	 * and partner from Main.
	 */
	public void setLoc() {
		User u = ((Main) getActivity()).getUsr();
		Partner partner = ((Main) getActivity()).getPartner();
		textView1.setText(getString(R.string.tx_community_info, u.getAddress()
				.getCounty_name()
				+ u.getAddress().getCommunity_name(), CommonUtils.formateDate(
				partner.getS_time(), "HHmm", "HH:mm"), CommonUtils.formateDate(
				partner.getE_time(), "HHmm", "HH:mm")));
		// The goods request is sent only when the user has a community id. With an empty id,
		// nothing here hides loading_layout.
		if (!((Main) getActivity()).getUsr().getAddress().getCommunity_id()
				.equals("")) {
			((Main) getActivity()).LaunchProtocol(new GoodIndexReq(
					((Main) getActivity()).getUsr()), -1);
		}
	}

	/**
	 * Only a GoodIndexReq reply is handled. It is parsed before the old lists are cleared, so a
	 * parse exception leaves the current content in place.
	 */
	public void response(_IProtocol baseReq, String response) throws Exception {
		if (baseReq instanceof GoodIndexReq) {
			GoodIndexResp goodIndexResp = new GoodIndexResp();
			goodIndexResp.parseResponseData(response);
			types.clear();
			tmGoods.clear();
			recomendGoods.clear();

			// The fields are reassigned to the reply's lists rather than filled in, so each click
			// handler reads whatever the adapters were last given.
			types = goodIndexResp.getTypes();
			tmGoods = goodIndexResp.getLimit();
			recomendGoods = goodIndexResp.getRecomend();
			MyApplication.get().getLogUtil()
					.d(goodIndexResp.getRecomend().size() + "");
			typeAdapter.setList(types);
			activeAdapter.setList(tmGoods);
			localAdapter.setList(recomendGoods);
			// Hides the loading view, shows the content and stops the pull-to-refresh spinner.
			// responseByException does the same.
			loading_layout.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.VISIBLE);
			mRefreshLayout.endRefreshing();
			// Stored types are always cleared but refilled only when the reply has at least one,
			// so an empty reply leaves the store empty.
			GoodTypeUtil.clear(getActivity());
			if (goodIndexResp.getTypes().size() != 0)
				GoodTypeUtil.insert(getActivity(), goodIndexResp.getTypes());
		}
	}

	/**
	 * Leaves the lists and adapters as they were, so the previous content stays on screen after a
	 * failed request.
	 */
	public void responseByException(_IProtocol baseReq, Throwable e) {
		loading_layout.setVisibility(View.GONE);
		mRefreshLayout.setVisibility(View.VISIBLE);
		mRefreshLayout.endRefreshing();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * An empty list shows the static adImg and hides the pager. With three ads, for example, a new
	 * adapter is built, the pager is shown and the indicator is bound to it.
	 */
	public void notifyAdv(List<Ad> list) {
		ads.clear();
		ads = list;
		adImg.setVisibility(ads.size() == 0 ? View.VISIBLE : View.GONE);
		pager.setVisibility(ads.size() == 0 ? View.GONE : View.VISIBLE);
		if (ads.size() != 0) {
			galleryAdapter = new GalleryPagerAdapter(ads, getActivity());
			pager.setAdapter(galleryAdapter);
			indicator.setViewPager(pager);
			indicator.setPadding(5, 5, 10, 5);
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		((Main) getActivity()).GetAdv();
		((Main) getActivity()).LaunchProtocol(new GoodIndexReq(
				((Main) getActivity()).getUsr()), -1);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				mRefreshLayout.endLoadingMore();
			}
		}.sendEmptyMessageDelayed(0, 3000);
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			startActivity(new Intent(getActivity(), CaptureActivity.class));
			break;
		case R.id.right:
			// The message badge is hidden before opening the message list.
			notifyMsg(View.GONE);
			startActivity(new Intent(getActivity(), MyMessage.class));
			break;
		case R.id.editText1:
			// The image memory cache is cleared before opening either search screen.
			ImageLoader.getInstance().clearMemoryCache();
			startActivity(new Intent(getActivity(), FilterSearch.class));
			break;
		case R.id.textView1:
			// Logged-in users change community under request code Action.COMMUNITY. Others pick
			// one under Action.OK.
			if (((Main) getActivity()).isLogin())
				startActivityForResult(new Intent(getActivity(),
						ChangeCommuty.class), Action.COMMUNITY);
			else
				startActivityForResult(new Intent(getActivity(), Commuty.class),
						Action.OK);
			break;
		case R.id.imageButton1:
			ImageLoader.getInstance().clearMemoryCache();
			startActivity(new Intent(getActivity(), VoiceSearch.class)
					.putExtra("RESULT", false));
			break;
		case R.id.text_msg:
			notifyMsg(View.GONE);
			break;
		}
	}

	/**
	 * Opens GoodDetail with the tapped recommended good, keyed by Good's simple class name.
	 */
	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			startActivity(new Intent(getActivity(), GoodDetail.class)
					.putExtra(Good.class.getSimpleName(),
							recomendGoods.get(position)));
		}
	};

	/**
	 * Opens ActiveGoods for the tapped limited-time entry, indexed into tmGoods.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		startActivity(new Intent(getActivity(), ActiveGoods.class).putExtra(
				Active.class.getSimpleName(), tmGoods.get(position)));
	}

	/**
	 * Makes the scanner area full screen width and one third as tall, for example 1080 wide gives
	 * 360 high, with integer division.
	 */
	public void setScanerSize() {
		android.view.ViewGroup.LayoutParams para = scaner_layout
				.getLayoutParams();
		para.width = Config.getInstance().getSCREEN_WIDTH();
		para.height = Config.getInstance().getSCREEN_WIDTH() / 3;
		scaner_layout.setLayoutParams(para);
	}

	/**
	 * Takes a View visibility constant such as View.GONE or View.VISIBLE for the message badge.
	 */
	public void notifyMsg(int GONE_OR_VISIABLE) {
		text_msg.setVisibility(GONE_OR_VISIABLE);
	}
}
