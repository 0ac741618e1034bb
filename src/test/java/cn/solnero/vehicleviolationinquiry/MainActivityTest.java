/*
 * Drives MainActivity in Robolectric, mostly without running the add-car form: a car enters as the
 * result of the form's request, and assertions read the front card's text views. Other tests feed
 * made-up touches, page the banner, read the update dialog and open the detail panel and history
 * screen. They also relay an edit result from a separately built form and recreate the activity to
 * check that cars persist. Any server started with startServer is stopped after every test.
 */
package cn.solnero.vehicleviolationinquiry;

import static cn.solnero.vehicleviolationinquiry.AddCarActivityTest.startServer;
import static cn.solnero.vehicleviolationinquiry.AddCarActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.model.ViolationHistory;

import com.thehayro.view.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void stopServer() {
		new AddCarActivityTest().stopServer();
	}

	/**
	 * Copies the violations into an ArrayList so the list can grow or shrink, which the fixed-size
	 * Arrays.asList view can't. Engine number and VIN are always 654321.
	 */
	static Car car(String plate, String cities, ViolationHistory... violations) {
		Car car = new Car();
		car.setCarNum(plate);
		car.setEngineNum("654321");
		car.setVin("654321");
		car.setCities(cities);
		car.setViolations(new ArrayList<>(Arrays.asList(violations)));
		return car;
	}

	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** what the add-car form hands back */
	private void add(MainActivity main, Car car) {
		// Result code 200 with the car under violationInfo is what the main page's result handling
		// turns into a card; the form activity itself is never run.
		main.addCarButton.performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(AddCarActivity.class.getName(), request.getComponent().getClassName());
		shadowOf(main).receiveResult(request, 200, new Intent().putExtra("violationInfo", car));
	}

	private View frontCard(MainActivity main) {
		// The last child is drawn last, so it is the card on top.
		return main.cardView.getChildAt(main.cardView.getChildCount() - 1);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void carAddedShowsAsCardWithTotalsOverItsCities() {
		MainActivity main = open();
		// Only violations in the car's cities, 北京 and 天津, count; t4 in 上海 is left out. That gives
		// 3 violations, 6+0+3 = 9 points and 200+100+200 = 500 in fines.
		add(main, car("京A12345", "北京,天津",
				new ViolationHistory("t1", "北京市朝阳区", "闯红灯", "200", "6"),
				new ViolationHistory("t2", "北京市海淀区", "违章停车", "100", "0"),
				new ViolationHistory("t3", "天津市和平区", "超速", "200", "3"),
				new ViolationHistory("t4", "上海市浦东新区", "压线", "50", "1")));
		View card = frontCard(main);
		// The plate is shown with three spaces after its first character.
		assertEquals("京   A12345", text(card, R.id.tv_car_num));
		assertEquals("3", text(card, R.id.tv_vio_up));
		assertEquals("9", text(card, R.id.tv_score_up));
		assertEquals("500", text(card, R.id.tv_money_up));
	}

	@Test
	public void bottomBarPassesTouchesOnItsTransparentPartToTheAddButton() {
		MainActivity main = open();
		// The touch at x=10 opens nothing, while the one at x=160 opens the form even after a move
		// to y=-30, above the view. idle() runs the click that View posts on ACTION_UP.
		touch(main.bottomImage, MotionEvent.ACTION_DOWN, 10, 20);
		touch(main.bottomImage, MotionEvent.ACTION_UP, 10, 20);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		touch(main.bottomImage, MotionEvent.ACTION_DOWN, 160, 20);
		touch(main.bottomImage, MotionEvent.ACTION_MOVE, 160, -30);
		touch(main.bottomImage, MotionEvent.ACTION_UP, 160, 20);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AddCarActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyCardOpensTheFormAndDeleteRemovesACard() {
		MainActivity main = open();
		frontCard(main).findViewById(R.id.iv_add_car).performClick();
		assertEquals(AddCarActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		add(main, car("京A12345", "北京"));
		// With one car, position 1 is the empty card. Passing position 0's car card as the reused
		// view checks that the add icon is made visible again.
		View recycled = main.cardAdapter.getView(1, main.cardAdapter.getView(0, null, main.cardView), main.cardView);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.iv_add_car).getVisibility());
		// Deleting the only car empties violations and brings the empty card back to the front.
		frontCard(main).findViewById(R.id.iv_delete).performClick();
		assertTrue(main.violations.isEmpty());
		assertEquals(View.VISIBLE, frontCard(main).findViewById(R.id.iv_add_car).getVisibility());
	}

	@Test
	public void swipeShowsTheNextCard() {
		MainActivity main = open();
		add(main, car("京A11111", "北京"));
		add(main, car("京B22222", "北京"));
		assertEquals("京   B22222", text(frontCard(main), R.id.tv_car_num));
		// A 200-pixel leftward drag at a fixed y brings the earlier car to the front; the newest
		// car was on top.
		touch(main.cardView, MotionEvent.ACTION_DOWN, 250, 100);
		touch(main.cardView, MotionEvent.ACTION_MOVE, 50, 100);
		touch(main.cardView, MotionEvent.ACTION_UP, 50, 100);
		assertEquals("京   A11111", text(frontCard(main), R.id.tv_car_num));
	}

	@Test
	public void bannerKeepsPagingPastItsThirdPicture() {
		MainActivity main = open();
		// Each move to page 2 fires onPageSelected, and its posted run() advances the indicator
		// and puts the pager back on page 1. idle() runs it before the next move, so four rounds
		// end on indicator 4 and item 1.
		for (int i = 0; i < 4; i++) {
			main.bannerPager.setCurrentItem(2, false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(4, ((InfinitePagerAdapter) main.bannerPager.getAdapter()).getCurrentIndicator());
		assertEquals(1, main.bannerPager.getCurrentItem());
	}

	@Test
	public void newerVersionOnTheServerShowsADialog() throws Exception {
		// The data is one version record in the tab-separated format ViolationServer reads. The
		// dialog waits on that reply, so the test polls with waitFor instead of checking right
		// after open().
		startServer("version\t11\n");
		open();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("最新版本为11，请更新",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cardOpensDetailWithHistoryAndBackClosesIt() {
		MainActivity main = open();
		add(main, car("京A12345", "北京,天津", new ViolationHistory("2026-10-01", "北京市朝阳区", "闯红灯", "200", "6")));
		frontCard(main).findViewById(R.id.card_root).performClick();
		View detail = main.detailFragment.getContentView();
		assertTrue(detail.isClickable());
		assertEquals("京A12345", text(detail, R.id.tv_detail_car_num));
		// The list shows 2 rows for a car with two cities and a single violation.
		assertEquals(2, ((ListView) detail.findViewById(R.id.lv_detail)).getAdapter().getCount());

		detail.findViewById(R.id.btn_more).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		// Built from the very intent that the more button started, so it shows the car opened in
		// the detail panel.
		Activity history = Robolectric.buildActivity(VioHistoryActivity.class, more).setup().get();
		ListView list = (ListView) history.findViewById(R.id.lv);
		View row = list.getAdapter().getView(0, null, list);
		// The row's fields, joined by spaces, follow the ViolationHistory constructor's argument
		// order: time, place, info, money, score.
		assertEquals("2026-10-01 北京市朝阳区 闯红灯 200 6", text(row, R.id.tv_vio_time) + " "
				+ text(row, R.id.tv_vio_place) + " " + text(row, R.id.tv_vio_info) + " "
				+ text(row, R.id.tv_vio_money) + " " + text(row, R.id.tv_vio_score));
		history.findViewById(R.id.iv_back).performClick();
		assertTrue(history.isFinishing());

		// With the detail panel open, the back key closes it, leaving its content unclickable, and
		// does not finish the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(detail.isClickable());
		assertFalse(main.isFinishing());
	}

	@Test
	public void editedCarUpdatesItsCard() throws Exception {
		startServer(AddCarActivityTest.DATA);
		MainActivity main = open();
		Car car = car("沪B54321", "上海");
		add(main, car);
		assertEquals("0", text(frontCard(main), R.id.tv_vio_up));
		frontCard(main).findViewById(R.id.card_root).performClick();
		main.detailFragment.getContentView().findViewById(R.id.btn_edit).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		AddCarActivity form = Robolectric.buildActivity(AddCarActivity.class, edit).setup().get();
		assertEquals("B54321", text(form.getWindow().getDecorView(), R.id.et_car_num));
		form.findViewById(R.id.btn_query).performClick();
		waitFor(form::isFinishing);
		// The form answers the edit with code 2000, not the 200 used when adding.
		assertEquals(2000, shadowOf(form).getResultCode());

		// Activities built separately are not linked, so the form's result is handed to the main
		// page by hand; idle() then runs the posted UI work.
		shadowOf(main).receiveResult(edit, 2000, shadowOf(form).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The test's own Car object now holds two violations, while its card counts 1.
		assertEquals(2, car.getViolations().size());
		assertEquals("1", text(frontCard(main), R.id.tv_vio_up));
	}

	private ArrayList<String> plates(MainActivity main) {
		ArrayList<String> plates = new ArrayList<>();
		for (Object car : main.violations) {
			plates.add(((Car) car).getCarNum());
		}
		return plates;
	}

	@Test
	public void carsSavedOnBackOrRecreateComeBackInOrder() {
		// The controller is kept so recreate() can rebuild the activity through a saved-state
		// round trip.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		add(main, car("京A11111", "北京"));
		add(main, car("京B22222", "北京"));
		add(main, car("京C33333", "北京"));
		ArrayList<String> plates = plates(main);
		main = controller.recreate().get();
		assertEquals(plates, plates(main));
		// After back, a freshly built activity shows the same three plates in the same order, so
		// they outlive the instance.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(plates, plates(open()));
	}
}
