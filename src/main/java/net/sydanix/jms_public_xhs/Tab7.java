/*
 * Shows four news lists stacked in one screen, with one visible at a time, chosen by tapping one
 * of four header layouts. Each list's category id comes from a saved preference string. Each
 * list's rows come from a local SQLite table through a SimpleCursorAdapter. The first list loads
 * in onCreate; each of the other three loads the first time its header is tapped. A list with too
 * few rows is refilled from the network, and a cached list is refreshed at the top instead.
 * Because the footer "load more" button and the top refresh button are shared, every tab switch
 * rebinds their listeners to the newly shown list's cursor and adapter.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sydanix.utils.DataBaseHelper;
import net.sydanix.utils.Datafromnet1;
import net.sydanix.utils.Loadfromsql1;
import net.sydanix.utils.MyListView;
import net.sydanix.utils.Topfresh1;
import net.sydanix.utils.Topfresh2;
import net.sydanix.utils.Topfresh3;

/**
 * Each numbered group of fields (list, adapter, cursor, layout, title indicator, text bar,
 * first-entry flag) belongs to the tab with the same number, and the click handler keeps the four
 * tabs in step by index.
 */
public class Tab7 extends Activity {
	 private MyListView list1;
	 private MyListView list2;
	 private MyListView list3;
	 private MyListView list4;
	 private SimpleCursorAdapter adapter1;
	 private SimpleCursorAdapter adapter2;
	 private SimpleCursorAdapter adapter3;
	 private SimpleCursorAdapter adapter4;
	 private Cursor cursor1;
	 private Cursor cursor2;
	 private Cursor cursor3;
	 private Cursor cursor4;
	 private RelativeLayout layout1;
	 private RelativeLayout layout2;
	 private RelativeLayout layout3;
	 private RelativeLayout layout4;
	 /**
	  * Indicator views under each tab header; only the selected tab's indicator is VISIBLE.
	  */
	 private RelativeLayout title_bo1;
	 private RelativeLayout title_bo2;
	 private RelativeLayout title_bo3;
	 private RelativeLayout title_bo4;
	/**
	 * Tab captions; the selected one gets R.color.title and the rest R.color.black.
	 */
	private TextView textbar1;
	private TextView textbar2;
	private TextView textbar3;
	private TextView textbar4;
	 private TextView foot_text;
	 private TextView listtext;
	 /**
	  * One footer button and one top refresh button serve all four lists, so their click listeners
	  * must be rebound whenever the visible list changes.
	  */
	 private Button foot_loadmore;
	 private Button toprefreshbutton;
	 private Button home;
	 private ProgressBar foot_progressbar;
	 private ProgressBar progressbar;
	 private ProgressBar toprefresh;
	
	 /**
	  * Holds the last network loader started from a tab click; it is replaced on each start and
	  * only kept as a reference.
	  */
	 private Datafromnet1 listurl;
	
