/*
 * Web page screen. It puts the "title" extra in the header, enables JavaScript on the WebView and
 * hands the "url" extra to Getweb, which checks the network and loads the page. The refresh button
 * is shared: Getweb shows it when offline, and clicking it reloads whatever URL the WebView
 * already holds.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.sydanix.utils.Getweb;

/**
 * 网页页：标题栏显示 "title"，WebView 载入 "url"（Tab2、Tab5 的链接按钮打开它）。
 */
public class goweb extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goweb);
		((TextView) findViewById(R.id.headtext)).setText(getIntent().getCharSequenceExtra("title"));
		final WebView webview = (WebView) findViewById(R.id.webview);
		// Set before Getweb runs, so the very first page load can already run its scripts.
		webview.getSettings().setJavaScriptEnabled(true);
		new Getweb(getIntent().getStringExtra("url"), this, webview,
				(ProgressBar) findViewById(R.id.contentfresh),
				(TextView) findViewById(R.id.content),
				(Button) findViewById(R.id.refresh)).execute();
		findViewById(R.id.home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Reloads the URL that Getweb handed over; when that load finishes with a network present,
		// Getweb's onPageFinished hides the error text and this button again.
		findViewById(R.id.refresh).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.reload();
			}
		});
	}
}
