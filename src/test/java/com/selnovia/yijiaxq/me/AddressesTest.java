/*
 * Covers the delivery address screens against the server's store: adding an address through the
 * city-county and community pickers, setting a default, editing and deleting, a failed
 * pull-to-refresh, and refused incomplete input. LocManage lists the user's addresses, and LocAdd
 * and LocEdit change them. The pickers answer LocAdd through activity results that the test relays
 * by hand with returnResult or receiveResult. After each change the test reads user().addrs and,
 * where the list matters, waits for the adapter's row count. Each test begins with one address in
 * the store.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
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

/** The user's delivery addresses. */
public class AddressesTest extends MeJobs {

	@Test
	public void addAnAddressThroughTheCityAndCommunityPickers() {
		signIn();
		// Built with an ActivityController rather than start so that LocManage can later be paused
		// and resumed, as happens when returning from LocAdd.
		ActivityController<LocManage> back = Robolectric.buildActivity(LocManage.class, fromMe(R.id.button9)).setup();
		LocManage manage = back.get();
		ListView list = manage.findViewById(R.id.listView);
		waitUntil(() -> rows(list).getCount() == 1);

		click(manage, R.id.layout_2);
		LocAdd add = start(LocAdd.class, nextStarted(manage));
		click(add, R.id.button1);
		Intent pick = nextStarted(add);
		SelCityCounty cities = start(SelCityCounty.class, pick);
		ListView cityList = cities.findViewById(R.id.my_set_adresschoose_listview_1);
		// Two cities are listed; city position 0 and county position 1 give 杭州 and 滨江区, as the
		// button label checked below confirms.
		waitUntil(() -> cityList.getAdapter().getCount() == 2);
		cityList.performItemClick(null, 0, 0); // 杭州
		((ListView) cities.findViewById(R.id.my_set_adresschoose_listview_2)).performItemClick(null, 1, 0); // 滨江区
		// Relays the picker's result code and intent to LocAdd; button1 then reads the city
		// followed by the county.
		returnResult(add, pick, cities);
		assertEquals("杭州滨江区", text(add, R.id.button1));

		click(add, R.id.button2);
		pick = nextStarted(add);
		SelCommunity communities = start(SelCommunity.class, pick);
		ListView communityList = communities.findViewById(R.id.listView1);
		waitUntil(() -> communityList.getAdapter().getCount() == 1);
		communityList.performItemClick(null, 0, 0); // 星耀城
		returnResult(add, pick, communities);
		assertEquals("星耀城", text(add, R.id.button2));

		type(add, R.id.editText1, "李四");
		type(add, R.id.editText2, "13800000002");
		type(add, R.id.editText3, "2幢202室");
		// org.cj's rect view is LocAdd's save action here.
		click(add, org.cj.R.id.rect);
		waitUntil(add::isFinishing);

		// The new address is appended after the existing one, so it sits at index 1, with
		// community_id 121 for 星耀城.
		Store.Rec saved = user().addrs.get(1);
		assertEquals("李四 13800000002 121 星耀城 2幢202室", saved.get("name") + " " + saved.get("tel") + " "
				+ saved.get("community_id") + " " + saved.get("community_name") + " " + saved.text);
		// Pausing and resuming LocManage, as coming back from LocAdd would, makes it reload the
		// list to two rows.
		back.pause().resume(); // back from LocAdd
		waitUntil(() -> rows(list).getCount() == 2);
		// The row text joins city, county, community and the detail with no separators.
		assertEquals("杭州滨江区星耀城2幢202室", ((android.widget.TextView) row(list, 1).findViewById(R.id.textView3)).getText().toString());
	}

