/*
 * Caches City objects in the city table and reads them back. Each row holds ID, name and pinyin
 * plus the whole City in string form in CONTENT, and reads decode only CONTENT. Bulk writes and
 * the full read use CacheDatabase.cacheSQL directly, while the single lookup and the delete go
 * through the content resolver.
 */
package com.selnovia.yijiaxq.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.City;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cj.comm.ObjectUtil;

public class DataUtil {

	public static void insert(Context ctx, List<City> citys) {
		for (City city : citys) {
			ContentValues values = new ContentValues();
			values.put(CacheDatabase.Cache_City.ID, city.getId());
			values.put(CacheDatabase.Cache_City.NAME, city.getName());
			values.put(CacheDatabase.Cache_City.PY, city.getPinyin());
			values.put(CacheDatabase.Cache_City.key, "");
			try {
				// If conversion fails, CONTENT is left out but the row is still written with its
				// other columns.
				values.put(CacheDatabase.Cache_City.CONTENT, ObjectUtil.object2String(city));
				MyApplication.get().getLogUtil().d(ObjectUtil.object2String(city));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// ID is the primary key, so a city already stored under the same ID is replaced rather
			// than duplicated. The write bypasses the provider, so no change notification is sent.
			CacheDatabase.cacheSQL.getWritableDatabase().replace(CacheDatabase.TABLE_CACHE_SYS_CITY, null, values);
		}
	}

	public static List<City> query(Context ctx) {
		List<City> cities = new ArrayList<City>();
		SQLiteDatabase db = CacheDatabase.cacheSQL.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor = db.rawQuery("select * from CACHE_SYS_CITY",null);
			if (cursor != null) {
				cursor.moveToFirst();
				// On an empty cursor, moveToFirst leaves it after the last row, so an empty table
				// skips the loop and returns an empty list.
				while (!cursor.isAfterLast()) {
					String data = cursor.getString(cursor.getColumnIndex(CacheDatabase.Cache_City.CONTENT));
					try {
						City city = (City) ObjectUtil.string2Object(data);
						cities.add(city);
					} catch (Exception e) {
						e.printStackTrace();
					}
					cursor.moveToNext();
				}
				cursor.close();
				return cities;
			}else{
				return cities;
			}
		}
		return cities;
	}
	
	public static City queryCity(Context ctx, String city_id) {
		City city = new City();
		Cursor c = ctx.getContentResolver().query(CacheDatabase.CACHE_SYS_CITY, null, CacheDatabase.Cache_City.ID + "=?",
				new String[] { city_id }, null);
		if (c != null) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				String data = c.getString(c.getColumnIndex(CacheDatabase.Cache_City.CONTENT));
				try {
					// With no matching row, or a failed decode, the fresh City created above is
					// returned.
					city = (City) ObjectUtil.string2Object(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				c.moveToNext();
			}
			c.close();
			return city;
		}else{
			return city;
		}
	}

	public static int delete(Context ctx, String id) {
		return ctx.getContentResolver().delete(CacheDatabase.CACHE_SYS_CITY, CacheDatabase.Cache_City.ID + "=?", new String[] { id });
	}
}
