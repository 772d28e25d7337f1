/*
 * Tests the screens that show web pages. Link menus must open their page under the right header,
 * and the loading view must stay up until the WebView client reports the page finished. On Tab3
 * the home button steps back through history before closing the screen. Without a network, Tab3
 * shows an error view with a retry that clears once a load completes.
 */
package net.sydanix.jms_public_xhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends Base {
	/**
	 * Checks one opened page: the header text, the last URL loaded, and the loading view
	 * contentfresh. That view must stay visible until onPageFinished is called by hand, because no
	 * real load happens under Robolectric.
	 */
	private static void assertOpens(goweb page, String title, String url) {
		assertEquals(title, ((TextView) page.findViewById(R.id.headtext)).getText().toString());
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
		assertEquals(url, web.getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.findViewById(R.id.contentfresh).getVisibility());
		web.getWebViewClient().onPageFinished(page.findViewById(R.id.webview), url);
		assertEquals(View.GONE, page.findViewById(R.id.contentfresh).getVisibility());
	}

	@Test
	public void linkMenusOpenTheirPagesUnderTheirLabels() throws Exception {
		Main main = main();
		assertOpens(click(click(main, R.id.menu_tab2), R.id.but1), "东北网佳木斯频道", "http://jiamusi.dbw.cn/");
		assertOpens(click(click(main, R.id.menu_tab5), R.id.but6), "天气预报",
				"http://www.weather.com.cn/weather/101050401.shtml#7d");
	}

	@Test
	public void inquiryPageHomeGoesBackThenFinishes() throws Exception {
		Tab3 tab3 = click(main(), R.id.menu_tab3);
		WebView web = tab3.findViewById(R.id.webview);
		String inquiry = "http://www.jms.gov.cn/online/hdjl/msgList.do?siteid=0001";
		assertEquals(inquiry, web.getUrl());
		web.loadUrl("http://www.jms.gov.cn/online/hdjl/msgView.do?id=1");
		// The shadow WebView reports no history unless told otherwise, so canGoBack is forced
		// true; home must then call goBack exactly once and keep the screen open.
		shadowOf(web).setCanGoBack(true);
		tab3.findViewById(R.id.home).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(tab3.isFinishing());
		// canGoBack is still true here, yet home is expected to finish the screen once the inquiry
		// list URL is showing, so the decision rests on the current URL and not only on history.
		web.loadUrl(inquiry);
		tab3.findViewById(R.id.home).performClick();
		assertTrue(tab3.isFinishing());
	}

	@Test
	public void withoutNetworkThePageShowsErrorAndRetryThenHomeFinishes() throws Exception {
		// The active network is saved before offline() so it can be put back later for the retry.
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo network = cm.getActiveNetworkInfo();
		offline();
		Tab3 tab3 = click(main(), R.id.menu_tab3);
		assertEquals(View.VISIBLE, tab3.findViewById(R.id.content).getVisibility());
		assertEquals(View.VISIBLE, tab3.findViewById(R.id.refresh).getVisibility());
		assertEquals(View.GONE, tab3.findViewById(R.id.contentfresh).getVisibility());
		WebView web = tab3.findViewById(R.id.webview);
		assertEquals("http://www.jms.gov.cn/online/hdjl/msgList.do?siteid=0001", web.getUrl());
		// The network is back: a retry that loads the page clears the error.
		shadowOf(cm).setActiveNetworkInfo(network);
		tab3.findViewById(R.id.refresh).performClick();
		// The retry's load is completed by hand, as in assertOpens, before checking that the error
		// and retry views are gone.
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
		assertEquals(View.GONE, tab3.findViewById(R.id.content).getVisibility());
		assertEquals(View.GONE, tab3.findViewById(R.id.refresh).getVisibility());
		tab3.findViewById(R.id.home).performClick();
		assertTrue(tab3.isFinishing());
	}
}
