/*
 * Content provider over one SQLite file holding four cache tables: notices, cities, goods types
 * and a per-user location. A static UriMatcher maps each content URI to its table. The helper
 * classes in this package either go through the resolver with these URIs or use the static
 * cacheSQL helper directly. cacheSQL is assigned only in onCreate, so every path depends on the
 * provider having been created first. Rows keep a few plain columns plus a CONTENT column holding
 * the whole object as a string.
 */
package com.selnovia.yijiaxq.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.selnovia.yijiaxq.MyApplication;

public class CacheDatabase extends ContentProvider {

	/**
	 * Must match the authority the provider is registered under, or resolver calls using these
	 * URIs will not reach it.
	 */
	static final String CONTENT_AUTH = "com.selnovia.yjxq";

	public static final Uri CACHE_SYS_NOTICE = Uri.parse("content://" + CONTENT_AUTH + "/CACHE_SYS_NOTICE");
	public static final Uri CACHE_SYS_CITY = Uri.parse("content://" + CONTENT_AUTH + "/CACHE_SYS_CITY");
	public static final Uri CACHE_SYS_LOCAL = Uri.parse("content://" + CONTENT_AUTH + "/CACHE_SYS_LOCAL");
	public static final Uri CACHE_SYS_TYPE = Uri.parse("content://" + CONTENT_AUTH + "/CACHE_SYS_TYPE");
	/**
	 * Filled once in the static block. The path segment of each URI equals its table name.
	 */
	public static UriMatcher matcher;

	public static final int CACHE_SYS_NOTICE_CODE = 10;
	public static final int CACHE_SYS_CITY_CODE = 11;
	public static final int CACHE_SYS_LOCAL_CODE = 12;
	public static final int CACHE_SYS_TYPE_CODE = 13;
	public static final int CACHE_SYS_NOTICE_YJ_CODE = 14;

	public static final String DB_NAME = "YJ_DB.db";
	public static final String TABLE_CACHE_SYS_NOTICE = "CACHE_SYS_NOTICE";
	public static final String TABLE_CACHE_SYS_CITY = "CACHE_SYS_CITY";
	public static final String TABLE_CACHE_SYS_LOCAL = "CACHE_SYS_LOCAL";
	public static final String TABLE_CACHE_SYS_TYPE = "CACHE_SYS_TYPE";

	/**
	 * Raising this calls onUpgrade on existing installs, and onUpgrade is empty, so tables that
	 * already exist keep their old schema.
	 */
	public static final int DB_VERSION = 1;
	
	/**
	 * Static, so the helper classes can reach the database without a resolver. It is null until
	 * onCreate has run.
	 */
	public static CacheSQL cacheSQL;

	class CacheSQL extends SQLiteOpenHelper {

