/*
 * Caches the text view that forms a whole province cell; the adapter argument is not stored.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.widget.TextView;

class ProvinceTextHolder {
	TextView textView;

	ProvinceTextHolder(ProvinceAdapter provinceAdapter) {
	}
}
