/*
 * Stores Msg notices in the notice table as an ID column plus the whole Msg in string form in
 * CONTENT, and reads them back filtered by type. Only ID and CONTENT are written, so query applies
 * the type filter in Java after decoding every row.
 */
package com.selnovia.yijiaxq.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Msg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cj.comm.ObjectUtil;

public class MsgUtil {
	
	public static void insert(Msg msg) {
		ContentValues values = new ContentValues();
		values.put(CacheDatabase.Cache_Notice.ID, msg.getId());
		MyApplication.get().getLogUtil().d("msg.getId == "+msg.getId()+" msg.gettype == "+msg.getType());
		try {
			values.put(CacheDatabase.Cache_Notice.CONTENT, ObjectUtil.object2String(msg));
			MyApplication.get().getLogUtil().d(ObjectUtil.object2String(msg));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Written straight through cacheSQL, so resolver observers are not notified.
		CacheDatabase.cacheSQL.getWritableDatabase().replace(CacheDatabase.TABLE_CACHE_SYS_NOTICE, null, values);
	}

	public static List<Msg> query(String type) {
		Msg msg;
		List<Msg> msgs = new ArrayList<Msg>();
		SQLiteDatabase db = CacheDatabase.cacheSQL.getReadableDatabase();
		if(db.isOpen()){
			Cursor c = db.rawQuery("select * from CACHE_SYS_NOTICE",null);
			if (c != null) {
				MyApplication.get().getLogUtil().d("c.getCount() == "+c.getCount());
				c.moveToFirst();
				while (!c.isAfterLast()) {
					
					MyApplication.get().getLogUtil().d("query---findData");
					String data = c.getString(c.getColumnIndex(CacheDatabase.Cache_Notice.CONTENT));
					try {
						msg = (Msg) ObjectUtil.string2Object(data);
						// parseInt runs inside the try for each row. A non-numeric type therefore
						// throws on every row and is caught, which gives an empty list. With "2",
						// only messages whose getType() is 2 are kept.
						if(msg.getType() == Integer.parseInt(type)){
							msgs.add(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					c.moveToNext();
				}
				c.close();
				
			} else {
				MyApplication.get().getLogUtil().d("c--- == null");
			}
			
		}
		return msgs;
	}

	public static void update(Context ctx, Msg msg) {
		// Marks the object passed in, so the caller's Msg reads flag "1" after the call even if
		// the row update matches nothing.
		msg.setFlag("1");
		ContentValues values = new ContentValues();
		values.put(CacheDatabase.Cache_Notice.ID, msg.getId());
		try {
			values.put(CacheDatabase.Cache_Notice.CONTENT, ObjectUtil.object2String(msg));
			MyApplication.get().getLogUtil().d(ObjectUtil.object2String(msg));
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase local_db = CacheDatabase.cacheSQL.getWritableDatabase();
		// Only rows with this ID change. An ID that is not stored updates zero rows, and nothing
		// is inserted.
		local_db.update(CacheDatabase.TABLE_CACHE_SYS_NOTICE,values, CacheDatabase.Cache_Notice.ID + "=?", new String[] { msg.getId() });
	}

	public static int delete(Context ctx, String id){
		return ctx.getContentResolver().delete(CacheDatabase.CACHE_SYS_NOTICE, CacheDatabase.Cache_Notice.ID + "=?", new String[] { id });	
	}
}
