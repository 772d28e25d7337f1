/*
 * Article detail screen. It fills the title, time and body views from the starting Intent's string
 * extras, and its feedback button forwards the article's id, title and type to the feedback
 * screen.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * 新闻详情：显示列表页传来的标题、时间和正文；反馈按钮打开 Sendws。
 */
public class News extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		// Final so the feedback listener can read the same extras later, when it is clicked.
		final Intent intent = getIntent();
		((TextView) findViewById(R.id.newstitle)).setText(intent.getStringExtra("newstitle"));
		((TextView) findViewById(R.id.newstime)).setText(intent.getStringExtra("newstime"));
		((TextView) findViewById(R.id.newsmemo)).setText(intent.getStringExtra("newsmemo"));
		findViewById(R.id.home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.fk).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the identifying fields are passed on; the body ("newsmemo") stays on this
				// screen.
				Intent send = new Intent(News.this, Sendws.class);
				send.putExtra("newsid", intent.getStringExtra("newsid"));
				send.putExtra("newstitle", intent.getStringExtra("newstitle"));
				send.putExtra("newstype", intent.getStringExtra("newstype"));
				startActivity(send);
			}
		});
	}
}
