/*
 * Network helpers shared by the tasks: a connectivity check, and a fetch that appends a path to
 * the server string resource and parses the JSON array reply into a list of News.
 */
package net.sydanix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.sydanix.jms_public_xhs.R;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class Webstu {
	// 判断当前是否有已连接的网络
	public boolean isnet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Having no active network counts as offline, the same as having one that is not
		// connected.
		return info != null && info.isConnected();
	}

	// 向新闻服务器请求 path（接在服务器地址之后），把返回的 JSON 数组读成新闻列表；失败时抛出异常
	public LinkedList<News> getlist(Context context, String path) throws Exception {
		String json = new HttpDownloader().download(context.getString(R.string.server) + path);
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds News
		// objects rather than plain maps.
		Type listType = new TypeToken<LinkedList<News>>() {
		}.getType();
		return new Gson().fromJson(json, listType);
	}
}
