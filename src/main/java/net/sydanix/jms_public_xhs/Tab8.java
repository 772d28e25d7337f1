/*
 * Shows one column's news list from a cached SQLite table through a cursor adapter, and starts
 * update tasks with execute(). onCreate reads the column id from shared preferences and fills the
 * list from the cache. It then runs either a full network load, when the cache looks empty, or a
 * top refresh. The top button, pull-to-refresh and the footer load-more button each start their
 * own task with the same adapter and cursor. Tapping a row looks its title up in the table and
 * opens News with that row's fields.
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
import android.widget.TextView;

import net.sydanix.utils.DataBaseHelper;
import net.sydanix.utils.Datafromnet1;
import net.sydanix.utils.Loadfromsql1;
import net.sydanix.utils.MyListView;
import net.sydanix.utils.MyListView.OnRefreshListener;
import net.sydanix.utils.Topfresh1;
import net.sydanix.utils.Topfresh2;
import net.sydanix.utils.Topfresh3;

public class Tab8 extends Activity{
	private Button home;
	/**
	 * The same string serves as the database name given to DataBaseHelper and as the table name
	 * queried in newsclick.
	 */
	private String database = "title";						//数据库名称		
	private Cursor cursor1;									//cursor接收器	
	private Datafromnet1 listurl;							//newslist列表获取类
	/**
	 * Starts true on each new instance, so the loading block in onCreate runs and then clears it.
	 */
	private boolean isfirstin1 = true;						//初始判断变量
	private SimpleCursorAdapter adapter1;					//适配器
	private MyListView list1;

	private String[] titlezu;
	private String[] titlelistzu;
	private SharedPreferences sp_read;
	private String newstype;								//议案文件属性
	private String titleid;									//根据titlelistzu[11]获得相应议案的id
	/**
	 * Passed as a String to the Datafromnet1, Topfresh1 and Topfresh3 tasks; Loadfromsql1 and
	 * Topfresh2 do not receive it.
	 */
	private String maxnet = "20";							//每次从网络上增加的议案值
	private ProgressBar progressbar;						//列表加载圆圈进度条
	private ProgressBar toprefresh;							//下拉列表进度圈

	private Button toprefreshbutton;
	private TextView foot_text;								//列表底部文字内容
	private ProgressBar foot_progressbar;					//列表底部进度圈

	private Button foot_loadmore;							//列表底部按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab8);
		
		//获得资源
		list1 = (MyListView) findViewById(R.id.newslist1);
		progressbar = (ProgressBar) findViewById(R.id.listfresh);
		toprefresh = (ProgressBar) findViewById(R.id.toprefresh);
		toprefreshbutton = (Button) findViewById(R.id.toprefreshbutton);
		home = (Button) findViewById(R.id.home);

		//按键监听
		home.setOnClickListener(new OnClickListener() {			//返回主菜单	
			@Override
			public void onClick(View v) {
				Tab8.this.finish();
			}
		});
		
		
		//提供底部按钮
		View footView = getLayoutInflater().inflate(R.layout.foot, null);
		// isSelectable is false, so the footer ignores item clicks. It is still counted by
		// getCount() below.
		list1.addFooterView(footView, null, false);
		foot_loadmore = (Button) findViewById(R.id.foot_loadmore);
		foot_text = (TextView) findViewById(R.id.foot_text);
		foot_progressbar = (ProgressBar) findViewById(R.id.foot_progressbar);

		
		sp_read = getSharedPreferences("Jms_pub",							//从sharedpre文件读取栏目信息
        		Activity.MODE_PRIVATE);
		// Records are separated by % and fields by #, and only the first record is read. A missing
		// key gives the empty default, which splits to a single field. titlelistzu[11] then throws
		// ArrayIndexOutOfBoundsException, so the first record needs at least twelve fields once
		// split drops trailing empty ones.
		titlezu = sp_read.getString("tzm", "").split("%");
		titlelistzu = titlezu[0].split("#");
		titleid = titlelistzu[11];											//根据titlelistzu[11]获得相应议案的id
		
		// Set before the listeners are built, because foot and topbutton copy it when they are
		// constructed.
		newstype = "1";
		list1.setOnItemClickListener(new newsclick());						//设置点击新闻内容的监听
		
		if(isfirstin1){									//第一次进入的时候
			//从数据库读取列表
			progressbar.setVisibility(ProgressBar.VISIBLE);
			DataBaseHelper dbh1 =  new DataBaseHelper(this,database,null,1);
			// Rows are filtered by the column id. The adapter binds newstitle to R.id.username and
			// newstime to R.id.userip, and CursorAdapter also requires an _id column in this
			// cursor.
			cursor1 = dbh1.getList(titleid);

	        //创建适配器
			adapter1 = new SimpleCursorAdapter(this, R.layout.user,		//R.layout.user 自定义列表样式
	        		   cursor1,                          
	        	       new String[] {"newstitle","newstime"}, 
	        	       new int[] {R.id.username, R.id.userip});   
	        list1.setAdapter(adapter1);                                
			progressbar.setVisibility(ProgressBar.GONE);

			
			isfirstin1 = false;
			
			// getCount() includes the footer view as well as the data rows. At 2 or below, the
			// cache is treated as empty and Datafromnet1 loads from the network with maxnet "20".
			// Above 2, Topfresh3 refreshes on top of the cached rows.
			if(list1.getCount() <= 2){									//判断数据库是否有缓存，没有就自动刷新
				Datafromnet1 listurl1 = new Datafromnet1(newstype,titleid,database,this,list1,
						   progressbar,toprefreshbutton,maxnet,
						   adapter1,cursor1);
				listurl1.execute();
			}
			else{
				Topfresh3 topfresh = new Topfresh3(newstype,titleid,database,this,toprefresh,
						   toprefreshbutton,maxnet,adapter1,cursor1);
				topfresh.execute();
			}
		}
		
		
		//底部按钮的监听
		foot_loadmore.setOnClickListener(new foot(list1,cursor1,adapter1,newstype));
		
		//顶部按钮的监听
		toprefreshbutton.setOnClickListener(new topbutton(cursor1,adapter1,newstype));
		
		list1.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Unlike the top button's task, this one gets the list itself instead of the top
				// progress circle, and no maxnet.
				Topfresh2 topfresh = new Topfresh2(newstype,titleid,database,
						   Tab8.this,list1,toprefreshbutton,adapter1,cursor1);
				topfresh.execute();
			}
		});
		
	}

	//关闭列表游标
	@Override
	protected void onDestroy() {
		// Releases the adapter's cursor; newsclick closes its own query cursors separately.
		cursor1.close();
		super.onDestroy();
	}
	
	
