/*
 * Shows a menu of fixed web links. Each of the seven numbered buttons starts goweb with two
 * extras: "title", taken from the clicked button's own text, and "url", a fixed page. The home
 * button only finishes this activity. The listeners share no state and are all wired once in
 * onCreate, after setContentView, which must run first or findViewById returns null.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Tab5 extends Activity{
    /**
     * Assigned only in onCreate, so these fields are null until it has run.
     */
    private Button home;
    private Button but1;
    private Button but2;
    private Button but3;
    private Button but4;
    private Button but5;
    private Button but6;
    private Button but7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab5);
		
		//获得资源
		home = (Button) findViewById(R.id.home);
        but1 = (Button) findViewById(R.id.but1);
        but2 = (Button) findViewById(R.id.but2);
        but3 = (Button) findViewById(R.id.but3);
        but4 = (Button) findViewById(R.id.but4);
        but5 = (Button) findViewById(R.id.but5);
        but6 = (Button) findViewById(R.id.but6);
        but7 = (Button) findViewById(R.id.but7);
        
        //按钮监听
        home.setOnClickListener(new OnClickListener() {					//返回主菜单	
			@Override
			public void onClick(View v) {
        		// finish() closes this screen without setting a result, so control returns to
        		// whichever activity started it.
        		Tab5.this.finish();
			}
		});
        
        but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener is attached only to but1, so v is always that Button and the cast
				// holds.
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				// getText() yields a CharSequence, so the extra is stored as a CharSequence rather
				// than a String. Renaming the button in the layout changes the title passed on.
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://ldbz.jms.gov.cn/show.asp?id=2315");
				// goweb is pushed on top of this screen, so leaving it comes back here.
				startActivity(intent);
			}
		});
        
        but2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as but1; only the url extra differs from one handler to the next.
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://www.jmsgjj.cn/jmswscx/");
				startActivity(intent);
			}
		});
        
        but3.setOnClickListener(new OnClickListener() {					//违章查询
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://0454.weizhangwang.com/");
				startActivity(intent);
			}
		});
        
        but4.setOnClickListener(new OnClickListener() {					//查询火车
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://www.huoche.com.cn/z1233/");
				startActivity(intent);
			}
		});
        
        but5.setOnClickListener(new OnClickListener() {					//航班查询
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://flights.ctrip.com/actualtime/depart-jmu/");
				startActivity(intent);
			}
		});
        
        but6.setOnClickListener(new OnClickListener() {					//天气预报
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://www.weather.com.cn/weather/101050401.shtml#7d");
				startActivity(intent);
			}
		});
        
        but7.setOnClickListener(new OnClickListener() {					//快递信息
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent = new Intent(Tab5.this, goweb.class);
				intent.putExtra("title", but.getText());
				intent.putExtra("url", "http://www.kuaidi100.com/");
				startActivity(intent);
			}
		});
		
	}
}
