/*
 * A broadcast receiver whose constructor and onReceive handler do nothing with the context or
 * intent they get.
 */
package com.braveto.swapp.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {

	public AppRegister() {
	}

	@Override
	public void onReceive(final Context context,final Intent intent) {
	}


}
