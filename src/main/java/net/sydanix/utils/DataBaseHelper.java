/*
 * SQLite helper for the news cache: a single table named after the database, holding rows for
 * every column id, which are told apart by titleid.
 */
package net.sydanix.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

// 本地新闻缓存。数据库名同时是表名（各列表页都用 "title"）
public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * Table name, equal to the database name given to the constructor; it is placed directly into
	 * the SQL text, so it must be a plain identifier.
	 */
	private String table;

	public DataBaseHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		table = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// newsid is an integer column, so max, min and ordering on it are numeric; _id is required
		// because cursor adapters look for a column with that name.
		db.execSQL("create table " + table
				+ " (_id integer primary key autoincrement, newsid integer, newstitle text,"
				+ " newstime text, newstype text, newsmemo text, titleid text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 某栏目的全部条目，最新的在前
	public Cursor getList(String titleid) {
		// Passing null for the columns selects them all; sorting newsid descending puts the
		// highest id in the first row.
		return getReadableDatabase().query(table, null, "titleid=?",
				new String[] { titleid }, null, null, "newsid desc");
	}
}
