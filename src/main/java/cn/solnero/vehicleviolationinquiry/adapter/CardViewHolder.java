/*
 * Holds the views found in one inflated card layout so that a recycled row can be rebound without
 * searching it again; the adapter argument is not stored.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CardViewHolder {
	LinearLayout cardRoot;
	ImageView addIcon;
	ImageView deleteIcon;
	ImageView carTypeIcon;
	TextView plateText;
	TextView violationCountText;
	TextView scoreText;
	TextView moneyText;
	TextView messageText;

	CardViewHolder(CardListAdapter adapter) {
	}
}
