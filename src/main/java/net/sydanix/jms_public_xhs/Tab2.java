/*
 * Menu of four buttons, each opening goweb with a fixed address and the pressed button's own label
 * as the page title. The home button finishes the screen.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Tab2 extends Activity{
	private Button but1,but2,but3,but4;
	private Button home;
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.tab2);  
        home=(Button) this.findViewById(R.id.home);
        but1=(Button) this.findViewById(R.id.but1);
        but2=(Button) this.findViewById(R.id.but2);
        but3=(Button) this.findViewById(R.id.but3);
        but4=(Button) this.findViewById(R.id.but4);
        home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
       
        // The four listeners differ only in the URL. The title comes from the clicked view, so
        // changing a button's label in the layout changes the title passed to goweb.
        but1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent=new Intent(Tab2.this,goweb.class);
		        // getText returns a CharSequence, so the extra is stored as a CharSequence rather
		        // than a String.
		        intent.putExtra("title", but.getText());
		        intent.putExtra("url", "http://jiamusi.dbw.cn/");
		        startActivity(intent); 
			}
		});
        
        but2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent=new Intent(Tab2.this,goweb.class);
		        intent.putExtra("title", but.getText());
		        intent.putExtra("url", "http://www.jmstv.cc/");
		        startActivity(intent); 
			}
		});
        
        but3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent=new Intent(Tab2.this,goweb.class);
		        intent.putExtra("title", but.getText());
		        intent.putExtra("url", "http://www.jms.gov.cn/");
		        startActivity(intent); 
			}
		});
      
        but4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Button but = (Button) v;
				Intent intent=new Intent(Tab2.this,goweb.class);
		        intent.putExtra("title", but.getText());
		        intent.putExtra("url", "http://e.t.qq.com/jiamusifabu671796?preview");
		        startActivity(intent); 
			}
		});
	}
}
