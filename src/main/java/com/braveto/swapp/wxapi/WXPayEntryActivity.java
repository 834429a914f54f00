/*
 * Shows the outcome of a WeChat payment. onCreate builds the result screen, creates the WeChat API
 * with the app ID and hands it the launching intent, and the SDK then calls back onResp. onResp
 * reacts only to payment-type responses and turns the error code into a toast and a status line.
 * Both back controls reopen the order detail for the order ID that SwApp holds, if it holds one,
 * and then close this screen.
 */
package com.braveto.swapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.OrderDetailActivity_;
import com.braveto.swapp.utility.CommonUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	Button bt_back;
	TextView orderNum;
	TextView tv_pay_result;
	private TextView go_back;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_result);
		tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
		bt_back = (Button) findViewById(R.id.bt_back);
		go_back = (TextView) findViewById(R.id.go_back);
		// The order detail opens only when SwApp returns an order ID, and the activity finishes
		// either way. CLEAR_TOP removes screens above an existing order detail in the task.
		bt_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String orderID = SwApp.getOrderID();
				if(orderID != null){
					Intent mIntent = new Intent(WXPayEntryActivity.this,OrderDetailActivity_.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mIntent.putExtra("order_id", orderID);
					startActivity(mIntent);
				}
				finish();
			}
		});
		// Same behaviour as the back button, for the go-back text.
		go_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String orderID = SwApp.getOrderID();
				if(orderID != null){
					Intent mIntent = new Intent(WXPayEntryActivity.this,OrderDetailActivity_.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mIntent.putExtra("order_id", orderID);
					startActivity(mIntent);
				}
				finish();
			}
		});
		// onNewIntent uses api without a null check, so api must be created here.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that later getIntent calls return the new intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5 is the WeChat pay command type
		if (resp.getType() == 5) {
			// 0 means success, -1 an error and -2 a user cancel; any other code leaves the screen
			// unchanged.
			switch (resp.errCode) {
			case 0:
				CommonUtil.showMessage("支付成功");
				tv_pay_result.setText("订单支付成功");
				break;
			case -1:
				CommonUtil.showMessage("支付错误");
				tv_pay_result.setText("订单支付失败");
				break;
			case -2:
				CommonUtil.showMessage("用户取消");
				tv_pay_result.setText("订单支付取消");
				break;
			default:
				break;
			}
		}
	}
}
