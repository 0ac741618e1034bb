/*
 * Rebuilds the main screen's cards when the update broadcast arrives. It makes a new adapter over
 * MainActivity's current violations list and attaches it to the card view.
 */
package cn.solnero.vehicleviolationinquiry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.solnero.vehicleviolationinquiry.adapter.CardListAdapter;

/**
 * 广播接受者封装，对更新的车辆数据进行操作
 */
class DataUpdateReceiver extends BroadcastReceiver {
	final MainActivity activity;

	DataUpdateReceiver(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 收到更新广播，进行UI更新
		activity.cardAdapter = new CardListAdapter(activity, activity.violations);
		// Setting a new adapter is the refresh step MainActivity uses after every change to the
		// list.
		activity.cardView.setAdapter(activity.cardAdapter);
	}
}
