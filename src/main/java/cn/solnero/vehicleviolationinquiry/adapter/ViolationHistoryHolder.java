/*
 * Caches the city, connector line, count, score and money views of one summary row; the adapter
 * argument is not stored.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.view.View;
import android.widget.TextView;

class ViolationHistoryHolder {
	TextView cityText;
	View topLine;
	View bottomLine;
	TextView timesText;
	TextView scoreText;
	TextView moneyText;

	ViolationHistoryHolder(ViolationHistoryAdapter adapter) {
	}
}
