/*
 * Checks that MyApplication.set keeps a bean in memory and also stores it. After clear, the same
 * key must yield a different User object that still has the same phone number. get with a default
 * must give TRUE for FIRST.
 */
package org.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.selnovia.yijiaxq.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored values outlive the in-memory copy. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void storedBeanComesBackAfterClear() {
		MyApplication app = MyApplication.get();
		User usr = new User();
		usr.setTel("13800000000");
		app.set("USR", usr);
		assertSame(usr, app.get("USR"));
		app.clear();
		User back = (User) app.get("USR");
		assertNotSame(usr, back);
		assertEquals("13800000000", back.getTel());
		assertEquals(Boolean.TRUE, app.get("FIRST", true));
	}
}
