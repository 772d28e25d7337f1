/*
 * Fetches a city's weather as JSON on a background thread and shows a temperature range and a
 * matching drawable icon in the given views. onPreExecute shows a loading text and hides the icon.
 * doInBackground downloads only when Webstu reports a network. onPostExecute parses the result and
 * picks day or night fields by the current hour. On an exception or no network, it hides both
 * views and shows a toast.
 */
package net.sydanix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

public class Weather extends AsyncTask<Void, Void, String> {
	private TextView temp;
	private ImageView tempic;
	private Context context;
	private String cityno;
	private String weatherJson;
	private Webstu webstu = new Webstu();

	public Weather(TextView temp, ImageView tempic, Context context,
			String cityno) {
		super();
		this.tempic = tempic;
		this.temp = temp;
		this.context = context;
		this.cityno = cityno;
	}

	@Override
	protected void onPreExecute() {
		temp.setText("天气加载中..");
		tempic.setVisibility(View.GONE);
		
	}

	@Override
	protected String doInBackground(Void... params) {

		if (webstu.isnet(context)) {
			try {
				HttpDownloader httpDownloader = new HttpDownloader();
				weatherJson = httpDownloader
						.download("http://www.weather.com.cn/data/cityinfo/"
								+ cityno + ".html");
			} catch (Exception e) {

			}
		}

		// This is null when there is no network or the download throws, since weatherJson is never
		// set then. A null result makes the substring call in onPostExecute throw, and its catch
		// handles that.
		return weatherJson;
	}

	@Override
	protected void onPostExecute(String result) {

		if (webstu.isnet(context)) {
			String pic;
			String temptext;
			Type listType = new TypeToken<LinkedList<News>>() {
			}.getType();
			Gson gson = new Gson();
			try {
				// strip the outer wrapper object and parse the inner object as a list
				LinkedList<News> news = gson.fromJson(
						"["
								+ result.substring(15,
										result.length() - 1) + "]", listType);
				Iterator<News> iterator = news.iterator();

				while (iterator.hasNext()) {

					News news1 = iterator.next();
					// Each temperature loses its last two characters before ℃ is appended; a
					// five-character value keeps its first three.
					String temp11 = news1.gettemp1().substring(0,
							news1.gettemp1().length() - 2)
							+ "℃";
					String temp22 = news1.gettemp2().substring(0,
							news1.gettemp2().length() - 2)
							+ "℃";

					Calendar c = Calendar.getInstance();
					int hour = c.get(Calendar.HOUR_OF_DAY);

					// Hours 7 through 17 count as day and show temp2~temp1 with img1. Hours 6 and
					// 18 fall to the night branch, which shows temp1~temp2 with img2.
					if (hour < 18 && hour > 6) {
						temptext = temp22 + "~" + temp11;
						pic = news1.getimg1().substring(0,
								news1.getimg1().length() - 4);
					} else {
						temptext = temp11 + "~" + temp22;
						pic = news1.getimg2().substring(0,
								news1.getimg2().length() - 4);
					}

					Resources resources = context.getResources();
					// The icon name left after dropping four characters is looked up as a drawable
					// in the given package; getIdentifier returns 0 if none matches.
					int indentify = resources.getIdentifier(pic, "drawable",
							"net.sydanix.jms_public_xhs");
					temp.setText(temptext);
					tempic.setImageResource(indentify);
					tempic.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				temp.setVisibility(View.GONE);
				tempic.setVisibility(View.GONE);
				Toast.makeText(context, "天气加载失败", Toast.LENGTH_SHORT).show();
			}

		} else {
			temp.setVisibility(View.GONE);
			tempic.setVisibility(View.GONE);
			Toast.makeText(context, "天气加载失败", Toast.LENGTH_SHORT).show();
		}

	}
}
