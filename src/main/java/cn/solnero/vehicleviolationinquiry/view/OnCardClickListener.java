/*
 * Callback from CardView after a swipe, given the new front card view and its position.
 */
package cn.solnero.vehicleviolationinquiry.view;

import android.view.View;

public interface OnCardClickListener {
	public void onCardSwiped(View view, int index);
}
