/*
 * Shared test setup. The first test starts one stub HTTP server for the whole run and routes the
 * app's HTTP through it as a proxy. Requests to the server string resource are then answered from
 * the stub data, and feedback is appended to a temp file. Each test makes AsyncTask background
 * work run on the calling thread, so only the posted results need idle().
 */
package net.sydanix.jms_public_xhs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import stub.Server;

/** Runs each test against the stubs/ server, through the http proxy, with AsyncTasks run in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class Base {
	/**
	 * Temp file the stub server writes feedback into; tests compare its lines or its length.
	 */
	static File feedback;
	private static HttpServer server;

	@Before
	public void stub() throws Exception {
		// The fields are static, so the server and the proxy properties are set up once and reused
		// by every later test in the same JVM.
		if (server == null) {
			feedback = File.createTempFile("feedback", ".txt");
			server = Server.start(0, "stubs/data.txt", feedback.getPath());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		// Runs doInBackground inline on the calling thread; onPostExecute is still posted to the
		// main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Webstu.isnet report offline, so tasks fail before sending
		// any request.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that from started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class comes from the intent's component, so the caller gets the started screen typed
		// as it asks; a wrong T fails at the cast where the result is used.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the view and builds the activity it starts. */
	static <T extends Activity> T click(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// Idles first so that work posted by the click has run before the started activity is
		// read.
		idle();
		return next(from);
	}

	/** The launcher, as the app starts. */
	static Main main() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}
}
