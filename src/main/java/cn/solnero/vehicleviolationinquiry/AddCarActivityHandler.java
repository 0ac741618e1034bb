/*
 * Shows each message sent to it as a toast on the add-car screen. The text comes from the message
 * object, which must be a String.
 */
package cn.solnero.vehicleviolationinquiry;

import android.os.Handler;
import android.os.Message;

import cn.solnero.vehicleviolationinquiry.util.ToastUtil;

/**
 * AddCarActivity中使用的handler，以Toast显示消息内容
 */
class AddCarActivityHandler extends Handler {
	final AddCarActivity activity;

	AddCarActivityHandler(AddCarActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ToastUtil.showToast(activity, (String) msg.obj);
	}
}
