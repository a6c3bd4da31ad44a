/*
 * Caches goods Type objects in the type table and reads them back, using the same layout as the
 * city cache. Each row holds plain columns for ID, name, pinyin, image, type number and money,
 * plus the whole object in string form in CONTENT. Bulk insert and the full read use
 * CacheDatabase.cacheSQL directly. Single lookup, delete and clear go through the content resolver
 * with the CACHE_SYS_TYPE URI.
 */
package com.selnovia.yijiaxq.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Type;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cj.comm.ObjectUtil;

public class GoodTypeUtil {

	public static void insert(Context ctx, List<Type> types) {
		for (Type type : types) {
			ContentValues values = new ContentValues();
			values.put(CacheDatabase.Cache_Type.ID, type.getId());
			values.put(CacheDatabase.Cache_Type.NAME, type.getName());
			values.put(CacheDatabase.Cache_Type.PY, type.getPinyin());
			values.put(CacheDatabase.Cache_Type.IMG, type.getImg());
			// Stored as text to match the TEXT column, so type 2 becomes "2".
			values.put(CacheDatabase.Cache_Type.TYPE, String.valueOf(type.getType()));
			values.put(CacheDatabase.Cache_Type.D_MONEY, type.getD_money());
			// FLAG is always written empty here.
			values.put(CacheDatabase.Cache_Type.FLAG, "");
			try {
				values.put(CacheDatabase.Cache_Type.CONTENT, ObjectUtil.object2String(type));
				MyApplication.get().getLogUtil().d(ObjectUtil.object2String(type));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// ID is the primary key, so an existing row with the same ID is overwritten.
			CacheDatabase.cacheSQL.getWritableDatabase().replace(CacheDatabase.TABLE_CACHE_SYS_TYPE, null, values);
		}
	}

	public static List<Type> query(Context ctx) {
		List<Type> typeList = new ArrayList<Type>();
		SQLiteDatabase db = CacheDatabase.cacheSQL.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor = db.rawQuery("select * from CACHE_SYS_TYPE",null);
			if (cursor != null) {
				cursor.moveToFirst();
				// Rows are decoded in the order the query returns them. A row that fails to decode
				// is logged and skipped, so the list can be shorter than the row count.
				while (!cursor.isAfterLast()) {
					String data = cursor.getString(cursor.getColumnIndex(CacheDatabase.Cache_Type.CONTENT));
					try {
						Type type = (Type) ObjectUtil.string2Object(data);
						typeList.add(type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return typeList;
	}
	
	/**
	 * Looks up one Type by ID. Returns an empty Type when nothing matches.
	 */
	public static Type queryType(Context ctx, String type_id) {
		Type type = new Type();
		Cursor c = ctx.getContentResolver().query(CacheDatabase.CACHE_SYS_TYPE, null, CacheDatabase.Cache_Type.ID + "=?",
				new String[] { type_id }, null);
		if (c != null) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				String data = c.getString(c.getColumnIndex(CacheDatabase.Cache_Type.CONTENT));
				try {
					// When nothing matches, the loop never runs. A failed decode also leaves the
					// empty Type from above in place.
					type = (Type) ObjectUtil.string2Object(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				c.moveToNext();
			}
			c.close();
			return type;
		}else{
			return type;
		}
	}

	public static int delete(Context ctx, String id) {
		return ctx.getContentResolver().delete(CacheDatabase.CACHE_SYS_TYPE, CacheDatabase.Cache_Type.ID + "=?", new String[] { id });
	}

	/**
	 * Removes every stored type, row by row.
	 */
	public static void clear(Context ctx) {
		// Reads all rows first, then issues one resolver delete per ID, so N stored types cost N
		// separate delete calls through the provider.
		Cursor cursor = ctx.getContentResolver().query(CacheDatabase.CACHE_SYS_TYPE, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String id = cursor.getString(cursor.getColumnIndex(CacheDatabase.Cache_Type.ID));
				ctx.getContentResolver().delete(CacheDatabase.CACHE_SYS_TYPE, CacheDatabase.Cache_Type.ID + "=?", new String[] { id });
				cursor.moveToNext();
			}
			cursor.close();
		}
	}
}
