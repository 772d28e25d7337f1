/*
 * Base list task. doInBackground checks the network, reads the column's max or min stored newsid
 * as a bound, and fetches list.do for the column. It then inserts each item into the cache table
 * unless save is off, and returns the item count, or -1 on failure. On success onPostExecute
 * requeries the list cursor and hides the top hint button. Subclasses change only where, save,
 * maxnet or the post step, so they all share this fetch path.
 */
package net.sydanix.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.LinkedList;

/**
 * 点击顶部提示按钮：取本栏目比本地最新一条更新的新闻（至多 maxnet 条），存入本地表并刷新列表。
 * 其余列表任务沿用它的取数：where 为 "after" 取更新的，"before" 取更旧的，null 取最新的；save 为 false 时只计数。
 */
public class Topfresh1 extends AsyncTask<Void, Void, Integer> {
	protected String newstype, titleid, database, maxnet;
	/**
	 * Subclasses overwrite this in their constructors, which always run before execute.
	 */
	protected String where = "after";
	/**
	 * When false, items are counted but not stored, so a hint can report how many are new without
	 * filling the cache.
	 */
	protected boolean save = true;
	protected Context context;
	protected ProgressBar progress;
	protected Button toprefreshbutton;
	protected Cursor cursor;

	public Topfresh1(String newstype, String titleid, String database,
			Context context, ProgressBar toprefresh, Button toprefreshbutton,
			String maxnet, SimpleCursorAdapter adapter, Cursor cursor) {
		this.newstype = newstype;
		this.titleid = titleid;
		this.database = database;
		this.context = context;
		this.progress = toprefresh;
		this.toprefreshbutton = toprefreshbutton;
		this.maxnet = maxnet;
		this.cursor = cursor;
	}

	@Override
	protected void onPreExecute() {
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
	}

	// 返回取到的条数；无网络或取数失败时返回 -1
	@Override
	protected Integer doInBackground(Void... params) {
		Webstu webstu = new Webstu();
		if (!webstu.isnet(context)) {
			return -1;
		}
		// Opened on each run and closed in finally on every path; a new database file gets its
		// table from onCreate.
		DataBaseHelper dbh = new DataBaseHelper(context, database, null, 1);
		try {
			SQLiteDatabase db = dbh.getWritableDatabase();
			// For example, newstype "1", titleid "11" and maxnet "20" give
			// "list.do?newstype=1&titleid=11&max=20", and the bound is appended after that.
			String path = "list.do?newstype=" + newstype + "&titleid=" + titleid + "&max=" + maxnet;
			if (where != null) {
				// ifnull turns an empty column into 0. With 1101 and 1102 stored, "after" appends
				// "&after=1102"; with no rows stored it appends "&after=0".
				Cursor c = db.rawQuery("select ifnull(" + (where.equals("after") ? "max" : "min")
						+ "(newsid), 0) from " + database + " where titleid=?", new String[] { titleid });
				c.moveToFirst();
				path += "&" + where + "=" + c.getLong(0);
				c.close();
			}
			LinkedList<News> news = webstu.getlist(context, path);
			// save is tested in the loop condition, so when save is false nothing is inserted but
			// the size is still returned.
			for (int i = 0; save && i < news.size(); i++) {
				News item = news.get(i);
				ContentValues values = new ContentValues();
				values.put("newsid", item.getnewsid());
				values.put("newstitle", item.getnewstitle());
				values.put("newstime", item.getnewstime());
				values.put("newstype", item.getnewstype());
				values.put("newsmemo", item.getnewsmemo());
				// The column id comes from this task, not from the reply, so the rows land in the
				// column that asked for them.
				values.put("titleid", titleid);
				db.insert(database, null, values);
			}
			// This counts what the server sent, not the rows actually inserted.
			return news.size();
		} catch (Exception e) {
			return -1;
		} finally {
			dbh.close();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
		if (result < 0) {
			Toast.makeText(context, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			// requery reloads the adapter's cursor from the table, so new rows appear in newsid
			// order.
			cursor.requery();
			toprefreshbutton.setVisibility(View.GONE);
		}
	}
}
