/*
 * Shows a news list for one column, whose id is the third "#"-field of the first "%"-entry in the
 * saved "tzm" preference; apart from that field and the layout, it matches Tab1. onCreate fills
 * the list from the local "title" table through one cursor and adapter. It then fetches from the
 * network with Datafromnet1 when the list looks empty, or runs Topfresh3 otherwise. The footer
 * (Loadfromsql1), the top notice button (Topfresh1) and pull-to-refresh (Topfresh2) share that
 * same cursor and adapter, which onDestroy closes. Tapping a row finds it by title and opens News.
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

public class Tab4 extends Activity {
	// 要显示在ListView中的数据
	private MyListView list1;
	/**
	 * One adapter and one cursor, made in onCreate, are shared by every task and listener on this
	 * screen.
	 */
	private SimpleCursorAdapter adapter1;
	private Datafromnet1 listurl;
	private Cursor cursor1;
	private ProgressBar progressbar,foot_progressbar,toprefresh;
	private Button foot_loadmore,toprefreshbutton;
	private TextView foot_text;
	/**
	 * database is both the helper's database name and the table newsclick queries; maxnet reaches
	 * the network tasks as a string.
	 */
	private String database="title",newstype,maxnet="20",titleid;
	private String[] titlezu,titlelistzu;
	private boolean isfirstin1=true;
	private SharedPreferences sp_read;
	private Button home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 继承父类的onCreate方法
		super.onCreate(savedInstanceState);
		// 设置当前的layout为tab4.xml
		setContentView(R.layout.tab4);
		list1 = (MyListView) findViewById(R.id.newslist1);
		progressbar = (ProgressBar) findViewById(R.id.listfresh);
		toprefresh= (ProgressBar) findViewById(R.id.toprefresh);
		toprefreshbutton=(Button) findViewById(R.id.toprefreshbutton);
		//加入首页跳转按钮事件
		home=(Button) this.findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//加入ListView的Footer,为增加按钮，进度项，提示文字项
		View footView=getLayoutInflater().inflate(R.layout.foot, null);
		// Adding the footer as not selectable keeps taps on it away from newsclick.
		list1.addFooterView(footView, null, false);
		foot_loadmore=(Button) this.findViewById(R.id.foot_loadmore);
		foot_text=(TextView) this.findViewById(R.id.foot_text);
		foot_progressbar=(ProgressBar) this.findViewById(R.id.foot_progressbar);
		//读取titlezu数组
		sp_read=getSharedPreferences("Jms_pub", Activity.MODE_PRIVATE);
		String str=sp_read.getString("tzm", "");
		// The string is split into "%"-separated entries, and only the first entry is read.
		titlezu=str.split("%");
		//截取#号的第三个参数,获得titlelistzu数组
		titlelistzu=titlezu[0].split("#");
		//获得栏目ID
		titleid=titlelistzu[2];
		newstype="1";
		list1.setOnItemClickListener(new newsclick());
		if (isfirstin1) {
			//图标给出载入提示
			progressbar.setVisibility(View.VISIBLE);
			//加载数据库数据
			DataBaseHelper dbh1 = new DataBaseHelper(this, database, null, 1);
			// The cursor getList returns is the one shown by the adapter and passed to every task
			// below.
			cursor1 = dbh1.getList(titleid);
			adapter1 = new SimpleCursorAdapter(this, R.layout.user, cursor1,
					new String[] { "newstitle", "newstime" }, new int[] {
							R.id.username, R.id.userip });
			list1.setAdapter(adapter1);
			//隐藏进度条
			progressbar.setVisibility(View.GONE);
			isfirstin1=false;
			//上面载入本地数据表数据，若曾为空，开始访问网络
			if (list1.getCount()<=2) {
				//开始后台获取数据
				Datafromnet1 listurl1 = new Datafromnet1(newstype,titleid,database,this,list1,progressbar,toprefreshbutton,maxnet,adapter1,cursor1);
				listurl1.execute();
			}
			else {
				//上面载入本地数据表数据，若曾不为空，就提示有新闻更新
				Topfresh3 topfresh=new Topfresh3(newstype,titleid,database,this,toprefresh,toprefreshbutton,maxnet,adapter1,cursor1);
				topfresh.execute();
			}
		}
		//给代表增加按钮的foot 加入 监听类 ：foot
		foot_loadmore.setOnClickListener(new foot(list1, cursor1, adapter1, newstype));
		//给顶部通知刷新按钮 加入 监听类
		toprefreshbutton.setOnClickListener(new topbutton(cursor1,adapter1,newstype));
        //给ListView加入刷新 监听类
        list1.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 获取数据
				Topfresh2 topfresh=new Topfresh2(newstype,titleid,database,Tab4.this,list1,toprefreshbutton,adapter1,cursor1);
				topfresh.execute();
			}
		});
	}

	// 关闭列表游标
	@Override
	protected void onDestroy() {
		// This is the only place the shared cursor is closed.
		cursor1.close();
		super.onDestroy();
	}
	// 下拉列表的监听事件，当有点击时候，有什么动作
	class newsclick implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//获得新闻标题
			TextView newstextview = (TextView) view.findViewById(R.id.username);
			String newstitle = newstextview.getText().toString();
			//通过传递过来的 新闻标题，读取子新闻的内容和其他信息
			DataBaseHelper dbh = new DataBaseHelper(Tab4.this, database, null, 1);
			SQLiteDatabase sq = dbh.getReadableDatabase();
			// The lookup uses the title shown in the row, so with repeated titles the first
			// matching row is the one opened.
			Cursor cursor = sq.query(database, new String[] { "newsid",
					"newstitle", "newstime", "newstype", "newsmemo" },
					"newstitle=?", new String[] { newstitle }, null, null, null,
					null);
			cursor.moveToNext();
			//跳转到 详细页面
			Intent intent = new Intent(Tab4.this, News.class);
			// With no matching title the cursor sits after the last row, and nothing is opened.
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
				intent.putExtra("database", database);
				startActivity(intent);
			}
			// 关闭数据库连接
			if (dbh != null) {
				dbh.close();
				sq.close();
				cursor.close();
			}
		}
	}
	//监听类：正在加载更多项——增加项
	class foot implements OnClickListener{
		private MyListView list;
		private Cursor cursor;
		private SimpleCursorAdapter adapter;
		private String newstype;
		/**
		 * Keeps the shared list, cursor and adapter; titleid, database and the footer views come
		 * from the outer activity when clicked.
		 */
		public foot(MyListView list1,Cursor cursor1, SimpleCursorAdapter adapter1, String newstype1){
			list=list1;
			cursor=cursor1;
			adapter=adapter1;
			newstype=newstype1;
		}
		@Override
		public void onClick(View v) {
			//从数据库增加数据
			Loadfromsql1 listurl1 = new Loadfromsql1(titleid,database,Tab4.this,list,foot_progressbar,foot_loadmore,foot_text,toprefreshbutton,adapter,cursor,newstype);
			listurl1.execute();
		}
	}
	//监听类：提示新闻项点击
	class topbutton implements OnClickListener{
		private Cursor cursor;
		private SimpleCursorAdapter adapter;
		private String newstype;
		public topbutton(Cursor cursor1, SimpleCursorAdapter adapter1, String newstype1){
			cursor=cursor1;
			adapter=adapter1;
			newstype=newstype1;
		}
		@Override
		public void onClick(View v) {
			// This task gets the top progress bar and maxnet, while the pull-to-refresh task gets
			// the list instead.
			Topfresh1 topfresh=new Topfresh1(newstype,titleid,database,Tab4.this,toprefresh,toprefreshbutton,maxnet,adapter,cursor);
			topfresh.execute();
		}
	}
}
