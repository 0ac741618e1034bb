/*
 * Callback that receives the clicked button view so one handler can branch on its id;
 * CarTypeDialog uses it for its two buttons.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.view.View;

public interface ButtonClickListener {
	public void onBtnClick(View view);
}