	@Test
	public void setTheDefaultThenEditAndDeleteAnAddress() {
		signIn();
		// A second address, id 902 in community 112, gives the list two rows to reorder.
		user().addrs.add(address("902", CITY, COUNTY, "112", "李四", "13800000002", "2幢202室"));
		LocManage manage = start(LocManage.class);
		ListView list = manage.findViewById(R.id.listView);
		waitUntil(() -> rows(list).getCount() == 2);

		// Checking the second row's box makes 902 the default; the store moves it to the front,
		// and the reloaded list shows it checked in row 0.
		row(list, 1).findViewById(R.id.checkBox1).performClick();
		waitToast(manage.getString(R.string.set_suc));
		assertEquals("902", user().addrs.get(0).get("id"));
		waitUntil(() -> ((Address) rows(list).getItem(0)).getId().equals("902"));
		assertTrue(((CheckBox) row(list, 0).findViewById(R.id.checkBox1)).isChecked());

		// button2 on the default row opens LocEdit for that address; the same intent is reused
		// below to open the screen again for deletion.
		row(list, 0).findViewById(R.id.button2).performClick();
		Intent edit = nextStarted(manage);
		LocEdit editor = start(LocEdit.class, edit);
		assertEquals("李四", text(editor, R.id.editText1));
		type(editor, R.id.editText1, "李小四");
		click(editor, org.cj.R.id.rect);
		waitUntil(editor::isFinishing);
		assertEquals("李小四", user().addrs.get(0).get("name"));

		LocEdit deleter = start(LocEdit.class, edit);
		// The right view asks for confirmation in a dialog before deleting.
		click(deleter, org.cj.R.id.right);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
		waitUntil(deleter::isFinishing);
		assertEquals(manage.getString(R.string.del_suc), toast());
		assertEquals(1, user().addrs.size());
		// Only 901 remains once 902 is deleted.
		assertEquals("901", user().addrs.get(0).get("id"));
	}

	@Test
	public void aFailedPullKeepsTheListAndTheNextPullRefreshes() {
		signIn();
		LocManage manage = start(LocManage.class);
		ListView list = manage.findViewById(R.id.listView);
		waitUntil(() -> rows(list).getCount() == 1);
		// The pull fails while offline, and the empty layout stays hidden, so the loaded row is
		// kept.
		offline(() -> pullDown(list));
		assertEquals(android.view.View.GONE, manage.findViewById(R.id.empty_layout).getVisibility());
		user().addrs.add(address("902", "李四", "13800000002", "2幢202室"));
		// Back online, a second pull shows the address that was added to the store in the
		// meantime.
		pullDown(list);
		waitUntil(() -> rows(list).getCount() == 2);
	}

	/** LocAdd refuses an address without a name, with a bad phone or without a city; the server one without a community. */
	@Test
	public void incompleteAddressesAreRefused() {
		signIn();
		LocAdd add = start(LocAdd.class);
		// Each click fixes one more field and expects the next refusal: first the missing name,
		// then the phone 2380000000, then HINT_LINK_LOC while the detail and the county are still
		// empty.
		click(add, org.cj.R.id.rect);
		assertEquals(add.getString(R.string.HINT_LINK_NAME_), toast());
		type(add, R.id.editText1, "李四");
		type(add, R.id.editText2, "2380000000");
		click(add, org.cj.R.id.rect);
		assertEquals(add.getString(R.string.PHONE_NOT_RIGHT), toast());
		type(add, R.id.editText2, "13800000002");
		click(add, org.cj.R.id.rect);
		assertEquals(add.getString(R.string.HINT_LINK_LOC), toast());
		type(add, R.id.editText3, "2幢202室");
		pickCounty(add);
		// The form passes LocAdd's own checks, but the server answers with the message below when
		// no community was chosen.
		click(add, org.cj.R.id.rect); // no community: the server refuses it
		waitUntil(() -> "请选择所在小区".equals(toast()));

		// The screen stays open, and the store still holds only the original address with
		// community COMMUNITY.
		assertFalse(add.isFinishing());
		assertEquals(1, user().addrs.size());
		assertEquals(COMMUNITY, user().addrs.get(0).get("community_id"));
	}

	/** Chooses 杭州 滨江区 as SelCityCounty hands it back. */
	private static void pickCounty(android.app.Activity host) {
		// Builds the County that SelCityCounty would return; receiveResult hands it to LocAdd
		// under the extra County with result code 16, without opening the picker screen.
		County c = new County();
		c.setCity_id("1");
		c.setCity_name("杭州");
		c.setId("12");
		c.setName("滨江区");
		click(host, R.id.button1);
		shadowOf(host).receiveResult(nextStarted(host), 16, new Intent().putExtra("County", c));
	}
}
