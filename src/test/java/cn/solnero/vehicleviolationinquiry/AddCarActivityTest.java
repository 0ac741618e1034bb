/*
 * Robolectric tests that drive AddCarActivity and CityListActivity through their views against a
 * local ViolationServer on port 8086, which loads its data from a temp text file. They cover a
 * full add with province, car type and cities, the order of the validation toasts, server refusals
 * and a stopped server, and the five-city limit with chip removal. Query threads run in the
 * background, so results are awaited by polling while idling the main looper.
 */
package cn.solnero.vehicleviolationinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.model.ViolationHistory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ViolationServer;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
	/**
	 * Tab-separated rows for ViolationServer: a version row, one car and two violations for that
	 * car, one at a place containing 上海 and one at a place containing 北京.
	 */
	static final String DATA = "version\t11\ncar\t沪B54321\tEN7654321\tLFV3A23C8D3654321\n"
			+ "violation\t沪B54321\t2026-09-15 14:20\t上海市浦东新区世纪大道\t闯红灯\t200\t6\n"
			+ "violation\t沪B54321\t2026-10-01 08:30\t北京市朝阳区建国路\t违章停车\t100\t0\n";
	static ViolationServer server;

	/** starts the server stand-in at server_url with this data */
	static void startServer(String data) throws Exception {
		// Each start writes a fresh temp file; port 8086 has to be the one server_url points to.
		Path file = Files.createTempFile("violations", ".txt");
		Files.writeString(file, data);
		server = ViolationServer.start(8086, file);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s, idling the main looper each round so posted
		// callbacks and toasts run; the final assert fails the test on timeout.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	private AddCarActivity form(String plate, String engine, String vin) {
		// setup drives the activity through create, start and resume until it is visible.
		AddCarActivity form = Robolectric.buildActivity(AddCarActivity.class).setup().get();
		((EditText) form.findViewById(R.id.et_car_num)).setText(plate);
		((EditText) form.findViewById(R.id.et_engine_num)).setText(engine);
		((EditText) form.findViewById(R.id.et_vin_num)).setText(vin);
		return form;
	}

	private void chooseCities(AddCarActivity form, String... cities) {
		form.findViewById(R.id.iv_add_city).performClick();
		// The add-city tap must start CityListActivity; the cities are then fed back with result
		// code 300, the code CityListActivity returns.
		Intent request = shadowOf(form).getNextStartedActivity();
		assertEquals(CityListActivity.class.getName(), request.getComponent().getClassName());
		shadowOf(form).receiveResult(request, 300,
				new Intent().putStringArrayListExtra("cities", new ArrayList<>(Arrays.asList(cities))));
	}

	private void query(AddCarActivity form, String toast) throws InterruptedException {
		// Reset first, so a toast left over from an earlier step cannot satisfy the wait.
		ShadowToast.reset();
		form.findViewById(R.id.btn_query).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void addsTheCarTheServerFinds() throws Exception {
		startServer(DATA);
		// Lowercase input is stored as typed, so the result below holds 沪b54321.
		AddCarActivity form = form("b54321", "654321", "654321");
		form.findViewById(R.id.ll_car_num).performClick();
		GridView provinces = (GridView) shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
		provinces.performItemClick(null, 2, 2);
		assertEquals("沪", ((TextView) form.findViewById(R.id.tv_province)).getText().toString());
		form.findViewById(R.id.rl_choose_car).performClick();
		// The big-car button is expected to produce carType 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_big_car).performClick();
		chooseCities(form, "上海", "北京");
		// Each chosen city is shown followed by two spaces.
		assertEquals("上海  北京  ", ((TextView) form.findViewById(R.id.tv_citys)).getText().toString());

		// The query button is clicked directly because success finishes the activity instead of
		// showing a toast.
		form.findViewById(R.id.btn_query).performClick();
		waitFor(form::isFinishing);
		// Success returns result code 200 with the Car under violationInfo.
		assertEquals(200, shadowOf(form).getResultCode());
		Car car = (Car) shadowOf(form).getResultIntent().getSerializableExtra("violationInfo");
		assertEquals("沪b54321", car.getCarNum());
		assertEquals(1, car.getCarType());
		assertEquals(Arrays.asList("上海", "北京"), car.getCities());
		// Both violations stay on the car, even though their places are in different cities.
		assertEquals(2, car.getViolations().size());
		assertEquals("闯红灯", ((ViolationHistory) car.getViolations().get(0)).getInfo());
	}

	@Test
	public void checksToastInOrder() throws Exception {
		// Plate A1234 has only five characters, but the first toast is still the missing-city one,
		// so cities are checked before the plate, engine, VIN and network.
		AddCarActivity form = form("A1234", "12345", "12345");
		query(form, "请添加查询城市");
		chooseCities(form, "北京");
		query(form, "车牌号不能少于6位");
		((EditText) form.findViewById(R.id.et_car_num)).setText("A12345");
		query(form, "发动机号不能少于6位");
		((EditText) form.findViewById(R.id.et_engine_num)).setText("123456");
		query(form, "车架号不能少于6位");
		// A null active network makes NetworkUtils report that no network is available.
		shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		query(form, "网络不可用，请检查网络");
	}

	@Test
	public void refusedCarShowsTheReasonAndStoppedServerShowsBusy() throws Exception {
		startServer(DATA);
		// Engine 000000 against the server's car gives the engine message; plate B00000 then gives
		// the not-found message.
		AddCarActivity form = form("B54321", "000000", "654321");
		form.setProvince("沪");
		chooseCities(form, "上海");
		query(form, "发动机号不正确");
		((EditText) form.findViewById(R.id.et_car_num)).setText("B00000");
		query(form, "未找到该车辆");
		// With the server stopped the request fails and the busy toast is expected.
		stopServer();
		query(form, "系统繁忙，请稍后再试");
	}

	@Test
	public void cityListAddsAndRemovesChipsAndReturnsThem() {
		CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
		ExpandableListView cities = (ExpandableListView) list.findViewById(R.id.lv_city);
		LinearLayout chips = (LinearLayout) list.findViewById(R.id.selected_citys);
		// Each tap is {group, child}. The repeated 0,0 adds no duplicate, and the seventh tap
		// would be a sixth city, so five cities remain and the limit toast appears.
		int[][] taps = { { 0, 0 }, { 0, 0 }, { 1, 0 }, { 2, 0 }, { 3, 0 }, { 4, 0 }, { 4, 1 } };
		for (int[] tap : taps) {
			cities.expandGroup(tap[0]);
			// A child has a flat list position only while its group is expanded.
			int flat = cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(tap[0], tap[1]));
			cities.performItemClick(null, flat, 0);
		}
		assertEquals(Arrays.asList("北京", "天津", "上海", "重庆", "石家庄"), list.selectedCities);
		assertEquals(5, chips.getChildCount());
		assertEquals("最多选择5个城市", ShadowToast.getTextOfLatestToast());

		chips.getChildAt(0).findViewById(R.id.delete_city).performClick();
		assertEquals(4, chips.getChildCount());
		// Back returns the remaining selection with result code 300, in selection order and
		// without the removed first chip.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(300, shadowOf(list).getResultCode());
		assertEquals(Arrays.asList("天津", "上海", "重庆", "石家庄"),
				shadowOf(list).getResultIntent().getStringArrayListExtra("cities"));
	}
}
