/*
 * Checks that the app's local cache stores data and gives it back. The CacheDatabase provider is
 * registered before each test. One test writes and reads a raw row through the ContentResolver.
 * The others store beans through DataUtil (cities with counties), GoodTypeUtil (types with classes
 * and goods) and MsgUtil (messages with a read flag), then read them back and compare fields.
 */
package com.selnovia.yijiaxq.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selnovia.yijiaxq.bean.City;
import com.selnovia.yijiaxq.bean.County;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.bean.Type;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache provider and the three cache utilities store beans and give them back. */
@RunWith(RobolectricTestRunner.class)
public class CacheDataTest {

	/**
	 * The Robolectric application supplies the ContentResolver here and is passed to the utilities
	 * that take a Context.
	 */
	Context ctx = RuntimeEnvironment.getApplication();

	/** Android creates the manifest's providers at start; Robolectric leaves that to the test. */
	@Before
	public void createProvider() {
		// The resolver calls in these tests reach a provider only after it is set up here. This
		// runs before each test, so every test gets its provider.
		Robolectric.setupContentProvider(CacheDatabase.class);
	}

	@Test
	public void providerStoresAndReadsRows() {
		ContentValues values = new ContentValues();
		values.put(CacheDatabase.Cache_Local.USER_ID, "7");
		values.put(CacheDatabase.Cache_Local.CITY_NAME, "南京");
		ctx.getContentResolver().insert(CacheDatabase.CACHE_SYS_LOCAL, values);
		// The selection's placeholder is bound to "7", so only the row inserted just above can
		// match.
		Cursor c = ctx.getContentResolver().query(CacheDatabase.CACHE_SYS_LOCAL, null,
				CacheDatabase.Cache_Local.USER_ID + "=?", new String[] { "7" }, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("南京", c.getString(c.getColumnIndex(CacheDatabase.Cache_Local.CITY_NAME)));
		c.close();
	}

	@Test
	public void citiesComeBackWithTheirCounties() {
		City city = new City();
		city.setId("1");
		city.setName("南京");
		County county = new County();
		county.setId("11");
		county.setName("鼓楼");
		county.setCity_id("1");
		city.getList().add(county);
		DataUtil.insert(ctx, Arrays.asList(city));
		// stored again under the same id: replaced, not added
		DataUtil.insert(ctx, Arrays.asList(city));

		List<City> cities = DataUtil.query(ctx);
		// Exactly one city after two inserts of the same id proves that the second insert replaced
		// the first row.
		assertEquals(1, cities.size());
		assertEquals("南京", cities.get(0).getName());
		assertEquals("鼓楼", cities.get(0).getList().get(0).getName());
		// queryCity looks up a single city by id, and that city still carries its counties.
		City one = DataUtil.queryCity(ctx, "1");
		assertEquals("1", one.getId());
		assertEquals("1", one.getList().get(0).getCity_id());
	}

	@Test
	public void typesComeBackWithTheirClasses() {
		Type type = new Type();
		type.setId("3");
		type.setName("水果");
		type.setType(2);
		type.setD_money("20");
		Type.Class_ class_ = new Type.Class_();
		class_.setId("31");
		class_.setName("苹果");
		type.getClasses().add(class_);
		// An empty Good is attached so the test can check that the goods list also survives the
		// round trip (size 1 below).
		type.getGoods().add(new Good());
		GoodTypeUtil.insert(ctx, Arrays.asList(type));

		List<Type> types = GoodTypeUtil.query(ctx);
		assertEquals(1, types.size());
		assertEquals(2, types.get(0).getType());
		assertEquals("20", types.get(0).getD_money());
		assertEquals("苹果", types.get(0).getClasses().get(0).getName());
		assertEquals(1, types.get(0).getGoods().size());
		assertEquals("水果", GoodTypeUtil.queryType(ctx, "3").getName());
	}

	@Test
	public void messagesAreReadBackByTypeAndMarkedRead() {
		Msg notice = new Msg();
		notice.setId("5");
		notice.setType(1);
		notice.setTitle("停水通知");
		Msg message = new Msg();
		message.setId("6");
		message.setType(2);
		// Unlike the other utilities, MsgUtil.insert and MsgUtil.query take no Context here.
		MsgUtil.insert(notice);
		MsgUtil.insert(message);

		// The query takes the message type as a string. "1" returns only the notice stored with
		// type 1.
		List<Msg> notices = MsgUtil.query("1");
		assertEquals(1, notices.size());
		assertEquals("停水通知", notices.get(0).getTitle());
		// A message read back before any update carries flag "0".
		assertEquals("0", notices.get(0).getFlag());

		// After this update the same message reads back with flag "1". The message of type 2 is
		// still found under its own type.
		MsgUtil.update(ctx, notices.get(0));
		assertEquals("1", MsgUtil.query("1").get(0).getFlag());
		assertEquals("6", MsgUtil.query("2").get(0).getId());
	}
}
