/*
 * Lists individual violation records, each a ViolationHistory, in rows inflated from a layout and
 * reused through a holder in the row's tag. It binds each record's time, place, description, money
 * and score. The list passed in is kept as it is, not copied.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.R;
import cn.solnero.vehicleviolationinquiry.model.ViolationHistory;

import java.util.ArrayList;

public class ViolationListAdapter extends BaseAdapter {

	private ArrayList records;
	private LayoutInflater inflater;

	public ViolationListAdapter(Context context, ArrayList records) {
		inflater = LayoutInflater.from(context);
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position must be below records.size(), as reported by getCount.
		ViolationHistory history = (ViolationHistory) records.get(position);

		ViolationItemHolder holder;
		if (convertView == null) {
			holder = new ViolationItemHolder(this);
			convertView = inflater.inflate(R.layout.violation_history__listview_item, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_vio_time);
			holder.placeText = (TextView) convertView.findViewById(R.id.tv_vio_place);
			holder.infoText = (TextView) convertView.findViewById(R.id.tv_vio_info);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_vio_money);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_vio_score);
            convertView.setTag(holder);
		} else {
			holder = (ViolationItemHolder) convertView.getTag();
		}
		// All five fields are rebound on every call, so a reused row shows nothing from its
		// earlier record.
		holder.timeText.setText(history.getTime());
		holder.placeText.setText(history.getPlace());
		holder.infoText.setText(history.getInfo());
		holder.moneyText.setText(history.getMoney());
		holder.scoreText.setText(history.getScore());
		return convertView;
	}

}
