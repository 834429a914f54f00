/*
 * Shares a web page link to WeChat through the Tencent SDK. The constructor creates the API client
 * and registers the app only when the WeChat client is installed; otherwise it shows a message.
 * wechatShare builds a webpage message from the app's share URL and title, the caller's
 * description and the launcher icon as thumbnail, then sends it.
 */
package com.braveto.swapp.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braveto.swapp.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareUtil {
	private Context ctx;
	private IWXAPI wxApi;
	
	public ShareUtil(Context ctx) {
		this.ctx = ctx;
		wxApi = WXAPIFactory.createWXAPI(ctx, "YOUR_WX_APP_ID", false);
		if(!wxApi.isWXAppInstalled()) {
			CommonUtil.showMessage("您还未安装微信客户端");
		} else {
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
	}
	
	/**
	 * @param flag 0：微信好友 1：微信朋友圈
	 * @param description 分享描述
	 */
	public void wechatShare(int flag, String description, String para) {
		//描述的是微信的分享参数设置，具体参数设置参考开发文档
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = ctx.getString(R.string.wx_share_url);
		// A non-empty para is appended as a query string; for example, para "id=5" turns the share
		// URL into url?id=5.
		if(para != null && !StringUtil.isEmpty(para)){
			webpage.webpageUrl = webpage.webpageUrl + "?" + para;
		}
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = ctx.getString(R.string.wx_share_title);
		msg.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(this.ctx.getResources(), R.mipmap.ic_launcher);
		msg.setThumbImage(thumb);
	
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id of the request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Flag 0 sends to a chat session, and any other value, not only 1, posts to the timeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}
}
