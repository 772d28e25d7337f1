/*
 * Shows four news lists in one screen and switches between them through four tab headers. The id
 * for each tab is taken from the stored preference "tzm": the first '%' part is split on '#', and
 * entries 3 to 6 belong to tabs 1 to 4. Each list reads its cached rows through a cursor from
 * DataBaseHelper. It then either starts a full network load through Datafromnet1, when it holds
 * two entries or fewer, or a background top refresh. One footer with a load-more button and one
 * top refresh button are shared, and they are rebound to the selected tab's list, cursor and
 * adapter on every switch. Tapping a row looks the news up by its title and opens News with that
 * row's fields.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sydanix.utils.DataBaseHelper;
import net.sydanix.utils.Datafromnet1;
import net.sydanix.utils.Loadfromsql1;
import net.sydanix.utils.MyListView;
import net.sydanix.utils.MyListView.OnRefreshListener;
import net.sydanix.utils.Topfresh1;
import net.sydanix.utils.Topfresh2;
import net.sydanix.utils.Topfresh3;

public class Tab6 extends Activity {
	/**
	 * Holds the latest Datafromnet1 task started from the tab handler; each new load replaces the
	 * reference.
	 */
	private Datafromnet1 listurl;
	private MyListView list1, list2, list3, list4;
	private TextView listtext, foot_text;
	/**
	 * Both track the selected tab. topbutton, foot and the refresh callbacks read titleid from
	 * this field when they fire, so they always use the current tab's id.
	 */
	private String titleid, newstype;
	/**
	 * titlezu is the preference string split on '%', and titlelistzu is its first part split on
	 * '#'. For "a#b#c#d#e#f#g", tab 1 gets "d" and tab 4 gets "g".
	 */
	private String[] titlezu, titlelistzu;
	/**
	 * Used as the DataBaseHelper database name, as the table name in the newsclick query, and
	 * passed on to News as an extra.
	 */
	private String database = "title";
	private SharedPreferences sp_read;
	private RelativeLayout title_bo1, title_bo2, title_bo3, title_bo4;
	private RelativeLayout layout1, layout2, layout3, layout4;
	private TextView textbar1, textbar2, textbar3, textbar4;
	private SimpleCursorAdapter adapter1, adapter2, adapter3, adapter4;
	private Cursor cursor1, cursor2, cursor3, cursor4;
	private ProgressBar progressbar, toprefresh, foot_progressbar;
	private Button toprefreshbutton, foot_loadmore;
	private Button home;
	/**
	 * Row count passed as a string to every network and top refresh task.
	 */
	private String maxnet = "20";
	/**
	 * Each flag turns false once its tab's cursor and adapter are built, so they are created only
	 * once per activity instance. Tab 1's flag is checked only in onCreate.
	 */
	private boolean isfirstin1 = true;
	private boolean isfirstin2 = true;
	private boolean isfirstin3 = true;
	private boolean isfirstin4 = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab6);

		list1 = (MyListView) findViewById(R.id.newslist1);
		list2 = (MyListView) findViewById(R.id.newslist2);
		list3 = (MyListView) findViewById(R.id.newslist3);
		list4 = (MyListView) findViewById(R.id.newslist4);
		progressbar = (ProgressBar) findViewById(R.id.listfresh);
		toprefresh = (ProgressBar) findViewById(R.id.toprefresh);
		toprefreshbutton = (Button) findViewById(R.id.toprefreshbutton);

		home = (Button) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Tab6.this.finish();
			}
		});
		listtext = (TextView) findViewById(R.id.listtext);
		// A single footer view is inflated and added to all four lists. foot_loadmore, foot_text
		// and foot_progressbar are then looked up from the activity, so the footer controls are
		// shared across the tabs.
		View footView = getLayoutInflater().inflate(R.layout.foot, null);
		list1.addFooterView(footView, null, false);
		list2.addFooterView(footView, null, false);
		list3.addFooterView(footView, null, false);
		list4.addFooterView(footView, null, false);
		foot_loadmore = (Button) findViewById(R.id.foot_loadmore);
		foot_text = (TextView) findViewById(R.id.foot_text);
		foot_progressbar = (ProgressBar) findViewById(R.id.foot_progressbar);

		layout1 = (RelativeLayout) findViewById(R.id.layout1);
		layout2 = (RelativeLayout) findViewById(R.id.layout2);
		layout3 = (RelativeLayout) findViewById(R.id.layout3);
		layout4 = (RelativeLayout) findViewById(R.id.layout4);

		title_bo1 = (RelativeLayout) findViewById(R.id.title_bo1);
		title_bo2 = (RelativeLayout) findViewById(R.id.title_bo2);
		title_bo3 = (RelativeLayout) findViewById(R.id.title_bo3);
		title_bo4 = (RelativeLayout) findViewById(R.id.title_bo4);

		textbar1 = (TextView) findViewById(R.id.title_bar1);
		textbar2 = (TextView) findViewById(R.id.title_bar2);
		textbar3 = (TextView) findViewById(R.id.title_bar3);
		textbar4 = (TextView) findViewById(R.id.title_bar4);
		layout1.setOnClickListener(onClickListener);
		layout2.setOnClickListener(onClickListener);
		layout3.setOnClickListener(onClickListener);
		layout4.setOnClickListener(onClickListener);

		// The stored string needs at least seven '#'-separated fields in its first '%' part. A
		// missing key gives "", which splits to one element, and reading index 3 then throws
		// ArrayIndexOutOfBoundsException.
		sp_read = getSharedPreferences("Jms_pub", MODE_PRIVATE);

		titlezu = sp_read.getString("tzm", "").split("%");
		titlelistzu = titlezu[0].split("#");
		titleid = titlelistzu[3];
		newstype = "1";

		// Tab 1 starts selected: lists 2 and 3 and the underlines of tabs 2 to 4 are hidden.
		list2.setVisibility(View.GONE);
		list3.setVisibility(View.GONE);
		title_bo1.setVisibility(View.VISIBLE);
		title_bo2.setVisibility(View.GONE);
		title_bo3.setVisibility(View.GONE);
		title_bo4.setVisibility(View.GONE);
		list1.setOnItemClickListener(new newsclick());
		if (isfirstin1) {
			// The indicators are shown and hidden again in the same UI-thread pass, around the
			// synchronous cursor query.
			progressbar.setVisibility(View.VISIBLE);
			listtext.setVisibility(View.VISIBLE);
			DataBaseHelper dbh1 = new DataBaseHelper(this, database, null, 1);
			// Cached rows for this tab. The adapter maps newstitle to R.id.username and newstime
			// to R.id.userip, and newsclick later reads the username text back as the lookup key.
			cursor1 = dbh1.getList(titleid);
			adapter1 = new SimpleCursorAdapter(this, R.layout.user, cursor1,
					new String[] { "newstitle",
							"newstime" }, new int[] {
							R.id.username, R.id.userip });
			list1.setAdapter(adapter1);

			progressbar.setVisibility(View.GONE);
			listtext.setVisibility(View.GONE);
			isfirstin1 = false;
			// With two entries or fewer, Datafromnet1 loads the whole list with the central
			// progress bar. Otherwise the cached rows stay on screen while Topfresh3 refreshes
			// with the small top spinner.
			if (list1.getCount() <= 2) {
				Datafromnet1 listurl1 = new Datafromnet1(newstype, titleid, database, this,
						list1, progressbar, toprefreshbutton, maxnet, adapter1,
						cursor1);
				listurl1.execute();
			} else {
				Topfresh3 topfresh = new Topfresh3(newstype, titleid, database,
						this, toprefresh, toprefreshbutton, maxnet, adapter1,
						cursor1);
				topfresh.execute();
			}
		}
		// These are created after cursor1 and adapter1 are assigned, so the listeners hold the
		// built objects rather than null.
		foot_loadmore.setOnClickListener(new foot(list1, cursor1, adapter1,
				newstype));
		toprefreshbutton.setOnClickListener(new topbutton(cursor1, adapter1,
				newstype));
		// Pull-to-refresh on the list runs Topfresh2 with the list itself. newstype and titleid
		// are read from the fields when the refresh fires.
		list1.setonRefreshListener(new OnRefreshListener() {

			public void onRefresh() {
				Topfresh2 topfresh = new Topfresh2(newstype, titleid, database,
						Tab6.this, list1, toprefreshbutton, adapter1, cursor1);
				topfresh.execute();
			}
		});
	}

	/**
	 * Closes the list cursors; tabs 2 to 4 have one only once they have been selected.
	 */
	@Override
	protected void onDestroy() {
		// cursor2 to cursor4 stay null until their tab is first selected, hence the null check.
		for (Cursor cursor : new Cursor[] { cursor1, cursor2, cursor3, cursor4 }) {
			if (cursor != null) {
				cursor.close();
			}
		}
		super.onDestroy();
	}

	/**
	 * This is a field initializer, so it runs while the activity is constructed and is already set
	 * when onCreate attaches it to the four layouts.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every case follows the same pattern: show only its underline and list, recolour the
			// four titles, set newstype and titleid, load data if needed, then rebind the shared
			// footer, the top button and the pull-to-refresh listener.
			switch (v.getId()) {
			case R.id.layout1:
				title_bo1.setVisibility(View.VISIBLE);
				title_bo2.setVisibility(View.GONE);
				title_bo3.setVisibility(View.GONE);
				title_bo4.setVisibility(View.GONE);
				list1.setVisibility(View.VISIBLE);
				list2.setVisibility(View.GONE);
				list3.setVisibility(View.GONE);
				list4.setVisibility(View.GONE);
				list1.setOnItemClickListener(new newsclick());
				textbar1.setTextColor(getResources().getColor(R.color.title));
				textbar2.setTextColor(getResources().getColor(R.color.black));
				textbar3.setTextColor(getResources().getColor(R.color.black));
				textbar4.setTextColor(getResources().getColor(R.color.black));
				newstype = "1";
				titleid = titlelistzu[3];
				// Tab 1's cursor and adapter always come from onCreate. Here the list is only
				// reloaded from the network if it still holds two entries or fewer, for example
				// when an earlier load returned nothing.
				if (list1.getCount() <= 2) {
					listurl = new Datafromnet1(newstype, titleid, database,
							Tab6.this, list1, progressbar, toprefreshbutton,
							maxnet, adapter1, cursor1);
					listurl.execute();
				}
				foot_loadmore.setOnClickListener(new foot(list1, cursor1,
						adapter1, newstype));
				toprefreshbutton.setOnClickListener(new topbutton(cursor1,
						adapter1, newstype));
				list1.setonRefreshListener(new OnRefreshListener() {
					public void onRefresh() {
						Topfresh2 topfresh = new Topfresh2(newstype, titleid,
								database, Tab6.this, list1, toprefreshbutton,
								adapter1, cursor1);
						topfresh.execute();
					}
				});
				break;
			case R.id.layout2:
				title_bo1.setVisibility(View.GONE);
				title_bo2.setVisibility(View.VISIBLE);
				title_bo3.setVisibility(View.GONE);
				title_bo4.setVisibility(View.GONE);
				list1.setVisibility(View.GONE);
				list2.setVisibility(View.VISIBLE);
				list3.setVisibility(View.GONE);
				list4.setVisibility(View.GONE);
				newstype = "1";
				// Index 4 of the '#' fields is tab 2's id.
				titleid = titlelistzu[4];
				textbar2.setTextColor(getResources().getColor(R.color.title));
				textbar1.setTextColor(getResources().getColor(R.color.black));
				textbar3.setTextColor(getResources().getColor(R.color.black));
				textbar4.setTextColor(getResources().getColor(R.color.black));
				// On the first visit the cursor and adapter are built, and either a full load or a
				// Topfresh1 background refresh runs depending on the row count. On later visits
				// the existing adapter is reused, and the network is hit only when the list is
				// nearly empty.
				if (isfirstin2) {
					progressbar.setVisibility(View.VISIBLE);
					listtext.setVisibility(View.VISIBLE);
					DataBaseHelper dbh1 = new DataBaseHelper(Tab6.this,
							database, null, 1);
					cursor2 = dbh1.getList(titleid);
					adapter2 = new SimpleCursorAdapter(Tab6.this, R.layout.user,
							cursor2, new String[] { "newstitle",
									"newstime" }, new int[] {
									R.id.username, R.id.userip });
					list2.setAdapter(adapter2);
					list2.setOnItemClickListener(new newsclick());
				
					progressbar.setVisibility(View.GONE);
					listtext.setVisibility(View.GONE);
					isfirstin2 = false;
					if (list2.getCount() <= 2) {
						listurl = new Datafromnet1(newstype, titleid, database,
								Tab6.this, list2, progressbar,
								toprefreshbutton, maxnet, adapter2, cursor2);
						listurl.execute();
					} else {
						Topfresh1 topfresh = new Topfresh1(newstype, titleid,
								database, Tab6.this, toprefresh,
								toprefreshbutton, maxnet, adapter2, cursor2);
						topfresh.execute();
					}
				} else {
					if (list2.getCount() <= 2) {
						listurl = new Datafromnet1(newstype, titleid, database,
								Tab6.this, list2, progressbar,
								toprefreshbutton, maxnet, adapter2, cursor2);
						listurl.execute();
					}
				}
				// This has to follow the block above. On a first visit, cursor2 and adapter2 are
				// null until that block runs, and a listener built earlier would keep the nulls.
				foot_loadmore.setOnClickListener(new foot(list2, cursor2,
						adapter2, newstype));
				toprefreshbutton.setOnClickListener(new topbutton(cursor2,
						adapter2, newstype));
				// Replaces any refresh listener set on an earlier visit, so each pull runs a
				// single Topfresh2 for this tab.
				list2.setonRefreshListener(new OnRefreshListener() {
					public void onRefresh() {
						Topfresh2 topfresh = new Topfresh2(newstype, titleid,
								database, Tab6.this, list2, toprefreshbutton,
								adapter2, cursor2);
						topfresh.execute();
					}
				});
				break;
			case R.id.layout3:
				title_bo1.setVisibility(View.GONE);
				title_bo2.setVisibility(View.GONE);
				title_bo4.setVisibility(View.GONE);
				title_bo3.setVisibility(View.VISIBLE);
				list1.setVisibility(View.GONE);
				list2.setVisibility(View.GONE);
				list4.setVisibility(View.GONE);
				list3.setVisibility(View.VISIBLE);
				newstype = "1";
				// Index 5 is tab 3's id. The rest of the case mirrors tab 2 with list3, cursor3
				// and adapter3.
				titleid = titlelistzu[5];
				textbar3.setTextColor(getResources().getColor(R.color.title));
				textbar1.setTextColor(getResources().getColor(R.color.black));
				textbar2.setTextColor(getResources().getColor(R.color.black));
				textbar4.setTextColor(getResources().getColor(R.color.black));
				// Built once, as with tab 2. Later visits reload from the network only when two or
				// fewer entries show.
				if (isfirstin3) {
					progressbar.setVisibility(View.VISIBLE);
					listtext.setVisibility(View.VISIBLE);
					DataBaseHelper dbh1 = new DataBaseHelper(Tab6.this,
							database, null, 1);
					cursor3 = dbh1.getList(titleid);
					adapter3 = new SimpleCursorAdapter(Tab6.this, R.layout.user,
							cursor3, new String[] { "newstitle",
									"newstime" }, new int[] {
									R.id.username, R.id.userip });
					list3.setAdapter(adapter3);
					list3.setOnItemClickListener(new newsclick());
					progressbar.setVisibility(View.GONE);
					listtext.setVisibility(View.GONE);
					isfirstin3 = false;
					if (list3.getCount() <= 2) {
						listurl = new Datafromnet1(newstype, titleid, database,
								Tab6.this, list3, progressbar,
								toprefreshbutton, maxnet, adapter3, cursor3);
						listurl.execute();
					} else {
						Topfresh1 topfresh = new Topfresh1(newstype, titleid,
								database, Tab6.this, toprefresh,
								toprefreshbutton, maxnet, adapter3, cursor3);
						topfresh.execute();
					}
				} else {
					if (list3.getCount() <= 2) {
						listurl = new Datafromnet1(newstype, titleid, database,
								Tab6.this, list3, progressbar,
								toprefreshbutton, maxnet, adapter3, cursor3);
						listurl.execute();
					}
				}
				// Rebound after cursor3 and adapter3 exist, for the same ordering reason as tab 2.
				foot_loadmore.setOnClickListener(new foot(list3, cursor3,
						adapter3, newstype));
				toprefreshbutton.setOnClickListener(new topbutton(cursor3,
						adapter3, newstype));
				list3.setonRefreshListener(new OnRefreshListener() {
					public void onRefresh() {
						Topfresh2 topfresh = new Topfresh2(newstype, titleid,
								database, Tab6.this, list3, toprefreshbutton,
								adapter3, cursor3);
						topfresh.execute();
					}
				});
				break;
			case R.id.layout4:
				title_bo1.setVisibility(View.GONE);
				title_bo4.setVisibility(View.VISIBLE);
				title_bo3.setVisibility(View.GONE);
				title_bo2.setVisibility(View.GONE);
				list1.setVisibility(View.GONE);
				list4.setVisibility(View.VISIBLE);
				list3.setVisibility(View.GONE);
				list2.setVisibility(View.GONE);
				newstype = "1";
				// Index 6 is tab 4's id, the last one read from titlelistzu. The case mirrors tab
				// 2 with list4, cursor4 and adapter4.
				titleid = titlelistzu[6];
				textbar4.setTextColor(getResources().getColor(R.color.title));
				textbar1.setTextColor(getResources().getColor(R.color.black));
				textbar3.setTextColor(getResources().getColor(R.color.black));
				textbar2.setTextColor(getResources().getColor(R.color.black));
				// Built once on the first visit. After that only a nearly empty list triggers a
				// Datafromnet1 load.
				if (isfirstin4) {
					progressbar.setVisibility(View.VISIBLE);
					listtext.setVisibility(View.VISIBLE);
					DataBaseHelper dbh1 = new DataBaseHelper(Tab6.this,
							database, null, 1);
					cursor4 = dbh1.getList(titleid);
					adapter4 = new SimpleCursorAdapter(Tab6.this, R.layout.user,
							cursor4, new String[] { "newstitle",
									"newstime" }, new int[] {
									R.id.username, R.id.userip });
					list4.setAdapter(adapter4);
					list4.setOnItemClickListener(new newsclick());
					progressbar.setVisibility(View.GONE);
					listtext.setVisibility(View.GONE);
					isfirstin4 = false;
					if (list4.getCount() <= 2) {
						listurl = new Datafromnet1(newstype, titleid, database,
								Tab6.this, list4, progressbar,
								toprefreshbutton, maxnet, adapter4, cursor4);
						listurl.execute();
					} else {
						Topfresh1 topfresh = new Topfresh1(newstype, titleid,
								database, Tab6.this, toprefresh,
								toprefreshbutton, maxnet, adapter4, cursor4);
						topfresh.execute();
					}
				} else {
					if (list4.getCount() <= 2) {
						listurl = new Datafromnet1(newstype, titleid, database,
								Tab6.this, list4, progressbar,
								toprefreshbutton, maxnet, adapter4, cursor4);
						listurl.execute();
					}
				}
				// Rebound after cursor4 and adapter4 are set, so the footer and top button act on
				// tab 4's data.
				foot_loadmore.setOnClickListener(new foot(list4, cursor4,
						adapter4, newstype));
				toprefreshbutton.setOnClickListener(new topbutton(cursor4,
						adapter4, newstype));
				list4.setonRefreshListener(new OnRefreshListener() {
					public void onRefresh() {
						Topfresh2 topfresh = new Topfresh2(newstype, titleid,
								database, Tab6.this, list4, toprefreshbutton,
								adapter4, cursor4);
						topfresh.execute();
					}
				});
				break;
			}
		}
	};

	/**
	 * Opens the tapped news by finding its row through the displayed title text rather than the
	 * row id. When titles repeat, the first row the query returns is used.
	 */
	class newsclick implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TextView text = (TextView) view.findViewById(R.id.username);
			String title = text.getText().toString();
			DataBaseHelper dbh = new DataBaseHelper(Tab6.this, database, null,
					1);
			SQLiteDatabase db = dbh.getReadableDatabase();
			// The title is bound through the "?" placeholder. The trailing nulls leave grouping,
			// having, ordering and limit unset.
			Cursor cursor = db.query(database, new String[] {
					"newsid", "newstitle",
					"newstime", "newstype",
					"newsmemo" }, "newstitle=?",
					new String[] { title }, null, null, null, null);
			// Moves a fresh cursor onto its first row. With no matching row it lands after the
			// last row, and no activity is started.
			cursor.moveToNext();
			Intent intent = new Intent(Tab6.this, News.class);
			if (!cursor.isAfterLast()) {
				intent.putExtra("newsid", cursor.getString(cursor
						.getColumnIndex("newsid")));
				intent.putExtra("newstitle", cursor.getString(cursor
						.getColumnIndex("newstitle")));
				intent.putExtra("newstime", cursor.getString(cursor
						.getColumnIndex("newstime")));
				intent.putExtra("newstype", cursor.getString(cursor
						.getColumnIndex("newstype")));
				intent.putExtra("newsmemo", cursor.getString(cursor
						.getColumnIndex("newsmemo")));
				// News receives the table name along with the five row fields.
				intent.putExtra("database", database);
				startActivity(intent);
			}
			// Helper, database and cursor are all closed after each tap, whether or not a row was
			// found.
			if (dbh != null) {
				dbh.close();
				db.close();
				cursor.close();
			}
		}
	}

	/**
	 * Captures the cursor, adapter and newstype of the tab that was selected when it was bound.
	 * titleid is still read from the outer field when the button is clicked.
	 */
	class topbutton implements OnClickListener {
		private Cursor cursor;
		private SimpleCursorAdapter adapter;
		private String newstype;

		public topbutton(Cursor cursor, SimpleCursorAdapter adapter,
				String newstype) {
			this.cursor = cursor;
			this.adapter = adapter;
			this.newstype = newstype;
		}

		@Override
		public void onClick(View v) {
			// Uses the small top spinner and the shared top button, so the list's rows stay
			// visible during the refresh.
			Topfresh1 topfresh = new Topfresh1(newstype, titleid, database,
					Tab6.this, toprefresh, toprefreshbutton, maxnet, adapter,
					cursor);
			topfresh.execute();
		}
	}

	/**
	 * Load-more handler for the shared footer. It keeps the list, cursor, adapter and newstype of
	 * the tab it was bound for.
	 */
	class foot implements OnClickListener {
		private MyListView list;
		private Cursor cursor;
		private SimpleCursorAdapter adapter;
		private String newstype;

		public foot(MyListView list, Cursor cursor, SimpleCursorAdapter adapter,
				String newstype) {
			this.list = list;
			this.cursor = cursor;
			this.adapter = adapter;
			this.newstype = newstype;
		}

		@Override
		public void onClick(View v) {
			// Passes the footer's progress bar, button and text together with the top refresh
			// button. titleid comes from the outer field at click time.
			Loadfromsql1 listurl = new Loadfromsql1(titleid, database,
					Tab6.this, list, foot_progressbar, foot_loadmore,
					foot_text, toprefreshbutton, adapter, cursor, newstype);
			listurl.execute();
		}

	}
}
