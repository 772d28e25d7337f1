/*
 * Loads a page into a WebView behind a network check. onPreExecute shows the progress bar and
 * hides the error text and retry button. doInBackground only asks Webstu whether a network is
 * connected. onPostExecute installs the client and loads the URL, and the error views stay up
 * until some page finishes loading while a network is connected.
 */
package net.sydanix.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

// 在 WebView 中载入网页：载入时转进度圈；无网络时显示错误提示和重试按钮，重试成功后收起
public class Getweb extends AsyncTask<Void, Void, Boolean> {
	private String url;
	private Context context;
	private WebView webview;
	private ProgressBar progress;
	private TextView content;
	private Button refresh;

	public Getweb(String url, Context context, WebView webview,
			ProgressBar progress, TextView content, Button refresh) {
		this.url = url;
		this.context = context;
		this.webview = webview;
		this.progress = progress;
		this.content = content;
		this.refresh = refresh;
	}

	@Override
	protected void onPreExecute() {
		progress.setVisibility(View.VISIBLE);
		content.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Only the connectivity check runs off the main thread; WebView calls must run on it, so
		// the loading happens in onPostExecute.
		return new Webstu().isnet(context);
	}

	@Override
	protected void onPostExecute(Boolean isnet) {
		// 有无网络都把网址交给 WebView，重试按钮的 reload() 和返回键的 getUrl() 才有网页可用
		// 设置了 WebViewClient，点开的链接就留在本 WebView 中打开
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
				// 有网络时载入完成（含重试成功），收起错误提示和重试按钮
				if (new Webstu().isnet(context)) {
					content.setVisibility(View.GONE);
					refresh.setVisibility(View.GONE);
				}
			}
		});
		webview.loadUrl(url);
		// Done after loadUrl so the error views appear at once when offline; a later
		// onPageFinished while offline hides only the progress bar and leaves them showing.
		if (!isnet) {
			progress.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.VISIBLE);
		}
	}
}
