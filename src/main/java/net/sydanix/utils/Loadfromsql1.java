/*
 * Load more, from the list footer. It builds on Topfresh1 with where "before" and a fixed maximum
 * of "20", so it asks for items older than the column's smallest stored newsid and stores them.
 * Its own pre and post steps drive the footer's button, text and progress bar.
 */
package net.sydanix.utils;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.sydanix.jms_public_xhs.R;

// 列表底部“加载更多”：取比本地最旧一条更旧的新闻存入本地表，显示在列表下方
public class Loadfromsql1 extends Topfresh1 {
	private Button foot_loadmore;
	private TextView foot_text;

	public Loadfromsql1(String titleid, String database, Context context,
			MyListView list, ProgressBar foot_progressbar,
			Button foot_loadmore, TextView foot_text,
			Button toprefreshbutton, SimpleCursorAdapter adapter,
			Cursor cursor, String newstype) {
		super(newstype, titleid, database, context, foot_progressbar,
				toprefreshbutton, "20", adapter, cursor);
		this.foot_loadmore = foot_loadmore;
		this.foot_text = foot_text;
		where = "before";
	}

	@Override
	protected void onPreExecute() {
		// The superclass shows the footer progress bar, because that bar is what was passed up as
		// progress.
		super.onPreExecute();
		foot_loadmore.setVisibility(View.GONE);
		foot_text.setText(R.string.loading);
		foot_text.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(Integer result) {
		progress.setVisibility(View.GONE);
		// Zero means nothing older is left: the loading text becomes a final message and the
		// load-more button stays hidden, so the footer cannot fetch again.
		if (result == 0) {
			foot_text.setText("没有更多新闻了");
			return;
		}
		foot_text.setVisibility(View.GONE);
		foot_loadmore.setVisibility(View.VISIBLE);
		// Unlike Topfresh1, the top hint button is left untouched here.
		if (result < 0) {
			Toast.makeText(context, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			cursor.requery();
		}
	}
}