// 顶部刷新按钮////////////////////////////////////////////////////////////////////////////////////////////////////////
	class topbutton implements OnClickListener{
		private SimpleCursorAdapter adapter;
		private Cursor cursor;
		private String newstype;

		/**
		 * Only the cursor, adapter and type are copied. titleid, database, maxnet and the progress
		 * views are read from the enclosing Tab8 at click time.
		 */
		public topbutton(Cursor cursor,SimpleCursorAdapter adapter,String newstype) {
			this.cursor = cursor;
			this.adapter = adapter;
			this.newstype = newstype;
		}
	
		@Override
		public void onClick(View v) {
			// A new task object is built on every click, paired with the top progress circle and
			// the button.
			Topfresh1 topfresh = new Topfresh1(newstype,titleid,database,Tab8.this,
					                           toprefresh,toprefreshbutton,maxnet,adapter,cursor);
			topfresh.execute();
		}
	};
	
// 底部加载更多按钮////////////////////////////////////////////////////////////////////////////////////////////////////////
	class foot implements OnClickListener{
		private SimpleCursorAdapter adapter;
		private Cursor cursor;
		private String newstype;
		private MyListView list;

		public foot(MyListView list,Cursor cursor,SimpleCursorAdapter adapter,String newstype) {
			this.list = list;
			this.cursor = cursor;
			this.adapter = adapter;
			this.newstype = newstype;
		}
		
		public void onClick(View v) {
			// The task receives the footer's progress circle, button and text view plus the top
			// button, but no maxnet.
			Loadfromsql1 listurl = new Loadfromsql1(titleid,database,Tab8.this,list,foot_progressbar,
					foot_loadmore,foot_text,toprefreshbutton,adapter,cursor,newstype);
			listurl.execute();
		}
	};

// 点击新闻显示内容////////////////////////////////////////////////////////////////////////////////////////////////////////	
	class newsclick implements OnItemClickListener{
        public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		    // The lookup uses the title shown in the clicked row, not the position or id
		    // arguments.
		    TextView newstextview = (TextView)v.findViewById(R.id.username);        
		    String newstitle = newstextview.getText().toString();
		    DataBaseHelper dbh=new DataBaseHelper(Tab8.this,database,null,1);   	//查询数据库
		 	SQLiteDatabase sq=dbh.getReadableDatabase();
		 	// Rows are matched by exact title; if several rows share it, only the first one
		 	// returned is used.
		 	Cursor cursor=sq.query(database,new String [] {"newsid","newstitle","newstime","newstype","newsmemo"},
		 			"newstitle=?", new String[]{newstitle}, null, null, null, null);
		 	// From the initial position -1 this lands on the first row. With no match the cursor
		 	// is past the end, so the check below skips starting News.
		 	cursor.moveToNext();
		 	Intent i = new Intent(Tab8.this,News.class);
		 	if(!cursor.isAfterLast()){
		 	i.putExtra("newsid",cursor.getString(cursor.getColumnIndex("newsid")));
		 	i.putExtra("newstitle",cursor.getString(cursor.getColumnIndex("newstitle")));
		 	i.putExtra("newstime",cursor.getString(cursor.getColumnIndex("newstime")));
		 	i.putExtra("newstype",cursor.getString(cursor.getColumnIndex("newstype")));
		 	i.putExtra("newsmemo",cursor.getString(cursor.getColumnIndex("newsmemo")));
		 	// News also receives the table name alongside the row's five fields.
		 	i.putExtra("database",database);
		 	Tab8.this.startActivity(i);
		 	}
		 	// The helper, the database and the cursor are closed whether or not a row was found.
		 	if(dbh!=null)
				{
				dbh.close();
				sq.close();
				cursor.close();}
        }

	};
}
