/*
 * Search screen that starts Result with the typed keyword and the first "%"-separated entry of the
 * saved "tzm" preference string. That string is read once in onCreate, and the back button
 * finishes the screen.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class Serch extends Activity {
	private Button tjb,fhb;
	private EditText edittext;
	private String[] titlezu;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serch);
		
		edittext=(EditText) findViewById(R.id.edit1);
		tjb=(Button) findViewById(R.id.tj);
		tjb.setOnClickListener(new tjcl());
		fhb=(Button) findViewById(R.id.fh);
		fhb.setOnClickListener(new fhcl());
		//读取titlezu数组
		SharedPreferences sp_read=getSharedPreferences("Jms_pub", Activity.MODE_PRIVATE);
		String str=sp_read.getString("tzm", "");
		// Entries are split on "%"; only the first one is used, passed on as the "title" extra.
		titlezu=str.split("%");
	}
    class fhcl implements OnClickListener{
		@Override
		public void onClick(View v) {
			finish();
		}
	}
    class tjcl implements OnClickListener{
		@Override
		public void onClick(View v) {
			// An empty field does nothing at all: no toast and no navigation.
			if (edittext.getText().toString().length()!=0) {

				Intent intent=new Intent(Serch.this,Result.class);
				intent.putExtra("keyword", edittext.getText().toString());
				intent.putExtra("title", titlezu[0]);
                startActivity(intent); 
			
				}
			
		}
	}
}
