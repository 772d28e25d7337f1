/*
 * Data holder that Gson fills from the server's JSON by field name. One class serves both news
 * items and weather, and any field absent from a reply stays null.
 */
package net.sydanix.utils;

// 服务器返回的一项数据，由 Gson 按字段名填入：新闻条目用 news* 字段，天气用 temp*、img*
public class News {
	private String newsid, newstitle, newstime, newstype, newsmemo;
	private String temp1, temp2, img1, img2;

	public String getnewsid() {
		return newsid;
	}

	public String getnewstitle() {
		return newstitle;
	}

	public String getnewstime() {
		return newstime;
	}

	public String getnewstype() {
		return newstype;
	}

	public String getnewsmemo() {
		return newsmemo;
	}

	public String gettemp1() {
		return temp1;
	}

	public String gettemp2() {
		return temp2;
	}

	public String getimg1() {
		return img1;
	}

	public String getimg2() {
		return img2;
	}
}
