/*
 * Caches the name and arrow views of one province group row; the adapter argument is not stored.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProvinceViewHolder {
	TextView nameView;
	ImageView arrowView;

	ProvinceViewHolder(CityExpandableAdapter adapter) {
	}
}
