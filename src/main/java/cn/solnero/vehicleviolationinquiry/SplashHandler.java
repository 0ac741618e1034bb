/*
 * Routes splash-screen messages by their what value. Value 1 opens the main page; value 2 opens
 * the intro pages and stores FIRST_START as false in the activity's preferences. Any other value
 * does nothing.
 */
package cn.solnero.vehicleviolationinquiry;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

/**
 * 初始化界面数据处理
 */
class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showMainPage();
			break;
		// 显示引导页，并记录已不是第一次启动
		case 2:
			activity.showInitPage();
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("FIRST_START", false);
			editor.commit();
			break;
		}
		super.handleMessage(msg);
	}
}
