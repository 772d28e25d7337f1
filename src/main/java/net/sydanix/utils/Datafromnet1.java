/*
 * First load of an empty column. It runs the same fetch-and-store as Topfresh1, but with where set
 * to null the request carries no before or after bound, so the server returns its newest maxnet
 * items.
 */
package net.sydanix.utils;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.Button;
import android.widget.ProgressBar;

// 栏目本地无数据时的首次载入：取最新的 maxnet 条存入本地表，并刷新列表
public class Datafromnet1 extends Topfresh1 {

	public Datafromnet1(String newstype, String titleid, String database,
			Context context, MyListView list, ProgressBar progressbar,
			Button toprefreshbutton, String maxnet,
			SimpleCursorAdapter adapter, Cursor cursor) {
		super(newstype, titleid, database, context, progressbar,
				toprefreshbutton, maxnet, adapter, cursor);
		where = null;
	}
}
