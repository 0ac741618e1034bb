/*
 * Passes the province string picked in the popup to AddCarActivity, which shows it as the first
 * part of the car number.
 */
package cn.solnero.vehicleviolationinquiry;

import cn.solnero.vehicleviolationinquiry.callback.StringCallback;

/**
 * 选择省份回调函数封装
 */
class ProvinceCallback implements StringCallback {
	final AddCarActivity activity;

	ProvinceCallback(AddCarActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResult(String result) {
		activity.setProvince(result);
	}
}
