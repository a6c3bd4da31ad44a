package com.selnovia.yijiaxq.message;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.ui.home.message.SysMessage;

import java.lang.reflect.Constructor;

import org.junit.Test;

import yijia.server.Store;

public class ScratchJobs10Test extends JobTestBase {
	@Test
	public void scratch() throws Exception {
		signIn();
		Constructor<Store.Rec> k = Store.Rec.class.getDeclaredConstructor(String.class);
		k.setAccessible(true);
		for (int i = 10; i < 22; i++) {
			Store.Rec r = k.newInstance("msg");
			r.a.put("id", "" + i); r.a.put("type", "1"); r.a.put("status", "0"); r.a.put("date", "2024010" + (i % 9 + 1) + "090000"); r.a.put("title", "n" + i);
			server.store().msgs.add(r);
		}
		SysMessage s = start(SysMessage.class);
		ListView l = s.findViewById(R.id.listView);
		waitUntil(() -> MessageJobsTest.rows(l).getCount() == 10);
		System.out.println("SCR first page " + MessageJobsTest.rows(l).getCount());
		l.setSelection(l.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		waitUntil(() -> MessageJobsTest.rows(l).getCount() > 10);
		System.out.println("SCR after load " + MessageJobsTest.rows(l).getCount());
	}
}
