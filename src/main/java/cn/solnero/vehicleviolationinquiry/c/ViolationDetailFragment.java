/*
 * Detail panel for one car, shown over the main screen: showDetail fills in the plate and one
 * summary row per query city, and closeDetail hides the panel. Its buttons open the full violation
 * history or the edit form. The edit result is copied into the same Car object held here, and a
 * broadcast then asks the main screen to refresh. onCreateView must have run before showDetail,
 * because showDetail writes to the views found there.
 */
package cn.solnero.vehicleviolationinquiry.c;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.AddCarActivity;
import cn.solnero.vehicleviolationinquiry.R;
import cn.solnero.vehicleviolationinquiry.VioHistoryActivity;
import cn.solnero.vehicleviolationinquiry.adapter.ViolationHistoryAdapter;
import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.model.ViolationItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 主界面上弹出的车辆详情：车牌及每个查询城市的违章汇总，显示时可点击
 */
public class ViolationDetailFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root of the inflated layout; the panel is hidden and shown by switching this view between
	 * VISIBLE and GONE, and the fragment itself is never removed.
	 */
	View contentView;
	TextView carNumText;
	ListView cityList;
	/**
	 * Set by showDetail; onClick and onActivityResult both read it, so showDetail has to be called
	 * before either of them.
	 */
	Car car;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_detail, container, false);
		carNumText = (TextView) contentView.findViewById(R.id.tv_detail_car_num);
		cityList = (ListView) contentView.findViewById(R.id.lv_detail);
		contentView.findViewById(R.id.btn_more).setOnClickListener(this);
		contentView.findViewById(R.id.btn_edit).setOnClickListener(this);
		return contentView;
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * The view argument is unused. The Car is kept by reference, so later edits reach the caller's
	 * object. Every city gets a ViolationItem built from the whole violation list: with cities
	 * 上海,北京 and two violations, each row counts only the places containing its own name. A car
	 * with no cities shows an empty list.
	 */
	public void showDetail(View view, Car car) {
		this.car = car;
		carNumText.setText(car.getCarNum());
		ArrayList items = new ArrayList();
		ArrayList cities = car.getCities();
		if (cities != null) {
			for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
				items.add(new ViolationItem((String) iterator.next(), car.getViolations()));
			}
		}
		cityList.setAdapter(new ViolationHistoryAdapter(getActivity(), items));
		contentView.setVisibility(View.VISIBLE);
		// A clickable view consumes taps, so touches on the open panel do not reach the views
		// beneath it.
		contentView.setClickable(true);
	}

	public void closeDetail() {
		contentView.setVisibility(View.GONE);
		contentView.setClickable(false);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Any view other than btn_more is handled as btn_edit, the only other button wired in
		// onCreateView.
		if (v.getId() == R.id.btn_more) {
			intent = new Intent(getActivity(), VioHistoryActivity.class);
			// The violation list goes as a Serializable extra under the key historys.
			intent.putExtra("historys", car.getViolations());
			startActivity(intent);
		} else {
			intent = new Intent(getActivity(), AddCarActivity.class);
			intent.putExtra("violation", car);
			// Request code 2000. onActivityResult checks only the result code, so the edit screen
			// must also return 2000.
			startActivityForResult(intent, 2000);
		}
	}

	/**
	 * 编辑后的车辆数据复制到显示中的Car（即主界面列表中的同一对象），再通知主界面更新卡片
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as a cancel, leaves the car unchanged; the data Intent must
		// carry a Car under violationInfo.
		if (resultCode == 2000) {
			Car edited = (Car) data.getSerializableExtra("violationInfo");
			// getCities returns a list, so it is joined back with commas to match what setCities
			// expects, and null stays null. errorMessage is not copied.
			ArrayList cities = edited.getCities();
			car.setId(edited.getId());
			car.setCarNum(edited.getCarNum());
			car.setVin(edited.getVin());
			car.setEngineNum(edited.getEngineNum());
			car.setCarType(edited.getCarType());
			car.setCities(cities == null ? null : TextUtils.join(",", cities));
			car.setViolations(edited.getViolations());
			showDetail(contentView, car);
			// All the field copies above must finish before this broadcast, so anything that
			// reacts to cm.solnero.update by reading the shared Car sees the edited values.
			getActivity().sendBroadcast(new Intent("cm.solnero.update"));
		}
	}
}
