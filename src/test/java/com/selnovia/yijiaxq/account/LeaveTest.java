package com.selnovia.yijiaxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.Main;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Back on Main asks to press again, and a second back within 2 s leaves the app. */
public class LeaveTest extends JobTestBase {

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheApp() throws InterruptedException {
		User guest = new User();
		guest.getAddress().setCommunity_id(COMMUNITY);
		GuestCommunityTest.app().setUsr(guest);
		Main main = start(Main.class);
		// The first press only shows the toast.
		main.onBackPressed();
		// Waiting longer than the 2 s window makes the next press count as a first press again: a
		// second toast, and Main stays open.
		Thread.sleep(2100); // Main times the presses by the wall clock
		main.onBackPressed();
		assertEquals(main.getString(R.string.CLICK_AGAIN_EXIT), toast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());

		// This press comes within 2 s of the previous one, so Main finishes.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
