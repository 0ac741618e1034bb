/*
 * Handles taps on a city in the expandable list. The tapped city is added to the picker's selected
 * list and shown as a removable chip, unless five are already chosen or it is already in the list.
 */
package cn.solnero.vehicleviolationinquiry;

import android.view.View;
import android.widget.ExpandableListView;

import cn.solnero.vehicleviolationinquiry.util.ToastUtil;

import java.util.Iterator;

/***
 * 城市子选项目的点击回调函数封装
 */
class CityChildClickListener implements ExpandableListView.OnChildClickListener {
	final CityListActivity activity;

	CityChildClickListener(CityListActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// With five cities selected, a tap only shows a toast and reads no city.
		if (activity.selectedCities.size() == 5) {
			ToastUtil
					.showToast(activity, activity.getString(R.string.at_most));
		} else {
			String city = activity.cityAdapter.getCity(groupPosition,
					childPosition).getName();
			boolean contain = false;
			if (activity.selectedCities.size() > 0) {
				for (Iterator iterator = activity.selectedCities.iterator(); iterator
						.hasNext();) {
					String str = (String) iterator.next();
					// Names are compared by equals, so picking the same city twice adds nothing.
					if (city.equals(str)) {
						contain = true;
						break;
					}
				}
			}
			if (!contain) {
				activity.selectedCities.add(city);
				activity.addCityChip(city);
			}
		}

		// Returning true marks the click as handled.
		return true;
	}
}
