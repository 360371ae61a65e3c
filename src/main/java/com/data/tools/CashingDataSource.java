/*
 * Keeps one row per cached video in a local SQLite table and maps rows to and from VideoCash
 * objects. The helper creates the table on first open. open() must run before every other method,
 * since each of them uses db, which stays null until then. UpdateVedio and deleteVedio find their
 * row by the VideoCash id. getAllVedio returns every row ordered by _id.
 */
package com.data.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class CashingDataSource {
	private static final String TABLE = "vedio";
	/**
	 * getAllVedio reads cursor columns by position in this order; quality is not listed, so it is
	 * stored but never read back.
	 */
	private static final String[] COLUMNS = {"_id", "name", "path", "url", "state", "videoid", "data", "bitmap"};
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public CashingDataSource(Context context) {
		helper = new SQLiteOpenHelper(context, "cashing.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase d) {
				d.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, url TEXT, state TEXT, videoid TEXT, data TEXT, quality INTEGER, bitmap TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	/**
	 * Builds the columns shared by insert and update; quality is not included, so UpdateVedio
	 * leaves the stored quality unchanged.
	 */
	private ContentValues values(String name, String path, String url, String state, String videoId, String data, String bitmap) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("path", path);
		v.put("url", url);
		v.put("state", state);
		v.put("videoid", videoId);
		v.put("data", data);
		v.put("bitmap", bitmap);
		return v;
	}

	public void createVideoCash(String name, String path, String url, String state, String videoId, String data, int quality, String bitmap) {
		ContentValues v = values(name, path, url, state, videoId, data, bitmap);
		v.put("quality", quality);
		db.insert(TABLE, null, v);
	}

	public void UpdateVedio(VideoCash vd) {
		db.update(TABLE, values(vd.getName(), vd.getPath(), vd.getUrl(), vd.getState(), vd.getVideoId(), vd.getData(), vd.getBitmap()), "_id=" + vd.getId(), null);
	}

	public void deleteVedio(VideoCash vd) {
		db.delete(TABLE, "_id=" + vd.getId(), null);
	}

	public void deleteAllVedio() {
		db.delete(TABLE, null, null);
	}

	public long getCountIncomplete() {
		// The IS NULL test is needed because a NULL state fails the <> comparison in SQL; states
		// Complete, Downloading and NULL count as 2.
		return DatabaseUtils.queryNumEntries(db, TABLE, "state IS NULL OR state<>?", new String[]{"Complete"});
	}

	public ArrayList<VideoCash> getAllVedio() {
		ArrayList<VideoCash> list = new ArrayList<VideoCash>();
		Cursor c = db.query(TABLE, COLUMNS, null, null, null, null, "_id");
		while (c.moveToNext()) {
			VideoCash vd = new VideoCash();
			vd.setId(c.getLong(0));
			vd.setName(c.getString(1));
			vd.setPath(c.getString(2));
			vd.setUrl(c.getString(3));
			vd.setState(c.getString(4));
			vd.setVideoId(c.getString(5));
			vd.setData(c.getString(6));
			vd.setBitmap(c.getString(7));
			list.add(vd);
		}
		c.close();
		return list;
	}
}
