/*
 * Launcher screen. On creation it saves the column-id setting "tzm" into the "Jms_pub"
 * preferences, starts the weather task that fills the temperature text and icon, and gives each
 * menu button a click listener. The two arrays are paired by index, so menus[i] opens screens[i].
 */
package net.sydanix.jms_public_xhs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import net.sydanix.utils.Weather;

/**
 * 主菜单（启动页）。启动时保存各栏目页读取的栏目ID设置 "tzm"，并载入当天天气。
 */
public class Main extends Activity {
	/**
	 * Parallel to screens, so both arrays must keep the same length and order; the last entry
	 * opens the search screen.
	 */
	private int[] menus = { R.id.menu_tab1, R.id.menu_tab2, R.id.menu_tab3,
			R.id.menu_tab4, R.id.menu_tab5, R.id.menu_tab6, R.id.menu_tab7,
			R.id.menu_tab8, R.id.menu_serch };
	private Class<?>[] screens = { Tab1.class, Tab2.class, Tab3.class,
			Tab4.class, Tab5.class, Tab6.class, Tab7.class, Tab8.class,
			Serch.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// commit() writes before returning, so the value is already stored when any tab screen is
		// opened and reads it.
		getSharedPreferences("Jms_pub", Activity.MODE_PRIVATE).edit()
				.putString("tzm", getString(R.string.tzm)).commit();
		// 佳木斯的城市编号
		new Weather((TextView) findViewById(R.id.temp),
				(ImageView) findViewById(R.id.tempic), this, "101050401")
				.execute();
		for (int i = 0; i < menus.length; i++) {
			// Copied into a final local so each anonymous listener captures its own class rather
			// than the loop index.
			final Class<?> screen = screens[i];
			findViewById(menus[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Main.this, screen));
				}
			});
		}
	}
}
