/*
 * Pull-to-refresh task. It is Topfresh1 with no progress bar and a fixed maximum of "20". Its post
 * step also calls onRefreshComplete, after failure as well as success, so the header collapses and
 * pulls are accepted again.
 */
package net.sydanix.utils;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.Button;

// 下拉刷新：与 Topfresh1 取同样的更新条目，结束后收起列表的刷新状态
public class Topfresh2 extends Topfresh1 {
	private MyListView list;

	public Topfresh2(String newstype, String titleid, String database,
			Context context, MyListView list, Button toprefreshbutton,
			SimpleCursorAdapter adapter, Cursor cursor) {
		super(newstype, titleid, database, context, null, toprefreshbutton,
				"20", adapter, cursor);
		this.list = list;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		list.onRefreshComplete();
	}
}