	 /**
	  * Used both as the SQLite database name passed to DataBaseHelper and as the table name
	  * queried in newsclick.
	  */
	 private String database="title";
	 /**
	  * Count handed to every network and refresh loader, kept as a string because that is what
	  * their constructors take.
	  */
	 private String maxnet="20";
		/**
		 * Category id of the list currently shown; the foot and topbutton listeners read it at
		 * click time, so it must be updated before they are rebound.
		 */
		private String titleid;
		private String newstype;
		/**
		 * Groups from the "tzm" preference split on '%'; only the first group is used, split again
		 * on '#' into titlelistzu, whose fields 7 to 10 are the four tab ids.
		 */
		private String[] titlezu;
		private String[] titlelistzu;
		private SharedPreferences sp_read;
		/**
		 * True until that tab's cursor and adapter have been built; afterwards a revisit only
		 * refetches if the list is nearly empty.
		 */
		private boolean isfirstin1=true;
		private boolean isfirstin2=true;
		private boolean isfirstin3=true;
		private boolean isfirstin4=true;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.tab7);
			list1 = (MyListView) findViewById(R.id.newslist1);
			list2 = (MyListView) findViewById(R.id.newslist2);
			list3 = (MyListView) findViewById(R.id.newslist3);
			list4 = (MyListView) findViewById(R.id.newslist4);
			progressbar = (ProgressBar) findViewById(R.id.listfresh);
			toprefresh = (ProgressBar) findViewById(R.id.toprefresh);
			toprefreshbutton = (Button) findViewById(R.id.toprefreshbutton);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					
				}
				});
			listtext = (TextView) findViewById(R.id.listtext);
			// A single footer view is added to all four lists, and the footer's button, text and
			// progress bar are looked up afterwards so they refer to that one shared instance.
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
			// Reads the "tzm" string from the "Jms_pub" preferences, defaulting to the empty
			// string.
			sp_read = getSharedPreferences("Jms_pub",0);
			String pre="";
			pre=sp_read.getString("tzm", pre);
			// With an absent key, pre is "", the split yields one empty field, and titlelistzu[7]
			// throws ArrayIndexOutOfBoundsException; the stored value needs at least 11
			// '#'-separated fields in its first '%' group.
			titlezu=pre.split("%");
			titlelistzu=titlezu[0].split("#");
			titleid=titlelistzu[7];
			newstype="1";
			// Only lists 2 and 3 are hidden here; list1 starts as the shown list and its indicator
			// is the only one made visible.
			list2.setVisibility(View.GONE);
			list3.setVisibility(View.GONE);
			title_bo1.setVisibility(View.VISIBLE);
			title_bo2.setVisibility(View.GONE);
			title_bo3.setVisibility(View.GONE);
			title_bo4.setVisibility(View.GONE);
			list1.setOnItemClickListener(new newsclick());
	        // isfirstin1 is always true at this point, so list1 is always built from the local
	        // table on creation.
	        if(isfirstin1){
	        	progressbar.setVisibility(View.VISIBLE);
	    		listtext.setVisibility(View.VISIBLE);
	        	DataBaseHelper dbh1=new DataBaseHelper(Tab7.this,database,null,1);
	    		// The cursor is opened synchronously on the UI thread, so the progress bar and
	    		// text shown just before are hidden again in the same pass and are not drawn in
	    		// between.
	    		cursor1=dbh1.getList(titleid);
	    		adapter1 = new SimpleCursorAdapter(this,
	    		 		             R.layout.user, cursor1, new String[]{"newstitle","newstime"}, new int[]{R.id.username,R.id.userip});
	    		 		         list1.setAdapter(adapter1); 
	    			progressbar.setVisibility(View.GONE);
	    			listtext.setVisibility(View.GONE);
	    			isfirstin1=false;
	    			// getCount includes the footer row added above, so a value of 2 or less means
	    			// the cache holds almost nothing. In that case Datafromnet1 fetches up to
	    			// maxnet items into the list; otherwise the cached rows stay and Topfresh3
	    			// refreshes them using the top progress bar.
	    			if(list1.getCount()<=2){
						Datafromnet1 listurl1 =  new Datafromnet1(this.newstype,this.titleid,this.database,Tab7.this,list1,progressbar,toprefreshbutton,
								maxnet,adapter1,cursor1);
						listurl1.execute();	
						}else{
							Topfresh3 topfresh=new Topfresh3(this.newstype,this.titleid,this.database,Tab7.this,toprefresh,toprefreshbutton,maxnet,adapter1,cursor1);
							topfresh.execute();
						}
	        }
	        // These listeners capture cursor1 and adapter1 now; they are rebuilt when the tab
	        // changes.
	        foot_loadmore.setOnClickListener(new foot(list1,cursor1,adapter1,newstype));
	        toprefreshbutton.setOnClickListener(new topbutton(cursor1,adapter1,newstype));
	        // The refresh callback reads newstype and titleid from the activity fields when it
	        // runs, not when it is registered.
	        list1.setonRefreshListener(new MyListView.OnRefreshListener() {
				public void onRefresh() {
					Topfresh2 topfresh=new Topfresh2(newstype,titleid,database,Tab7.this,list1,toprefreshbutton,adapter1,cursor1);
					topfresh.execute();
				}
			});
		}

		/**
		 * Closes the list cursors; tabs 2 to 4 have one only once they have been selected.
		 */
		@Override
		protected void onDestroy() {
			// Cursors 2 to 4 are still null if their tab was never opened, hence the null check
			// before close.
			for (Cursor cursor : new Cursor[] { cursor1, cursor2, cursor3, cursor4 }) {
				if (cursor != null) {
					cursor.close();
				}
			}
			super.onDestroy();
		}


		/**
		 * Handles taps on the four tab headers. Each case shows its list and indicator, hides the
		 * other three, recolors the captions, and sets titleid from titlelistzu (7 to 10). It then
		 * loads or refreshes data and rebinds the shared footer, top-button and pull-refresh
		 * listeners. For example, tapping layout3 sets titleid to titlelistzu[9] and points the
		 * footer at list3, cursor3 and adapter3.
		 */
		private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				switch(v.getId()){
				case R.id.layout1:
					title_bo1.setVisibility(View.VISIBLE);
					title_bo2.setVisibility(View.GONE);
					title_bo3.setVisibility(View.GONE);
					title_bo4.setVisibility(View.GONE);
					list1.setVisibility(View.VISIBLE);
					list2.setVisibility(View.GONE);
					list3.setVisibility(View.GONE);
					list4.setVisibility(View.GONE);
					// Tab 1's adapter already exists from onCreate, so this case only reattaches
					// the item listener and refetches when the list is nearly empty.
					list1.setOnItemClickListener(new newsclick());
				    textbar1.setTextColor(getResources().getColor(R.color.title));
					textbar2.setTextColor(getResources().getColor(R.color.black));
					textbar3.setTextColor(getResources().getColor(R.color.black));
					textbar4.setTextColor(getResources().getColor(R.color.black));
					newstype="1";
					titleid=titlelistzu[7];
					// Same threshold as in onCreate: at most the footer plus one row triggers a
					// network fetch, with no top refresh otherwise.
					if(list1.getCount()<=2){
					listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list1,progressbar,toprefreshbutton,
							maxnet,adapter1,cursor1);
					listurl.execute();
					}
			        foot_loadmore.setOnClickListener(new foot(list1,cursor1,adapter1,newstype));
			        toprefreshbutton.setOnClickListener(new topbutton(cursor1,adapter1,newstype));
			        list1.setonRefreshListener(new MyListView.OnRefreshListener() {
						public void onRefresh() {
							Topfresh2 topfresh=new Topfresh2(newstype,titleid,database,Tab7.this,list1,toprefreshbutton,adapter1,cursor1);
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
					// Set before titleid so the loaders and the listeners bound below see this
					// tab's values.
					newstype = "1";
					titleid = titlelistzu[8];
					textbar2.setTextColor(getResources().getColor(R.color.title));
					textbar1.setTextColor(getResources().getColor(R.color.black));
					textbar3.setTextColor(getResources().getColor(R.color.black));
					textbar4.setTextColor(getResources().getColor(R.color.black));
					// First visit builds cursor2 and adapter2 from the local table. A nearly empty
					// result goes to the network, and a cached one is refreshed with Topfresh1
					// rather than the Topfresh3 used for tab 1.
					if(isfirstin2){
						progressbar.setVisibility(View.VISIBLE);
			    		listtext.setVisibility(View.VISIBLE);
			        	DataBaseHelper dbh1=new DataBaseHelper(Tab7.this,database,null,1);
			    		cursor2=dbh1.getList(titleid);
			    		adapter2 = new SimpleCursorAdapter(Tab7.this,
			    		 		             R.layout.user, cursor2, new String[]{"newstitle","newstime"}, new int[]{R.id.username,R.id.userip});
			    		 		         list2.setAdapter(adapter2); 
			    		list2.setOnItemClickListener(new newsclick());
			    		progressbar.setVisibility(View.GONE);
			    		listtext.setVisibility(View.GONE);
			    		isfirstin2=false;
			    		// The adapter was set just above, so this count reflects the freshly
			    		// queried rows plus the footer.
			    		if(list2.getCount()<=2){
							listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list2,progressbar,toprefreshbutton,
									maxnet,adapter2,cursor2);
							listurl.execute();
						}else{
							Topfresh1 topfresh=new Topfresh1(newstype,titleid,database,Tab7.this,toprefresh,toprefreshbutton,maxnet,adapter2,cursor2);
							topfresh.execute();
						}
			        }else{
			        	// Later visits keep the existing adapter and only refetch if the list has
			        	// stayed nearly empty.
			        	if(list2.getCount()<=2){
							listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list2,progressbar,toprefreshbutton,
									maxnet,adapter2,cursor2);
							listurl.execute();
							}
			        }
					
			        // Rebound after loading so the shared footer and top button act on list2's
			        // cursor and adapter from now on.
			        foot_loadmore.setOnClickListener(new foot(list2,cursor2,adapter2,newstype));
			        toprefreshbutton.setOnClickListener(new topbutton(cursor2,adapter2,newstype));
			        list2.setonRefreshListener(new MyListView.OnRefreshListener() {
						public void onRefresh() {
							Topfresh2 topfresh=new Topfresh2(newstype,titleid,database,Tab7.this,list2,toprefreshbutton,adapter2,cursor2);
							topfresh.execute();
						}
					});
					break;
				case R.id.layout3:
					title_bo1.setVisibility(View.GONE);
					title_bo2.setVisibility(View.GONE);
					title_bo3.setVisibility(View.VISIBLE);
					title_bo4.setVisibility(View.GONE);
					list1.setVisibility(View.GONE);
					list2.setVisibility(View.GONE);
					list3.setVisibility(View.VISIBLE);
					list4.setVisibility(View.GONE);
					newstype = "1";
					titleid = titlelistzu[9];
					textbar3.setTextColor(getResources().getColor(R.color.title));
					textbar1.setTextColor(getResources().getColor(R.color.black));
					textbar2.setTextColor(getResources().getColor(R.color.black));
					textbar4.setTextColor(getResources().getColor(R.color.black));
					if(isfirstin3){
						progressbar.setVisibility(View.VISIBLE);
			    		listtext.setVisibility(View.VISIBLE);
			        	DataBaseHelper dbh1=new DataBaseHelper(Tab7.this,database,null,1);
			    		cursor3=dbh1.getList(titleid);
			    		adapter3 = new SimpleCursorAdapter(Tab7.this,
			    		 		             R.layout.user, cursor3, new String[]{"newstitle","newstime"}, new int[]{R.id.username,R.id.userip});
			    		 		         list3.setAdapter(adapter3);
			    		list3.setOnItemClickListener(new newsclick());
			    		progressbar.setVisibility(View.GONE);
			    		listtext.setVisibility(View.GONE);
			    		isfirstin3=false;
			    		if(list3.getCount()<=2){
							listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list3,progressbar,toprefreshbutton,
									maxnet,adapter3,cursor3);
							listurl.execute();
						}else{
							Topfresh1 topfresh=new Topfresh1(newstype,titleid,database,Tab7.this,toprefresh,toprefreshbutton,maxnet,adapter3,cursor3);
							topfresh.execute();
						}
			        }else{
			        	if(list3.getCount()<=2){
							listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list3,progressbar,toprefreshbutton,
									maxnet,adapter3,cursor3);
							listurl.execute();
							}
			        }
			        foot_loadmore.setOnClickListener(new foot(list3,cursor3,adapter3,newstype));
			        toprefreshbutton.setOnClickListener(new topbutton(cursor3,adapter3,newstype));
			        list3.setonRefreshListener(new MyListView.OnRefreshListener() {
						public void onRefresh() {
							Topfresh2 topfresh=new Topfresh2(newstype,titleid,database,Tab7.this,list3,toprefreshbutton,adapter3,cursor3);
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
					titleid = titlelistzu[10];
					textbar4.setTextColor(getResources().getColor(R.color.title));
					textbar1.setTextColor(getResources().getColor(R.color.black));
					textbar3.setTextColor(getResources().getColor(R.color.black));
					textbar2.setTextColor(getResources().getColor(R.color.black));
					if(isfirstin4){
						progressbar.setVisibility(View.VISIBLE);
			    		listtext.setVisibility(View.VISIBLE);
			        	DataBaseHelper dbh1=new DataBaseHelper(Tab7.this,database,null,1);
			    		cursor4=dbh1.getList(titleid);
			    		adapter4 = new SimpleCursorAdapter(Tab7.this,
			    		 		             R.layout.user, cursor4, new String[]{"newstitle","newstime"}, new int[]{R.id.username,R.id.userip});
			    		 		         list4.setAdapter(adapter4); 
			    		list4.setOnItemClickListener(new newsclick());
			    		progressbar.setVisibility(View.GONE);
			    		listtext.setVisibility(View.GONE);
			    		isfirstin4=false;
			    		if(list4.getCount()<=2){
							listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list4,progressbar,toprefreshbutton,
									maxnet,adapter4,cursor4);
							listurl.execute();
						}else{
							Topfresh1 topfresh=new Topfresh1(newstype,titleid,database,Tab7.this,toprefresh,toprefreshbutton,maxnet,adapter4,cursor4);
							topfresh.execute();
						}
			        }else{
			        	if(list4.getCount()<=2){
							listurl =  new Datafromnet1(newstype,titleid,database,Tab7.this,list4,progressbar,toprefreshbutton,
									maxnet,adapter4,cursor4);
							listurl.execute();
							}
			        }
			        foot_loadmore.setOnClickListener(new foot(list4,cursor4,adapter4,newstype));
			        toprefreshbutton.setOnClickListener(new topbutton(cursor4,adapter4,newstype));
			        list4.setonRefreshListener(new MyListView.OnRefreshListener() {
						public void onRefresh() {
							Topfresh2 topfresh=new Topfresh2(newstype,titleid,database,Tab7.this,list4,toprefreshbutton,adapter4,cursor4);
							topfresh.execute();
						}
					});
					break;
				}
				
			}
		};
		
		/**
		 * Listener for the shared top refresh button. The newstype, cursor and adapter are fixed
		 * when it is created, but titleid is read from the activity when clicked, so it follows
		 * the current tab.
		 */
		class topbutton implements android.view.View.OnClickListener {
			private SimpleCursorAdapter adapter;
			private Cursor cursor;
			private String newstype;
			public topbutton(Cursor cursor, SimpleCursorAdapter adapter,String newstype) {
				super();
				this.cursor = cursor;
				this.adapter = adapter;
				this.newstype=newstype;
			}
			public void onClick(View v) {
				// Always uses Topfresh1 with the top progress bar, whichever tab is shown.
				Topfresh1 topfresh=new Topfresh1(newstype,titleid,database,Tab7.this,toprefresh,toprefreshbutton,maxnet,adapter,cursor);
				topfresh.execute();
			}	
		}
		
		/**
		 * Listener for the shared footer "load more" button, tied to one list, cursor and adapter
		 * at construction.
		 */
		class foot implements android.view.View.OnClickListener {
			private SimpleCursorAdapter adapter;
			private MyListView list;
			private Cursor cursor;
			private String newstype;

			public foot(MyListView list, Cursor cursor, SimpleCursorAdapter adapter,String newstype) {
				super();
				this.list = list;
				this.cursor = cursor;
				this.adapter = adapter;
				this.newstype=newstype;
			}

			public void onClick(View v) {
				// Loadfromsql1 gets the footer's progress bar, button and text so it can show
				// loading state in the footer; titleid is read from the activity at click time.
				Loadfromsql1 listurl1 =  new Loadfromsql1(titleid,database,Tab7.this,list,foot_progressbar,foot_loadmore,
						foot_text,toprefreshbutton,adapter,cursor,newstype);
				listurl1.execute();
			}
				
		}
		
		/**
		 * Opens the tapped news item in the News activity by looking its row up again in the local
		 * table.
		 */
		class newsclick implements AdapterView.OnItemClickListener{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The item is found by its displayed title text, not by position or row id, so
				// when rows share a title the first row the query returns is opened.
				TextView title=(TextView) view.findViewById(R.id.username);
				String title_click=title.getText().toString();
				DataBaseHelper dbh1=new DataBaseHelper(Tab7.this,database,null,1);
				SQLiteDatabase sqldb1 = dbh1.getReadableDatabase();
				// Selects the five columns passed on as extras, filtering on an exact newstitle
				// match with a bound argument.
				Cursor cursor=sqldb1.query(database, new String[]{"newsid","newstitle","newstime","newstype","newsmemo"},"newstitle=?",new String[]{title_click}, 
		        		null,null,null,null);
				// Moves to the first result; with no match the cursor is after the last row and no
				// activity starts.
				cursor.moveToNext();
				Intent intent=new Intent(Tab7.this,News.class);
				// Each column is copied into an extra of the same name, and the database name is
				// added so News can read from the same table.
				if(!cursor.isAfterLast()){
				String news_id =cursor.getString(cursor.getColumnIndex("newsid"));
				intent.putExtra("newsid", news_id);
				String news_title = cursor.getString(cursor.getColumnIndex("newstitle"));
				intent.putExtra("newstitle", news_title);
	        	String news_time = cursor.getString(cursor.getColumnIndex("newstime"));
	        	intent.putExtra("newstime", news_time);
	        	String news_type = cursor.getString(cursor.getColumnIndex("newstype"));
	        	intent.putExtra("newstype", news_type);
	        	String news_memo = cursor.getString(cursor.getColumnIndex("newsmemo"));
	        	intent.putExtra("newsmemo", news_memo);
	        	intent.putExtra("database", database);
	        	startActivity(intent);
				}
				// dbh1 was just created and is never null here, so the helper, the database and
				// the cursor are closed after every tap, whether or not a match was found.
				if(dbh1!=null){
					dbh1.close();
					sqldb1.close();
					cursor.close();
				}
			}
		}
	
	}
