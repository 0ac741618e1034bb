/*
 * Removes one chosen city on the city screen. Its chip view is taken out of the layout and the
 * first equal string is removed from the selected list, so the two stay in step.
 */
package cn.solnero.vehicleviolationinquiry;

import android.view.View;

/**
 * 城市选择界面，删除tag时的回调函数封装
 */
class SelectedCityRemoveListener implements View.OnClickListener {
		final CityListActivity activity;
		final View itemView;
		final String city;

		SelectedCityRemoveListener(CityListActivity activity, View view, String city) {
			this.activity = activity;
			this.itemView = view;
			this.city = city;
		}

		@Override
		public void onClick(View v) {
			activity.selectedCitiesLayout.removeView(itemView);
			activity.selectedCities.remove(city);
		}

	}
