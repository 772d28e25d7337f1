/*
 * Collects a feedback text and a phone number for one news item and hands them off for sending.
 * onCreate reads the item's id, title and type from the launching intent and fills in the phone
 * field from the saved preference "sjh". The submit listener checks the input, saves the phone
 * number back to that preference, reads the device id and passes everything, together with this
 * screen's views and buttons, to Fkws, which it then starts. The back button just finishes the
 * screen.
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.sydanix.utils.Fkws;

public class Sendws extends Activity{
	private Button tjb,fhb;
	private EditText edittext,sjhtext;
	private ProgressBar fkpro;
	/**
	 * The item fields are set once in onCreate; content and sjh are overwritten from the text
	 * fields on each submit.
	 */
	private String content,sjh,newsid;
	private String newstitle,newstype;
	private TextView textview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.send); 
        Intent intent = this.getIntent();
        //获得相应的参数数据
        newsid = intent.getStringExtra("newsid");
        newstitle = intent.getStringExtra("newstitle");
        newstype=intent.getStringExtra("newstype");
        textview=(TextView) findViewById(R.id.headtext);
		edittext=(EditText) findViewById(R.id.edit1);
		sjhtext=(EditText) findViewById(R.id.sjh);
		sjhtext.setInputType(InputType.TYPE_CLASS_PHONE);
        tjb=(Button) findViewById(R.id.tj);
		tjb.setOnClickListener(new tjcl());
		fhb=(Button) findViewById(R.id.fh);
		fkpro=(ProgressBar) findViewById(R.id.fkpro);
		fhb.setOnClickListener(new fhcl());
		//取出手机号码
		SharedPreferences sp_read=getSharedPreferences("Jms_pub", Activity.MODE_PRIVATE);
		// "kong" is the default that marks "no saved number", so the field stays empty until a
		// number has been saved by an earlier submit.
		sjh=sp_read.getString("sjh", "kong");	
		if (!sjh.equals("kong")) {
			sjhtext.setText(sjh);
		}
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
			content=edittext.getText().toString();
			sjh=sjhtext.getText().toString();
			if (sjh==null) {
				Toast.makeText(Sendws.this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
			else if(sjh.length()!=11 || !sjh.substring(0, 1).equals("1")) {
				Toast.makeText(Sendws.this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
			}
			else {
				if (content==null || content.length()==0) {
					Toast.makeText(Sendws.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				}
				else {
					//存入手机号码
					SharedPreferences sp_write=getSharedPreferences("Jms_pub", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp_write.edit();
					editor.putString("sjh", sjh);
					editor.commit();
					//获得手机的IMEI码
					TelephonyManager mTm = (TelephonyManager) Sendws.this.getSystemService(TELEPHONY_SERVICE);  
	                String imei = mTm.getDeviceId();
					//传输文章id和内容到网站,该过程放到后台运行
	                Fkws fktonet=new Fkws(sjh,imei,newstitle,content,newsid,newstype,Sendws.this,edittext,sjhtext,textview,tjb,fhb,fkpro);
	                fktonet.execute();
				}
			}
			
		}
	}
}
