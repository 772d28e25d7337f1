/*
 * List screen tests against the stub data for Tab1's column 11 and for Tab6's second tab. They
 * cover a first load from an empty cache, the newer-items hint and its click, pull to refresh,
 * load more until nothing is left, and a first load while offline. Row counts include the header
 * and footer rows, hence the "+ 2".
 */
package net.sydanix.jms_public_xhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import net.sydanix.utils.DataBaseHelper;
import net.sydanix.utils.MyListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ListTest extends Base {
	/** Stores rows of Tab1's column 11, as an earlier visit would have. */
	private static void store(long... ids) {
		// Same database name and version as the app, so the rows land in the table the screens
		// read; titleid '11' is the column Tab1 shows.
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication(), "title", null, 1)
				.getWritableDatabase();
		for (long id : ids) {
			db.execSQL("insert into title (newsid, newstitle, newstype, titleid) values (?, ?, '1', '11')",
					new Object[] { id, "stored " + id });
		}
	}

	private static String title(ListView list, int position) {
		// Builds the row from the adapter and reads its title view; position 0 is the pull header,
		// so the first article is at 1.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.username)).getText().toString();
	}

	private static void drag(ListView list, int from, int to) {
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp; MyListView uses only the y values, pulling by half
		// of to minus from.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
		idle();
	}

	/** A finger's tap at y on the list, held until the click would have run. */
	private static void tap(ListView list, int y) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		// Advances the main looper by a simulated second, so a click that ListView posts after a
		// tap has had time to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void emptyColumnFillsFromServerAndRowOpensArticle() throws Exception {
		Tab1 tab1 = click(main(), R.id.menu_tab1);
		ListView list = tab1.findViewById(R.id.newslist1);
		// Four stub articles plus the header and footer; the cursor sorts by newsid descending, so
		// row 1 holds the highest id and row 4 the lowest.
		assertEquals(4 + 2, list.getCount());
		assertEquals("第二十届冰雪节开幕", title(list, 1));
		assertEquals("老旧小区供热改造完成", title(list, 4));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		News news = next(tab1);
		// The row's fields arrive as string extras, and the database extra names the cache the
		// list was read from.
		assertEquals("1104", news.getIntent().getStringExtra("newsid"));
		assertEquals("2026-12-14", news.getIntent().getStringExtra("newstime"));
		assertEquals("title", news.getIntent().getStringExtra("database"));
		assertEquals("第二十届冰雪节开幕", ((TextView) news.findViewById(R.id.newstitle)).getText().toString());
		assertEquals(news.getIntent().getStringExtra("newsmemo"),
				((TextView) news.findViewById(R.id.newsmemo)).getText().toString());
	}

	@Test
	public void fourTabScreenShowsTheSecondTabsColumn() throws Exception {
		Tab6 tab6 = click(main(), R.id.menu_tab6);
		tab6.findViewById(R.id.layout2).performClick();
		idle();
		ListView list2 = tab6.findViewById(R.id.newslist2);
		assertEquals(View.VISIBLE, list2.getVisibility());
		assertEquals(View.GONE, tab6.findViewById(R.id.newslist1).getVisibility());
		// Three articles for the second tab's column, plus the header and footer, in the list that
		// is now shown.
		assertEquals(3 + 2, list2.getCount());
		assertEquals("冰雪运动进校园活动启动", title(list2, 1));
	}

	@Test
	public void storedColumnHintsNewerCountAndClickAddsThem() throws Exception {
		// Two ids are stored, so the count check asks for items after 1102.
		store(1101, 1102);
		Tab1 tab1 = click(main(), R.id.menu_tab1);
		Button hint = tab1.findViewById(R.id.toprefreshbutton);
		assertEquals(View.VISIBLE, hint.getVisibility());
		// The count shows that Topfresh3 found 2 newer items without storing them, since the list
		// still has only the two stored rows.
		assertEquals("有2条新消息，点击刷新", hint.getText().toString());
		hint.performClick();
		idle();
		ListView list = tab1.findViewById(R.id.newslist1);
		// The click ran Topfresh1, which stored the two newer items beside the two already stored,
		// giving four rows plus header and footer, and then hid the hint.
		assertEquals(4 + 2, list.getCount());
		assertEquals("第二十届冰雪节开幕", title(list, 1));
		assertEquals(View.GONE, hint.getVisibility());
	}

	@Test
	public void pullPastTheHeaderRefreshesAndEndsRefreshing() throws Exception {
		store(1101, 1102);
		Tab1 tab1 = click(main(), R.id.menu_tab1);
		MyListView list = tab1.findViewById(R.id.newslist1);
		// A 2-pixel drag moves the header by only 1 pixel, far short of its height, so nothing
		// refreshes and the count stays at 2 + 2.
		drag(list, 10, 12);
		assertEquals(2 + 2, list.getCount());
		// A long drag passes the threshold; the refresh stores the newer items, and
		// onRefreshComplete then restores the pull tip.
		drag(list, 10, 900);
		assertEquals(4 + 2, list.getCount());
		assertEquals("下拉刷新", ((TextView) tab1.findViewById(R.id.headtips)).getText().toString());
	}

	@Test
	public void loadMoreAddsOlderItemsThenSaysNoneAreLeft() throws Exception {
		// With 1103 and 1104 stored, the count check finds nothing newer and the hint stays
		// hidden, while load more asks for items before 1103.
		store(1103, 1104);
		Tab1 tab1 = click(main(), R.id.menu_tab1);
		assertEquals(View.GONE, tab1.findViewById(R.id.toprefreshbutton).getVisibility());
		ListView list = tab1.findViewById(R.id.newslist1);
		tab1.findViewById(R.id.foot_loadmore).performClick();
		// Checked before idle(): the pre step has already run, but the posted result has not.
		assertEquals(View.VISIBLE, tab1.findViewById(R.id.foot_progressbar).getVisibility());
		assertEquals("正在加载…", ((TextView) tab1.findViewById(R.id.foot_text)).getText().toString());
		idle();
		assertEquals(4 + 2, list.getCount());
		assertEquals("老旧小区供热改造完成", title(list, 4));
		// The second load asks for items before the new smallest id, gets zero, and turns the
		// footer into the final message.
		tab1.findViewById(R.id.foot_loadmore).performClick();
		idle();
		TextView text = tab1.findViewById(R.id.foot_text);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("没有更多新闻了", text.getText().toString());
		assertEquals(View.GONE, tab1.findViewById(R.id.foot_loadmore).getVisibility());
		View foot = (View) text.getParent();
		// Tapping the middle of the footer row must not open any article.
		tap(list, foot.getTop() + foot.getHeight() / 2);
		assertNull(shadowOf(tab1).getNextStartedActivity());
	}

	@Test
	public void firstLoadWithoutNetworkSaysSoAndListStays() throws Exception {
		// Offline is set before the screen opens, so its first load fails at once.
		offline();
		Tab1 tab1 = click(main(), R.id.menu_tab1);
		assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		// Only the header and footer rows remain, and the list's own progress bar is hidden again.
		assertEquals(2, ((ListView) tab1.findViewById(R.id.newslist1)).getCount());
		assertEquals(View.GONE, tab1.findViewById(R.id.listfresh).getVisibility());
	}
}
