/*
 * Sends feedback on one article. The constructor builds the form body once, and onPreExecute locks
 * the form. doInBackground POSTs the body to the server's feedback.do and treats only an exact
 * "ok" reply as success. onPostExecute unlocks both buttons and clears the message only on
 * success, so a failed message can be sent again unchanged.
 */
package net.sydanix.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.sydanix.jms_public_xhs.R;

import java.net.URLEncoder;

// 把对一篇文章的反馈发到新闻服务器；发送时转进度圈并禁用两个按钮
public class Fkws extends AsyncTask<Void, Void, Boolean> {
	private String form;
	private Context context;
	private EditText text;
	private Button submit, back;
	private ProgressBar progress;

	public Fkws(String sjh, String imei, String newstitle, String content,
			String newsid, String newstype, Context context, EditText text,
			EditText phone, TextView head, Button submit, Button back,
			ProgressBar progress) {
		// Names and values alternate, so the loop steps by two; each value is URL-encoded as UTF-8
		// and a null becomes empty. For example, sjh "139" with a null imei gives
		// "sjh=139&imei=&newsid=...".
		String[] fields = { "sjh", sjh, "imei", imei, "newsid", newsid,
				"newstitle", newstitle, "newstype", newstype, "content", content };
		form = "";
		try {
			for (int i = 0; i < fields.length; i += 2) {
				form += (i == 0 ? "" : "&") + fields[i] + "="
						+ URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8");
			}
		} catch (Exception e) {
		}
		this.context = context;
		this.text = text;
		this.submit = submit;
		this.back = back;
		this.progress = progress;
	}

	@Override
	protected void onPreExecute() {
		progress.setVisibility(View.VISIBLE);
		submit.setEnabled(false);
		back.setEnabled(false);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// When offline it returns false without any request, so the failure toast shows and
		// nothing reaches the server.
		if (!new Webstu().isnet(context)) {
			return false;
		}
		try {
			// The reply must equal "ok" exactly; any other body, even one with a trailing newline,
			// counts as a failure.
			return "ok".equals(new HttpDownloader().download(
					context.getString(R.string.server) + "feedback.do", form));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		progress.setVisibility(View.GONE);
		submit.setEnabled(true);
		back.setEnabled(true);
		if (result) {
			// Only the message is cleared; the phone field keeps its value for the next send.
			text.setText("");
			Toast.makeText(context, "反馈已提交，谢谢", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "反馈提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
