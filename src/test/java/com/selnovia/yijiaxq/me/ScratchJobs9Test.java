package com.selnovia.yijiaxq.me;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.widget.ListView;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.me.IntegralExchange;
import java.time.Duration;
import org.junit.Test;

public class ScratchJobs9Test extends MeJobs {
	@Test
	public void scratch() {
		signIn();
		for (int i = 4; i <= 12; i++)
			server.store().pgoods.add(rec("pgood", "id", "" + i, "name", "礼品" + i, "code", "P0" + i, "have_point", "50", "img", "pgood1"));
		IntegralExchange goods = start(IntegralExchange.class);
		ListView list = goods.findViewById(R.id.listView1);
		waitUntil(() -> rows(list).getCount() == 10);
		System.out.println("H " + list.getHeight() + " children " + list.getChildCount() + " first " + list.getFirstVisiblePosition() + " count " + list.getCount() + " shown " + list.isShown());
		list.scrollListBy(5000);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		System.out.println("H " + list.getHeight() + " children " + list.getChildCount() + " first " + list.getFirstVisiblePosition() + " count " + list.getCount()+ " layoutreq " + list.isLayoutRequested());
	}
}
