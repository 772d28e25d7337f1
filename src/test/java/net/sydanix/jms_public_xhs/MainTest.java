/*
 * Checks the launcher screen: the temperature range and icon it shows for the current time of day,
 * that its Tab5 menu opens Tab5, and that a weather request for a city with no data hides both
 * views and raises a toast.
 */
package net.sydanix.jms_public_xhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.sydanix.utils.Weather;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class MainTest extends Base {
	@Test
	public void launcherShowsTheDaysWeatherAndOpensItsScreens() throws Exception {
		Main main = main();
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Only hours 7 through 17 count as day, so at 6 or 18 the night order and icon are
		// expected; for example, hour 12 expects "-25℃~-12℃" with d1, and hour 20 expects
		// "-12℃~-25℃" with n0.
		boolean day = hour > 6 && hour < 18;
		assertEquals(day ? "-25℃~-12℃" : "-12℃~-25℃",
				((TextView) main.findViewById(R.id.temp)).getText().toString());
		ImageView icon = main.findViewById(R.id.tempic);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(day ? R.drawable.d1 : R.drawable.n0, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(click(main, R.id.menu_tab5) instanceof Tab5);
	}

	@Test
	public void weatherOfAnUnknownCityHidesItselfAndSaysSo() {
		Main main = main();
		TextView temp = main.findViewById(R.id.temp);
		ImageView icon = main.findViewById(R.id.tempic);
		// The checks follow idle(), which the test relies on to let the request started by
		// execute() deliver its result; "999" is a city code for which a failure is expected.
		new Weather(temp, icon, main, "999").execute();
		idle();
		assertEquals(View.GONE, temp.getVisibility());
		assertEquals(View.GONE, icon.getVisibility());
		assertEquals("天气加载失败", ShadowToast.getTextOfLatestToast());
	}
}
