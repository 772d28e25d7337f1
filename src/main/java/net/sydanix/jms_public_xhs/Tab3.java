/*
 * Shows a fixed message-list page in a WebView, loaded through Getweb, which also gets a progress
 * bar, an error text view and a retry button. The on-screen back button and the hardware back key
 * follow one rule. On the start address the screen closes; anywhere else the WebView goes back one
 * page and the screen is switched to portrait. The retry button reloads the WebView.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.sydanix.utils.Getweb;

//网络问政类
public class Tab3 extends Activity{
	private WebView webview;
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.tab3);  
        //设置JavaScriptEnabled
        webview=(WebView) this.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true); 
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // Color 0 is fully transparent, so the layout behind the page shows through.
        webview.setBackgroundColor(0);
        //制作错误页面info
		TextView content=(TextView) findViewById(R.id.content);
		//制作进度圈，后台轮询工作中
		ProgressBar contentfresh =(ProgressBar) findViewById(R.id.contentfresh);
		//制作无法访问重新访问按钮
		Button refresh=(Button) findViewById(R.id.refresh);
        String url="http://www.jms.gov.cn/online/hdjl/msgList.do?siteid=0001";
        //开始载入
	    Getweb getweb=new Getweb(url,this,webview,contentfresh,content,refresh);
	    getweb.execute();
	    //返回按钮。若已在首页则关闭，否则回退一页并切换为竖屏
	    Button home=(Button) this.findViewById(R.id.home);
        home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//若已在首页则关闭，否则回退一页并切换为竖屏
				if (webview.getUrl().equals("http://www.jms.gov.cn/online/hdjl/msgList.do?siteid=0001")) {
					finish();
				}
				else {
					webview.goBack();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		});
        refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// reload repeats the WebView's current page; Getweb is not run again.
				webview.reload();
			}
		});
	}
    //实体返回按钮也是回到上一次页面，由横纵屏切换也是
    public boolean onKeyDown(int keycode,KeyEvent event)
    {
    	if (keycode==KeyEvent.KEYCODE_BACK) {
    		//若已在首页则关闭，否则回退一页并切换为竖屏
			if (webview.getUrl().equals("http://www.jms.gov.cn/online/hdjl/msgList.do?siteid=0001")) {
				finish();
			}
			else {
				webview.goBack();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// Returning true consumes the back key, so the default back handling does not also
			// run; other keys go to the superclass.
			return true;
		}
    	return super.onKeyDown(keycode, event);
    }
}
