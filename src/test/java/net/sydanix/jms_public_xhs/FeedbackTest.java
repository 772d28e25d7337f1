/*
 * Feedback flow tests. Each opens the first Tab1 article from the stub data, goes to its feedback
 * screen and sends through the tj button. They check the progress bar and locked buttons, the
 * toast, and what the stub server wrote to the feedback file.
 */
package net.sydanix.jms_public_xhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

public class FeedbackTest extends Base {
	/** Opens the first article of Tab1 and its feedback screen. */
	private static Sendws sendws() throws Exception {
		Tab1 tab1 = click(main(), R.id.menu_tab1);
		ListView list = tab1.findViewById(R.id.newslist1);
		// Position 1 is the first article, because position 0 is the pull header.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		return click(next(tab1), R.id.fk);
	}

	private static void send(Sendws sendws, String sjh, String text) {
		((EditText) sendws.findViewById(R.id.sjh)).setText(sjh);
		((EditText) sendws.findViewById(R.id.edit1)).setText(text);
		sendws.findViewById(R.id.tj).performClick();
	}

	private static String text(Sendws sendws, int id) {
		return ((TextView) sendws.findViewById(id)).getText().toString();
	}

	@Test
	public void feedbackReachesTheServerAndTheNumberIsKept() throws Exception {
		Sendws sendws = sendws();
		send(sendws, "13912345678", "路灯不亮");
		// Checked before idle(), while the posted result has not run yet, so the form must still
		// be locked.
		assertEquals(View.VISIBLE, sendws.findViewById(R.id.fkpro).getVisibility());
		assertFalse(sendws.findViewById(R.id.tj).isEnabled() || sendws.findViewById(R.id.fh).isEnabled());
		idle();
		assertEquals("反馈已提交，谢谢", ShadowToast.getTextOfLatestToast());
		// The stub writes tab-separated fields; the pattern expects phone, any imei, article id,
		// title, type and message, in the order Fkws builds them.
		assertTrue(Files.readAllLines(feedback.toPath()).stream().anyMatch(
				l -> l.matches("13912345678\t.*\t1104\t第二十届冰雪节开幕\t1\t路灯不亮")));
		// A fresh feedback screen shows the last number used, so the number must outlive the
		// screen that took it.
		assertEquals("13912345678", text(sendws(), R.id.sjh));
	}

	@Test
	public void badInputIsRefusedAndFailedSendKeepsTheText() throws Exception {
		// Size is taken first so that the final check proves no refused or failed send wrote to
		// the file.
		long size = feedback.length();
		Sendws sendws = sendws();
		// A number starting with 23 is refused with the phone toast, and an empty message is
		// refused with its own toast.
		send(sendws, "23912345678", "路灯不亮");
		assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
		send(sendws, "13912345678", "");
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		// Offline makes Fkws fail before any request, so the typed text and the enabled button
		// must survive the failure.
		offline();
		send(sendws, "13912345678", "路灯不亮");
		idle();
		assertEquals("反馈提交失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals("路灯不亮", text(sendws, R.id.edit1));
		assertTrue(sendws.findViewById(R.id.tj).isEnabled());
		assertEquals(size, feedback.length());
	}
}
