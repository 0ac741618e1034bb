/*
 * Lets the user pick query cities from a database-backed expandable list and hands the picks back.
 * The incoming "cities" extra seeds selectedCities, and each pick is shown as a chip in
 * selectedCitiesLayout. CityChildClickListener adds picks, capped at five, and
 * SelectedCityRemoveListener removes them; both edit the same list and layout. Both the back key
 * and btnOnClick return the list with result code 300.
 */
package cn.solnero.vehicleviolationinquiry;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.adapter.CityExpandableAdapter;
import cn.solnero.vehicleviolationinquiry.util.CityDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 城市选择界面，用户通过此界面选择查询的城市
 */
public class CityListActivity extends Activity {

	/**
	 * Built over the open database; CityChildClickListener reads city names from it by group and
	 * child position.
	 */
	CityExpandableAdapter cityAdapter;
	ArrayList selectedCities = new ArrayList();// 所选的城市列表
	LinearLayout selectedCitiesLayout;// 用于显示所选城市的布局
	SQLiteDatabase database;// 数据库对象
	ExpandableListView cityList;// 城市列表
	LayoutInflater inflater;
	ImageView backButton;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.select_city);
		selectedCitiesLayout = (LinearLayout) findViewById(R.id.selected_citys);
		inflater = LayoutInflater.from(this);
		ArrayList cities = getIntent().getStringArrayListExtra("cities");
		if (cities != null) {
			// The received list is used as the selection directly, and its chips are drawn before
			// the city list is set up.
			selectedCities = cities;
			restoreCities();
		}
		initCityList();
	}

	final void addCityChip(String city) {
		// Each chip is inflated on its own and then added, so its delete listener can remove
		// exactly that view.
		View layout = inflater.inflate(R.layout.textview_superscrip,
				null);
		TextView t = (TextView) layout.findViewById(R.id.tv_city);
		t.setText(city);
		ImageView delete = (ImageView) layout.findViewById(R.id.delete_city);
		delete.setOnClickListener(new SelectedCityRemoveListener(this, layout,
				city));
		selectedCitiesLayout.addView(layout);
	}

	private void restoreCities() {
		for (Iterator iterator = selectedCities.iterator(); iterator.hasNext();) {
			String city = (String) iterator.next();
			addCityChip(city);
		}
	}

	private void initCityList() {
		CityDatabaseHelper dbHelper = new CityDatabaseHelper(this);
		dbHelper.openDatabase();
		// After the helper's open and close, the file at its path is opened directly and kept
		// until onDestroy.
		dbHelper.close();
		database = SQLiteDatabase
				.openOrCreateDatabase(dbHelper.getDbPath(), null);
		cityList = (ExpandableListView) findViewById(R.id.lv_city);
		cityAdapter = new CityExpandableAdapter(this, database);
		cityList.setAdapter(cityAdapter);
		cityList.setOnChildClickListener(new CityChildClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	public void btnOnClick(View view) {
		Intent i = new Intent();
		// AddCarActivity checks for result code 300 to replace its city list.
		i.putExtra("cities", selectedCities);
		setResult(300, i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击返回键时，添加回调
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back also returns the selection, so changes are kept when leaving this way.
			Intent i = new Intent();
			i.putExtra("cities", selectedCities);
			setResult(300, i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
