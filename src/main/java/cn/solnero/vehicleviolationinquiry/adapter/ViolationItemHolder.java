/*
 * Caches the time, place, description, money and score views of one violation row; the adapter
 * argument is not stored.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.widget.TextView;

class ViolationItemHolder {
	TextView timeText;
	TextView placeText;
	TextView infoText;
	TextView moneyText;
	TextView scoreText;

	ViolationItemHolder(ViolationListAdapter adapter) {
	}
}
