/*
 * Single-method callback that delivers a string result; PopupDialogManager uses it to return the
 * chosen province.
 */
package cn.solnero.vehicleviolationinquiry.callback;

public interface StringCallback {
	public void onResult(String result);
}
