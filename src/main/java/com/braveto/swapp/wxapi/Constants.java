/*
 * Static string settings for the WeChat SDK; APP_ID is passed when the payment result activity
 * creates its API.
 */
package com.braveto.swapp.wxapi;

public class Constants {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	public final static String MCH_ID = "YOUR_MCH_ID";
	public final static String API_KEY = "YOUR_API_KEY";
	public final static String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";
	public Constants() {
	}
}
