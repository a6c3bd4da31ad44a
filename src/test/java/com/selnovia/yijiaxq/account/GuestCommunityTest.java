/*
 * Sets up a guest user whose only state is a community, opens Main, and waits for Main's
 * asynchronous loads. It then changes community through Commuty, which nests the county and
 * community pickers. It checks that Main reloads its partner and pager and rewrites its community
 * line.
 */
package com.selnovia.yijiaxq.account;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.Commuty;

import org.junit.Test;

/** A guest changes community from Home's community line, and Main reloads for the new one. */
public class GuestCommunityTest extends JobTestBase {

	/**
	 * Exposes the application cast to MyApplication, which the other account tests import.
	 */
	static MyApplication app() {
		return (MyApplication) MyApplication.get();
	}

	/** Main once its partner, adverts and home goods have come. */
	static Main main(String partnerId) {
		Main main = start(Main.class);
		// Partner and pager adapter arrive from separate replies, and both are needed before the
		// page count can be read.
		waitUntil(() -> app().getPartner().getId().equals(partnerId)
				&& ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
		return main;
	}

	@Test
	public void guestChangesCommunityAndMainReloads() {
		User guest = new User();
		guest.getAddress().setCommunity_id(COMMUNITY);
		guest.getAddress().setCounty_name("西湖区");
		guest.getAddress().setCommunity_name("翠苑一区");
		app().setUsr(guest);
		Main main = main("1");
		// Community 111's adverts give the pager 2 pages.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());

		main.findViewById(R.id.textView1).performClick();
		// Commuty is started for a result and runs its own pickers; its button3 confirms and
		// finishes it.
		startedForResult(main, Commuty.class, c -> {
			c.findViewById(R.id.button1).performClick();
			pickCounty(c, "宁波", "鄞州区");
			pickCommunity(c, "金色水岸");
			c.findViewById(R.id.button3).performClick();
		});
		assertEquals("211", app().getUsr().getAddress().getCommunity_id());
		// The new community 211 brings partner 3 and a pager of 3 pages, both loaded again after
		// the result.
		waitUntil(() -> app().getPartner().getId().equals("3")
				&& ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount() == 3);
		// The line joins county and community names, followed by the partner's opening hours.
		assertEquals("鄞州区金色水岸 营业时间 09:00-20:00", ((TextView) main.findViewById(R.id.textView1)).getText().toString());
	}
}
