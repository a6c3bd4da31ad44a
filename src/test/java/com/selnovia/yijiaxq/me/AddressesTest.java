package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.ui.home.SelCommunity;
import com.selnovia.yijiaxq.ui.me.loc.LocAdd;
import com.selnovia.yijiaxq.ui.me.loc.LocEdit;
import com.selnovia.yijiaxq.ui.me.loc.LocManage;
import com.selnovia.yijiaxq.ui.me.loc.SelCityCounty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import yijia.server.Store;

/** Job 31: the user's delivery addresses. */
public class AddressesTest extends MeJobs {

	@Test
	public void addAnAddressThroughTheCityAndCommunityPickers() {
		signIn();
		ActivityController<LocManage> back = Robolectric.buildActivity(LocManage.class, fromMe(R.id.button9)).setup();
		LocManage manage = back.get();
		ListView list = manage.findViewById(R.id.listView);
		waitUntil(() -> rows(list).getCount() == 1);

		click(manage, R.id.layout_2);
		LocAdd add = start(LocAdd.class, next(manage));
		click(add, R.id.button1);
		Intent pick = next(add);
		SelCityCounty cities = start(SelCityCounty.class, pick);
		ListView cityList = cities.findViewById(R.id.my_set_adresschoose_listview_1);
		waitUntil(() -> cityList.getAdapter().getCount() == 2);
		cityList.performItemClick(null, 0, 0); // 杭州
		((ListView) cities.findViewById(R.id.my_set_adresschoose_listview_2)).performItemClick(null, 1, 0); // 滨江区
		returnResult(add, pick, cities);
		assertEquals("杭州滨江区", text(add, R.id.button1));

		click(add, R.id.button2);
		pick = next(add);
		SelCommunity communities = start(SelCommunity.class, pick);
		ListView communityList = communities.findViewById(R.id.listView1);
		waitUntil(() -> communityList.getAdapter().getCount() == 1);
		communityList.performItemClick(null, 0, 0); // 星耀城
		returnResult(add, pick, communities);
		assertEquals("星耀城", text(add, R.id.button2));

		type(add, R.id.editText1, "李四");
		type(add, R.id.editText2, "13800000002");
		type(add, R.id.editText3, "2幢202室");
		click(add, org.cj.R.id.rect);
		waitUntil(add::isFinishing);

		Store.Rec saved = user().addrs.get(1);
		assertEquals("李四 13800000002 121 星耀城 2幢202室", saved.get("name") + " " + saved.get("tel") + " "
				+ saved.get("community_id") + " " + saved.get("community_name") + " " + saved.text);
		back.pause().resume(); // back from LocAdd
		waitUntil(() -> rows(list).getCount() == 2);
		assertEquals("杭州滨江区星耀城2幢202室", ((android.widget.TextView) row(list, 1).findViewById(R.id.textView3)).getText().toString());
	}
}
