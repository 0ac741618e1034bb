/*
 * Lists per-city violation summaries from ViolationItem objects. Each row shows the city, then the
 * count, score and money, each after a fixed label. Every row has a top and a bottom connector
 * line, hidden on the first and last rows so that lines appear only between rows.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.R;
import cn.solnero.vehicleviolationinquiry.model.ViolationItem;

import java.util.ArrayList;

public class ViolationHistoryAdapter extends BaseAdapter {

	ArrayList violations;
	LayoutInflater inflater;

	public ViolationHistoryAdapter(Context context, ArrayList violations) {
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list rather than a copy, so changes to it appear once the list is
		// redrawn.
		this.violations = violations ;
	}

	@Override
	public int getCount() {
		return violations.size();
	}

	@Override
	public Object getItem(int position) {
		return violations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViolationItem violationItem = (ViolationItem) violations
					.get(position);
		ViolationHistoryHolder holder ;
		if(convertView == null){
			holder = new ViolationHistoryHolder(this);
			convertView = inflater.inflate(R.layout.violation_history_item, null);
			holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
			holder.topLine = convertView.findViewById(R.id.top_line);
			holder.bottomLine = convertView.findViewById(R.id.bottom_line);
			holder.timesText = (TextView) convertView.findViewById(R.id.tv_vio_times);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_vio_score);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_vio_money);
            convertView.setTag(holder);
		}else {
			holder = (ViolationHistoryHolder) convertView.getTag();
		}
		// Both branches set visibility because a recycled view may come from another position.
		// With three rows, row 0 hides its top line, row 2 hides its bottom line and row 1 shows
		// both; a single row hides both.
		if (position == 0) {
			holder.topLine.setVisibility(View.INVISIBLE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
		}
		if (position == getCount() - 1) {
			holder.bottomLine.setVisibility(View.INVISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		
		holder.cityText.setText(violationItem.getCity());
		// Each number is appended to a fixed label string.
		holder.timesText.setText(("" + "\u8FDD\u7AE0:") + violationItem.getViolationCount());
		holder.scoreText.setText(("" + "\u6263\u5206:") + violationItem.getScore());
		holder.moneyText.setText(("" + "\u7F5A\u6B3E:") + violationItem.getMoney());
		return convertView;
	}

}
