/*
 * Checks that a signed-in user can switch the current community from Home. The user opens the
 * community picker from Home's title, taps a saved address, and comes back to Home. The test then
 * checks that the app's stored address and community id have changed. It also waits for the
 * partner and Home's banner pager to reload before reading the new title.
 */
package com.selnovia.yijiaxq.account;

import static com.selnovia.yijiaxq.account.GuestCommunityTest.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.ChangeCommuty;

import org.junit.Test;

/** A logged-in user sets one of the saved addresses as the current community. */
public class SwitchCommunityTest extends JobTestBase {

	@Test
	public void userPicksASavedAddressAsCommunity() {
		signIn();
		// Gives user "900" a second saved address in the server's store, so the picker lists two
		// rows.
		server.store().users.get("900").addrs.add(address("902", "2", "21", "211", "张三", TEL, "8幢"));
		Main main = GuestCommunityTest.main("1");

		main.findViewById(R.id.textView1).performClick();
		startedForResult(main, ChangeCommuty.class, c -> {
			ListView list = c.findViewById(R.id.listView1);
			// The picker fills its list after a reply arrives, so the tap has to wait for both
			// rows to be present.
			waitUntil(() -> list.getAdapter().getCount() == 2);
			shadowOf(list).clickFirstItemContainingText("金色水岸");
		});
		assertEquals("902", app().getUsr().getAddress().getId());
		assertEquals("211", app().getUsr().getAddress().getCommunity_id());
		// Switching community reloads the partner and the banner. The title is read only once
		// partner "3" and three pages are in place.
		waitUntil(() -> app().getPartner().getId().equals("3")
				&& ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount() == 3);
		assertEquals("鄞州区金色水岸 营业时间 09:00-20:00", ((TextView) main.findViewById(R.id.textView1)).getText().toString());
	}
}
