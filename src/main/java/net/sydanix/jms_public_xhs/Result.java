/*
 * Search results screen. onCreate starts the search task with the "keyword" and "title" extras.
 * The task fetches on a worker thread and turns each returned item into a map keyed by FIELDS, and
 * onPostExecute shows either a toast or the list. items is set only on a non-empty result, so row
 * clicks read the same maps the adapter shows and copy every field into the News intent.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import net.sydanix.utils.Webstu;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果：在 "title"（"#" 分隔的栏目ID）各栏目中找标题含 "keyword" 的新闻，点击打开 News。
 */
public class Result extends Activity {
	/**
	 * Used both as map keys and as intent extra names; the order must match the values array in
	 * doInBackground, because the two are paired by index.
	 */
	private static final String[] FIELDS = { "newsid", "newstitle", "newstime",
			"newstype", "newsmemo" };
	private ListView list;
	private ProgressBar progress;
	/**
	 * Set only after a non-empty search; until then the list has no adapter, so no click can reach
	 * a null items.
	 */
	private List<Map<String, String>> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		list = (ListView) findViewById(R.id.resultlist);
		progress = (ProgressBar) findViewById(R.id.resultfresh);
		findViewById(R.id.home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Result.this, News.class);
				for (String field : FIELDS) {
					intent.putExtra(field, items.get(position).get(field));
				}
				// Marks the article as coming from the "title" cache, the same value the list
				// screens send with their rows.
				intent.putExtra("database", "title");
				startActivity(intent);
			}
		});
		new search(getIntent().getStringExtra("keyword"), getIntent().getStringExtra("title")).execute();
	}

	/**
	 * Runs one search: it shows the progress bar, fetches in the background, then hides the bar
	 * and shows the outcome on the main thread.
	 */
	class search extends AsyncTask<Void, Void, List<Map<String, String>>> {
		private String keyword, title;

		search(String keyword, String title) {
			this.keyword = keyword;
			this.title = title;
		}

		@Override
		protected void onPreExecute() {
			progress.setVisibility(View.VISIBLE);
		}

		// 无网络或请求失败时返回 null
		@Override
		protected List<Map<String, String>> doInBackground(Void... params) {
			Webstu webstu = new Webstu();
			// Offline is reported as null, like a failed request, so both give the same connection
			// toast.
			if (!webstu.isnet(Result.this)) {
				return null;
			}
			try {
				List<Map<String, String>> found = new ArrayList<Map<String, String>>();
				// Both parameters are URL-encoded as UTF-8, so a keyword such as 冰雪 or a
				// "#"-joined id list such as "11#12" reaches the server intact; a null keyword
				// throws here and is caught as a failure.
				for (net.sydanix.utils.News news : webstu.getlist(Result.this,
						"search.do?keyword=" + URLEncoder.encode(keyword, "UTF-8")
								+ "&titleid=" + URLEncoder.encode(title, "UTF-8"))) {
					String[] values = { news.getnewsid(), news.getnewstitle(),
							news.getnewstime(), news.getnewstype(), news.getnewsmemo() };
					Map<String, String> item = new HashMap<String, String>();
					for (int i = 0; i < FIELDS.length; i++) {
						item.put(FIELDS[i], values[i]);
					}
					found.add(item);
				}
				return found;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Map<String, String>> found) {
			progress.setVisibility(View.GONE);
			if (found == null) {
				Toast.makeText(Result.this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
			} else if (found.isEmpty()) {
				// An empty list is a successful search with no hits; it is kept apart from null so
				// the two cases show different toasts.
				Toast.makeText(Result.this, "没有找到相关新闻", Toast.LENGTH_SHORT).show();
			} else {
				items = found;
				// Rows show only the title and time, bound to the two text views of the shared
				// user row layout.
				list.setAdapter(new SimpleAdapter(Result.this, items, R.layout.user,
						new String[] { "newstitle", "newstime" }, new int[] {
								R.id.username, R.id.userip }));
			}
		}
	}
}
