/*
 * Shows the splash layout, then after 2000 ms posts a message to SplashHandler whose code picks
 * the next screen: 2 when the FIRST_START flag in the private config preferences is true or
 * absent, 1 otherwise. showMainPage and showInitPage each start one screen and finish the splash,
 * so Back does not return to it.
 */
package cn.solnero.vehicleviolationinquiry;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * 启动界面，稍候后首次启动显示引导页，否则显示主界面
 */
public class SplashActivity extends Activity {
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		// FIRST_START is only read here, and its default of true means a fresh install with no
		// stored flag gets code 2.
		int page = prefs.getBoolean("FIRST_START", true) ? 2 : 1;
		new SplashHandler(this).sendEmptyMessageDelayed(page, 2000);
	}

	void showMainPage() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	void showInitPage() {
		startActivity(new Intent(this, InitActivity.class));
		finish();
	}
}
