/*
 * Builds focusable popup windows anchored to a parent view: a province grid at the bottom and
 * tap-to-close images in the centre. Every popup goes through show, which gives it a transparent
 * background so a touch outside closes it. The province popup returns the chosen name through
 * StringCallback and then closes.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.solnero.vehicleviolationinquiry.adapter.ProvinceAdapter;
import cn.solnero.vehicleviolationinquiry.callback.StringCallback;

/**
 * 添加车辆界面的弹出窗口：省份选择和提示图片
 */
public class PopupDialogManager {

	public void showProvincePopup(Activity activity, View parent, final StringCallback callback) {
		// The grid and the click handler share this one adapter instance, so the clicked position
		// maps to the cell that was tapped.
		final ProvinceAdapter adapter = ProvinceAdapter.create(activity);
		GridView grid = new GridView(activity);
		// Eight cells per row; AddCarActivityTest taps position 2 and expects 沪.
		grid.setNumColumns(8);
		grid.setAdapter(adapter);
		// The popup is shown before the item listener is attached; the listener captures it so a
		// tap can dismiss it.
		final PopupWindow popup = show(grid, parent, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p, View view, int position, long id) {
				// The result is delivered first and the popup closed afterwards; the callback gets
				// whatever getProvince returns for that position.
				callback.onResult(adapter.getProvince(position));
				popup.dismiss();
			}
		});
	}

	public void showImageDialog(Activity activity, View parent, int resId) {
		// WRAP_CONTENT keeps the image at its natural width.
		showImage(activity, parent, resId, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 图片缩放至屏幕宽度
	 */
	public void showScaledImageDialog(Activity activity, View parent, int resId) {
		showImage(activity, parent, resId, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void showImage(Activity activity, View parent, int resId, int width) {
		ImageView image = new ImageView(activity);
		image.setImageResource(resId);
		// Keeps the aspect ratio, so with MATCH_PARENT the height follows the scaled width.
		image.setAdjustViewBounds(true);
		final PopupWindow popup = show(image, parent, width, Gravity.CENTER);
		// Tapping the image itself also closes the popup, in addition to touches outside it.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
	}

	private PopupWindow show(View content, View parent, int width, int gravity) {
		// The final true makes the window focusable, so it receives key events such as Back.
		PopupWindow popup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景时点击窗口外部可关闭
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		// Zero offsets place the popup by gravity alone within the parent's window.
		popup.showAtLocation(parent, gravity, 0, 0);
		return popup;
	}
}
