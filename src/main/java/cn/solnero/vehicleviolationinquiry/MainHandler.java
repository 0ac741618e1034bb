/*
 * A Handler bound to MainActivity whose handleMessage is empty, so every message sent to it is
 * dropped.
 */
package cn.solnero.vehicleviolationinquiry;

import android.os.Handler;
import android.os.Message;

/**
 * 封装MainActivity的handler消息
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
