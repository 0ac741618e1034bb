/*
 * Untitled dialog with small-car and big-car buttons. Both clicks go to one ButtonClickListener,
 * which tells them apart by view id. The dialog never dismisses itself; closing it is left to the
 * listener's owner.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import cn.solnero.vehicleviolationinquiry.R;

/**
 * 车型选择对话框，按钮点击交给ButtonClickListener
 */
public class CarTypeDialog extends Dialog implements View.OnClickListener {
	ButtonClickListener listener;

	public CarTypeDialog(Context context, ButtonClickListener listener) {
		super(context);
		this.listener = listener;
		// Window features must be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_car_type);
		findViewById(R.id.btn_small_car).setOnClickListener(this);
		findViewById(R.id.btn_big_car).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onBtnClick(v);
	}
}
