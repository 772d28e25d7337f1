/*
 * Drives search. A keyword submitted from Serch opens Result, whose list holds the matching rows,
 * and tapping a row opens News with that item's id, title and database extras. No match raises a
 * toast and leaves the list empty, and an empty keyword starts no screen.
 */
package net.sydanix.jms_public_xhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends Base {
	/**
	 * Opens Serch from the launcher menu, types the keyword and submits it, returning the Result
	 * screen that the submit opens.
	 */
	private static Result search(String keyword) throws Exception {
		Serch serch = click(main(), R.id.menu_serch);
		((EditText) serch.findViewById(R.id.edit1)).setText(keyword);
		return click(serch, R.id.tj);
	}

	@Test
	public void keywordListsMatchesOfAllColumnsAndOpensOne() throws Exception {
		ListView list = search("冰雪").findViewById(R.id.resultlist);
		assertEquals(2, list.getCount());
		TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.username);
		assertEquals("第二十届冰雪节开幕", row.getText().toString());
		// The list order matters here: row 1 must hold the other festival title, and row 0 is the
		// item expected to carry id "1403".
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		News news = next((Result) list.getContext());
		assertEquals("1403", news.getIntent().getStringExtra("newsid"));
		assertEquals("冰雪运动进校园活动启动", news.getIntent().getStringExtra("newstitle"));
		assertEquals("title", news.getIntent().getStringExtra("database"));
	}

	@Test
	public void keywordWithoutMatchSaysSo() throws Exception {
		Result result = search("火星");
		assertEquals("没有找到相关新闻", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) result.findViewById(R.id.resultlist)).getCount());
	}

	@Test
	public void emptyKeywordStartsNothing() throws Exception {
		Serch serch = click(main(), R.id.menu_serch);
		// The submit is clicked directly rather than through click(), since no screen is expected
		// to start.
		serch.findViewById(R.id.tj).performClick();
		assertNull(shadowOf(serch).getNextStartedActivity());
	}
}
