/*
 * Collects a car's plate, VIN, engine number, type and query cities, validates them and sends a
 * violation query. A successful result goes back to the caller with the chosen cities and type
 * attached. When started with a Car in the "violation" extra, the form is prefilled and the screen
 * runs in edit mode, which only changes the result code sent back. City choice goes to
 * CityListActivity (answered with result code 300), province choice to a popup through
 * ProvinceCallback, and car type to CarTypeDialog, which calls onBtnClick. Query errors are shown
 * as toasts through messageHandler.
 */
package cn.solnero.vehicleviolationinquiry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.b.QueryResult;
import cn.solnero.vehicleviolationinquiry.util.ButtonClickListener;
import cn.solnero.vehicleviolationinquiry.util.CarTypeDialog;
import cn.solnero.vehicleviolationinquiry.util.NetworkUtils;
import cn.solnero.vehicleviolationinquiry.util.PopupDialogManager;
import cn.solnero.vehicleviolationinquiry.util.ToastUtil;
import cn.solnero.vehicleviolationinquiry.util.UpperCaseTransformation;
import cn.solnero.vehicleviolationinquiry.util.ViolationQuery;
import cn.solnero.vehicleviolationinquiry.util.ViolationQueryCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class AddCarActivity extends Activity implements ButtonClickListener,
		ViolationQueryCallback {
	// 车型，0表示小车，1表示大车
	int carType = 0;
	TextView provinceText;
	LinearLayout rootLayout;
	TextView carTypeText;
	TextView citiesText;
	/**
	 * Shows the province popup and the engine and VIN hint image dialogs, all anchored on
	 * rootLayout.
	 */
	PopupDialogManager tipHelper;
	ProgressDialog progressDialog;
	CarTypeDialog carTypePicker;
	EditText carNumEdit;
	EditText vinEdit;
	EditText engineEdit;
	ViolationQuery violationQuery;
	ImageView backButton;
	TextView titleText;
	/**
	 * 0 when adding, 1 once fillFromViolation has loaded an existing car; onQueryResult uses it to
	 * choose result code 200 or 2000.
	 */
	int editMode = 0;
	/**
	 * Selected city names as Strings; null until they are loaded from the passed car or returned
	 * by the city screen.
	 */
	ArrayList cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcar);
		initViews();
	}

	private void initViews() {
		tipHelper = new PopupDialogManager();
		carTypePicker = new CarTypeDialog(this, this);
		violationQuery = new ViolationQuery();
		rootLayout = (LinearLayout) findViewById(R.id.rl_root);
		provinceText = (TextView) findViewById(R.id.tv_province);
		citiesText = (TextView) findViewById(R.id.tv_citys);
		carTypeText = (TextView) findViewById(R.id.tv_car_type);
		carNumEdit = (EditText) findViewById(R.id.et_car_num);
		vinEdit = (EditText) findViewById(R.id.et_vin_num);
		engineEdit = (EditText) findViewById(R.id.et_engine_num);
		carNumEdit.setTransformationMethod(new UpperCaseTransformation());
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.add_car);
		fillFromViolation();
	}

	void setProvince(String prov) {
		provinceText.setText(prov);
	}

	// 传入车辆信息时填充数据
	@SuppressWarnings("unchecked")
	private void fillFromViolation() {
		Car car = (Car) getIntent().getSerializableExtra("violation");
		if (car != null) {
			editMode = 1;
			ArrayList citys = car.getCities();
			if (citys != null) {
				cities = citys;
				showCities();
			}

			// Any type other than 1 is shown as a small car.
			carType = car.getCarType();
			if (carType == 1) {
				carTypeText.setText(getString(R.string.big_car));
			} else {
				carTypeText.setText(getString(R.string.small_car));
			}

			String carNum = car.getCarNum();
			String vinNum = car.getVin();
			String engineNum = car.getEngineNum();
			// The plate is split for the form: a car number such as 京A12345 puts 京 into the
			// province field and A12345 into the edit box.
			provinceText.setText(car.getCarNum().charAt(0) + "");
			carNumEdit.setText(carNum.substring(1, carNum.length()));
			vinEdit.setText(vinNum);
			engineEdit.setText(engineNum);
		}
	}

	private void showProgress() {
		// The dialog is built once and reused on later queries.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("查询中,请稍后");
		}
		progressDialog.show();
	}

	private void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void showProvincePicker() {
		tipHelper.showProvincePopup(this, rootLayout, new ProvinceCallback(
				this));
	}

	private void queryViolations() {
		// Validation runs only when a network is available. The checks run in this order: cities,
		// plate, engine number, VIN, and they stop at the first failure.
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The full plate is the province text joined to the typed part.
			String carNum = provinceText.getText().toString().trim()
					+ carNumEdit.getText().toString().trim();
			String vinNum = vinEdit.getText().toString().trim();
			String engineNum = engineEdit.getText().toString().trim();
			if (cities == null || cities.size() == 0) {
				ToastUtil.showToast(this,
						AddCarActivity.this.getString(R.string.city_can_not_null));
				return;
			}
			// The six-character minimum applies to the typed part, without the province.
			if (carNumEdit.getText().toString().trim().length() < 6) {
				ToastUtil.showToast(this,
						getString(R.string.car_num_can_not_small_than_six));
				return;
			}
			if (engineNum.length() < 6) {
				ToastUtil.showToast(this,
						getString(R.string.engine_num_can_not_small_than_six));
				return;
			}
			if (vinNum.length() < 6) {
				ToastUtil.showToast(this,
						getString(R.string.vin_num_can_not_small_than_six));
				return;
			}
			showProgress();
			// This activity is the callback, so the answer arrives in onQueryResult, which hides
			// the progress dialog.
			violationQuery.queryViolation(carNum, vinNum, engineNum, this);

		} else {
			ToastUtil.showToast(this, getString(R.string.no_net_work));
		}
	}

	private void showCities() {
		// Clears the text before appending, so repeated calls don't duplicate names; cities A and
		// B display as "A  B  ".
		citiesText.setText("");
		for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
			String city = (String) iterator.next();// 北京 内蒙古自治区
			citiesText.append(city + "  ");
		}
	}

	@Override
	public void onQueryResult(QueryResult result) {
		hideProgress();
		if (result.getCode() == 0) {
			Car car = result.getCar();
			if (cities != null && cities.size() > 0) {
				// Cities are joined with commas before being stored on the returned car, so [A, B]
				// becomes "A,B".
				String citys = "";
				for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
					String city = (String) iterator.next();
					if (TextUtils.isEmpty(citys)) {
						citys += city;
					} else {
						citys += "," + city;
					}
				}
				car.setCities(citys);
			}
			car.setCarType(carType);
			// An id of -1 marks a failed lookup; its error text is shown and the screen stays
			// open.
			if (car.getId() != -1) {
				Intent i = new Intent();
				i.putExtra("violationInfo", car);
				if (editMode == 0) {
					setResult(200, i);
				} else {
					setResult(2000, i);
				}
				finish();
			} else {
				// Toasts go through messageHandler, which was created with the activity and so is
				// bound to the main thread's looper.
				messageHandler.obtainMessage(1, car.getErrorMessage()).sendToTarget();
			}
		} else {
			messageHandler
					.obtainMessage(1, getString(R.string.system_busy)).sendToTarget();
		}
	}

	public void btnOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// 查询违章
		case R.id.btn_query:
			queryViolations();
			break;
		// 选择省份
		case R.id.ll_car_num:
			showProvincePicker();
			break;
		// 选择车型
		case R.id.rl_choose_car:
			carTypePicker.show();
			break;
		// 添加查询城市
		case R.id.iv_add_city:
			Intent intent = new Intent(AddCarActivity.this,
					CityListActivity.class);
			// The current selection is passed so the city screen starts with it. The reply is
			// matched by result code 300 in onActivityResult, not by this request code.
			if (cities != null) {
				intent.putStringArrayListExtra("cities", cities);
			}
			startActivityForResult(intent, 200);
			break;
		// 查看发动机号提示图片
		case R.id.iv_engine_num_question:
			tipHelper.showScaledImageDialog(this, rootLayout,
					R.mipmap.question_engine);
			break;
		// 查看VIN码提示图片
		case R.id.iv_vin_num_question:
			tipHelper.showImageDialog(this, rootLayout,
					R.mipmap.question_vin);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理城市选择结果
		if (resultCode == 300) {
			// The returned list replaces the old one entirely, including removals made on the city
			// screen.
			cities = data.getStringArrayListExtra("cities");
			showCities();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBtnClick(View view) {
		// The dialog closes on any button; unknown ids leave the type unchanged.
		carTypePicker.dismiss();
		switch (view.getId()) {
		case R.id.btn_small_car:
			carTypeText.setText(R.string.small_car);
			carType = 0;
			break;
		case R.id.btn_big_car:
			carTypeText.setText(R.string.big_car);
			carType = 1;
			break;
		default:
			break;
		}
	}

	/**
	 * Created with the activity instance, so it exists before any query result arrives.
	 */
	Handler messageHandler = new AddCarActivityHandler(this);
}
