package cn.solnero.vehicleviolationinquiry;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 底部Bar点击回调函数封装
 * 主要是为了让中间部分的事件传递到加号按钮中
 */
class BottomTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	BottomTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int x = (int) event.getX();
		int y = (int) event.getY();
		// 触摸点为透明像素时，将事件传递给 addCarButton
		if (x >= 0 && y >= 0 && x < activity.bottomBitmap.getWidth() && y < activity.bottomBitmap.getHeight()
				&& activity.bottomBitmap.getPixel(x, y) == Color.TRANSPARENT) {
			// Touch coordinates are read directly as bitmap pixels; a touch outside the bitmap is
			// not forwarded. A transparent pixel forwards the same event to addCarButton.
			activity.addCarButton.dispatchTouchEvent(event);
		}
		// Returns false so the bar's own touch handling still runs.
		return false;
	}
}