		public CacheSQL(Context context, SQLiteDatabase.CursorFactory factory) {
			super(context, DB_NAME, factory, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			doSQL(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		/**
		 * Runs only when the database file is first created, so schema changes here reach fresh
		 * installs only. The city, type and local tables use their first column as primary key, so
		 * the replace calls in the helpers overwrite a row that has the same ID.
		 */
		void doSQL(SQLiteDatabase db) {
			MyApplication.get().getLogUtil().d("doSQL---->>");
			db.execSQL("CREATE TABLE " + TABLE_CACHE_SYS_NOTICE + "( " + Cache_Notice.ID + " TEXT TYPE TEXT," + Cache_Notice.TITLE + " TEXT," + Cache_Notice.FLAG
					+ " TEXT," + Cache_Notice.CONTENT + " TEXT" + " );");
			db.execSQL("CREATE TABLE " + TABLE_CACHE_SYS_CITY + "( " + Cache_City.ID + " TEXT primary key ," + Cache_City.NAME + " TEXT," + Cache_City.PY
					+ " TEXT," + Cache_City.key + " TEXT," + Cache_City.CONTENT + " TEXT" + " );");
			db.execSQL("CREATE TABLE " + TABLE_CACHE_SYS_TYPE + "( " + Cache_Type.ID + " TEXT primary key ," + Cache_Type.NAME + " TEXT," + Cache_Type.PY
					+ " TEXT," + Cache_Type.FLAG + " TEXT," + Cache_Type.IMG + " TEXT," + Cache_Type.TYPE + " TEXT," + Cache_Type.D_MONEY + " TEXT," + Cache_Type.CONTENT + " TEXT" + " );");
			db.execSQL("CREATE TABLE " + TABLE_CACHE_SYS_LOCAL + "( " + Cache_Local.USER_ID + " TEXT primary key ," + Cache_Local.CONTENT + " TEXT," + Cache_Local.CITY_ID
					+ " TEXT," + Cache_Local.CITY_NAME + " TEXT" +  " );");
		}

	}

	static {
		// Paths that are not registered return NO_MATCH, which getTableName turns into the notice
		// table.
		matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(CONTENT_AUTH, TABLE_CACHE_SYS_NOTICE, CACHE_SYS_NOTICE_CODE);
		matcher.addURI(CONTENT_AUTH, TABLE_CACHE_SYS_CITY, CACHE_SYS_CITY_CODE);
		matcher.addURI(CONTENT_AUTH, TABLE_CACHE_SYS_LOCAL, CACHE_SYS_LOCAL_CODE);
		matcher.addURI(CONTENT_AUTH, TABLE_CACHE_SYS_TYPE, CACHE_SYS_TYPE_CODE);
	}

	public static interface Cache_Notice_YJ extends BaseColumns {
		public static final String ID = "ID";
		public static final String TITLE = "TITLE";
		public static final String FLAG = "FLAG";
		public static final String TYPE = "TYPE";
		public static final String CONTENT = "CONTENT";
		public static final String DATE = "DATE";
		public static final String READ = "READ";
		public static final String STATUS = "STATUS";
	}
	
	public static interface Cache_Notice extends BaseColumns {
		public static final String ID = "ID";
		public static final String TITLE = "TITLE";
		public static final String FLAG = "FLAG";
		public static final String TYPE = "TYPE";
		public static final String CONTENT = "CONTENT";
		public static final String DATE = "DATE";
	}

	public static interface Cache_City extends BaseColumns {
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String key = "KEY";
		public static final String CONTENT = "CONTENT";
		public static final String PY = "py";
	}
	
	public static interface Cache_Type extends BaseColumns {
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String FLAG = "FLAG";
		public static final String IMG = "IMG";
		public static final String TYPE = "TYPE";
		public static final String CONTENT = "CONTENT";
		public static final String D_MONEY = "MONEY";
		public static final String PY = "py";
	}
	
	public static interface Cache_Local extends BaseColumns {
		public static final String USER_ID = "USER_ID";
		public static final String CITY_ID = "CITY_ID";
		public static final String CITY_NAME = "CITY_NAME";
		public static final String CONTENT = "CONTENT";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		MyApplication.get().getLogUtil().d("SQL---->delete");
		// Selection and arguments pass through unchanged, and the number of removed rows is
		// returned.
		return cacheSQL.getWritableDatabase().delete(getTableName(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase local_db = cacheSQL.getWritableDatabase();
		local_db.insert(getTableName(uri), null, values);
		// Observers of the written table's URI are told of the change.
		getContext().getContentResolver().notifyChange(uri, null);
		// Returns the URI passed in as is, without the new row ID appended.
		return uri;
	}

	@Override
	public boolean onCreate() {
	   	// A null factory gives default cursors. The file is opened on the first get...Database
	   	// call, not here.
	   	cacheSQL = new CacheSQL(getContext(),null);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase local_db = cacheSQL.getWritableDatabase();
		return local_db.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase local_db = cacheSQL.getWritableDatabase();
		return local_db.update(getTableName(uri), values, selection, selectionArgs);
	}

	/**
	 * Any URI the matcher does not know yields the notice table, so a wrong URI reads or writes
	 * notices instead of failing. Example: a path ending in CACHE_SYS_TYPE gives code 13 and table
	 * CACHE_SYS_TYPE, while a path ending in OTHER gives NO_MATCH and table CACHE_SYS_NOTICE.
	 */
	public String getTableName(Uri uri) {
		String result = TABLE_CACHE_SYS_NOTICE;
		switch (matcher.match(uri)) {
		case CACHE_SYS_NOTICE_CODE:
			result = TABLE_CACHE_SYS_NOTICE;
			break;
		case CACHE_SYS_CITY_CODE:
			result = TABLE_CACHE_SYS_CITY;
			break;
		case CACHE_SYS_LOCAL_CODE:
			result = TABLE_CACHE_SYS_LOCAL;
			break;
		case CACHE_SYS_TYPE_CODE:
			result = TABLE_CACHE_SYS_TYPE;
			break;
		default:
			result = TABLE_CACHE_SYS_NOTICE;
		}
		return result;
	}

}
