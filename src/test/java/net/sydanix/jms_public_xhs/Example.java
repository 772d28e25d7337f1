/*
 * Demo run with no assertions. It starts its own stub server, opens the launcher, waits for the
 * weather text to leave its loading state, and prints every visible text view on screen in tree
 * order.
 */
package net.sydanix.jms_public_xhs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.Server;

/** Starts the app's launcher against the stubs/ server and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void start() throws Exception {
		HttpServer server = Server.start(0, "stubs/data.txt", File.createTempFile("feedback", ".txt").getPath());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TextView temp = main.findViewById(R.id.temp);
		// Polls up to 100 times at 50 ms, about five seconds in all, because the weather task may
		// finish on another thread; idling the main looper lets its result be applied.
		for (int i = 0; i < 100 && temp.getText().toString().equals("天气加载中.."); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(main.getWindow().getDecorView());
		server.stop(0);
	}

	private static void print(View view) {
		// Depth-first: a visible TextView is printed before its children are visited, and
		// visibility is checked on each view alone, not on its parents.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
