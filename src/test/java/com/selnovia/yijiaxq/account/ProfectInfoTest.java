/*
 * Sends a logged-in user whose community is gone from both the app and the server to ProfectInfo
 * through Main. The user sets sex in ModifySex, a county and a community with the pickers, and a
 * name, phone and street. The test then checks that the server's account, the app's user and the
 * login state all carry the new profile.
 */
package com.selnovia.yijiaxq.account;

import static com.selnovia.yijiaxq.account.GuestCommunityTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.ModifySex;
import com.selnovia.yijiaxq.ui.me.ProfectInfo;

import org.junit.Test;

import yijia.server.Store;

/** A logged-in user without a community is sent to ProfectInfo, completes it and reaches Main. */
public class ProfectInfoTest extends JobTestBase {

	@Test
	public void mainSendsTheUserToProfectInfoWhichCompletesTheProfile() {
		User usr = signIn();
		// The community must be missing on both sides: locally for Main's check, and on the server
		// so that saving adds the first address.
		usr.setAddress(new Address());
		app().setUsr(usr);
		Store.User account = server.store().users.get("900");
		account.addrs.clear();
		Main main = start(Main.class);
		// Main finishes itself at once and starts ProfectInfo.
		assertTrue(main.isFinishing());
		ProfectInfo info = start(ProfectInfo.class, nextStarted(main));

		info.findViewById(R.id.button1).performClick();
		// layout_2 is the choice the server then stores as sex "2".
		startedForResult(info, ModifySex.class, m -> m.findViewById(R.id.layout_2).performClick());
		info.findViewById(R.id.button2).performClick();
		pickCounty(info, "杭州", "滨江区");
		((TextView) info.findViewById(R.id.editText1)).setText("李四");
		((TextView) info.findViewById(R.id.editText2)).setText("13900002222");
		((TextView) info.findViewById(R.id.editText3)).setText("3幢502室");
		// Submitting before a community is picked is refused with HINT_SEL_COMMUNITY, and nothing
		// is sent.
		info.findViewById(R.id.button4).performClick();
		assertEquals(info.getString(R.string.HINT_SEL_COMMUNITY), toast());
		info.findViewById(R.id.button3).performClick();
		pickCommunity(info, "星耀城");
		info.findViewById(R.id.button4).performClick();

		assertEquals(Main.class.getName(), StartTest.screen(nextStarted(info)));
		assertEquals("2", account.sex);
		Store.Rec addr = account.addrs.get(0);
		// The new address is the account's first, carrying community 121 (星耀城) and the typed
		// fields.
		assertEquals("121/李四/13900002222/3幢502室", addr.get("community_id") + "/" + addr.get("name") + "/" + addr.get("tel") + "/" + addr.text);
		assertEquals("2", app().getUsr().getSex());
		assertEquals("121", app().getUsr().getAddress().getCommunity_id());
		assertEquals("星耀城", app().getUsr().getAddress().getCommunity_name());
		assertTrue(app().isLogin());
	}
}
