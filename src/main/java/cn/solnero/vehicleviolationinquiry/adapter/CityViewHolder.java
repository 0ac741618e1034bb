/*
 * Caches the name view of one city row; the adapter argument is not stored.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.widget.TextView;

class CityViewHolder {
	TextView nameView;

	CityViewHolder(CityExpandableAdapter adapter) {
	}
}
