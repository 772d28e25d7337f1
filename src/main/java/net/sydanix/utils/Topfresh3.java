/*
 * Count-only check. save is false, so Topfresh1 fetches the items newer than the stored ones but
 * inserts none, and the post step shows the hint button with the count when it is above zero. A
 * result of zero or -1 leaves the button as it was, with no toast; for example, 2 newer items give
 * "有2条新消息，点击刷新".
 */
package net.sydanix.utils;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import net.sydanix.jms_public_xhs.R;

// 进入有缓存的列表时：只询问有多少条更新的新闻，有则在顶部按钮上提示条数
public class Topfresh3 extends Topfresh1 {

	public Topfresh3(String newstype, String titleid, String database,
			Context context, ProgressBar toprefresh, Button toprefreshbutton,
			String maxnet, SimpleCursorAdapter adapter, Cursor cursor) {
		super(newstype, titleid, database, context, toprefresh,
				toprefreshbutton, maxnet, adapter, cursor);
		save = false;
	}

	@Override
	protected void onPostExecute(Integer result) {
		progress.setVisibility(View.GONE);
		if (result > 0) {
			toprefreshbutton.setText(context.getString(R.string.newer, result));
			toprefreshbutton.setVisibility(View.VISIBLE);
		}
	}
}
