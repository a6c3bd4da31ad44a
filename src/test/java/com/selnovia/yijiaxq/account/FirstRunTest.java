/*
 * Walks a guest's first launch from the launcher to CommunityFirst, where the guest picks 杭州 西湖区
 * and a community through the shared picker helpers and confirms to reach Main. The in-memory
 * state is then cleared to check that the choice was stored, and a second launch goes straight to
 * Main.
 */
package com.selnovia.yijiaxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.CommunityFirst;

import org.junit.Test;

/** On the first run a guest picks city, county and community, and the app keeps the choice. */
public class FirstRunTest extends JobTestBase {

	@Test
	public void firstRunChoosesACommunityKeptAcrossARestart() {
		// The launcher screen starts CommunityFirst itself, so the test builds it from the intent
		// that screen started.
		CommunityFirst first = start(CommunityFirst.class, nextStarted(StartTest.launch()));
		first.findViewById(R.id.button1).performClick();
		pickCounty(first, "杭州", "西湖区");
		pickCommunity(first, "文鼎苑");
		// The city button shows city and county names joined with no space.
		assertEquals("杭州西湖区", ((Button) first.findViewById(R.id.button1)).getText().toString());
		assertEquals("文鼎苑", ((Button) first.findViewById(R.id.button2)).getText().toString());
		first.findViewById(R.id.button3).performClick();
		assertEquals(Main.class.getName(), StartTest.screen(nextStarted(first)));
		assertTrue(first.isFinishing());

		MyApplication.get().clear(); // a restart keeps only what was stored
		Address address = ((MyApplication) MyApplication.get()).getUsr().getAddress();
		// The city and county ids are JobTestBase's CITY and COUNTY, which fixes the path the
		// picker took.
		assertEquals("1/11/112", address.getCity_id() + "/" + address.getCounty_id() + "/" + address.getCommunity_id());
		assertEquals("文鼎苑", address.getCommunity_name());
		// Now that a community is stored, launching again skips CommunityFirst.
		assertEquals(Main.class.getName(), StartTest.screen(nextStarted(StartTest.launch())));
	}
}
