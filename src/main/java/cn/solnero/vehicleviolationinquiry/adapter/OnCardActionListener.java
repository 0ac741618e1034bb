/*
 * Callback that card clicks are reported to, with the clicked view and the row position.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.view.View;

public interface OnCardActionListener {
	public void onCardAction(View view, int position);
}
