/*
 * Main screen that shows each saved car as a card; cars are loaded from the local database at
 * start and saved back when leaving. A new car comes from AddCarActivity with result code 200 and
 * is put first in the list. Additions, deletions and DataUpdateReceiver's broadcast each rebuild
 * the CardListAdapter over the shared violations list. Tapping a card opens
 * ViolationDetailFragment, and the back key closes an open detail before it can exit.
 * BottomTouchListener forwards touches on transparent pixels of the bottom bar to addCarButton.
 */
package cn.solnero.vehicleviolationinquiry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.solnero.vehicleviolationinquiry.adapter.BannerPagerAdapter;
import cn.solnero.vehicleviolationinquiry.adapter.CardListAdapter;
import cn.solnero.vehicleviolationinquiry.adapter.OnCardActionListener;
import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.b.QueryResult;
import cn.solnero.vehicleviolationinquiry.c.ViolationDetailFragment;
import cn.solnero.vehicleviolationinquiry.util.CityDatabaseHelper;
import cn.solnero.vehicleviolationinquiry.util.DatabaseQueries;
import cn.solnero.vehicleviolationinquiry.util.DensityUtils;
import cn.solnero.vehicleviolationinquiry.util.UpdateChecker;
import cn.solnero.vehicleviolationinquiry.util.ViolationQueryCallback;
import cn.solnero.vehicleviolationinquiry.view.CardView;
import cn.solnero.vehicleviolationinquiry.view.OnCardClickListener;

import com.tendcloud.tenddata.TCAgent;
import com.thehayro.view.InfiniteViewPager;

import java.util.ArrayList;

/**
 * 主界面，负责添加过车辆信息后违章卡片的显示
 */
public class MainActivity extends FragmentActivity implements OnCardActionListener,
		ViolationQueryCallback, OnCardClickListener {
	/**
	 * Pixels of the bottom bar image, which BottomTouchListener tests to decide which touches
	 * reach addCarButton.
	 */
	Bitmap bottomBitmap;
	ImageView addCarButton;
	SQLiteDatabase database;
	CardView cardView;
	CardListAdapter cardAdapter;
	/**
	 * Cars shown as cards. Saved back to the database when leaving by the back key or when the
	 * page is destroyed.
	 */
	ArrayList violations;
	String pageName = "主界面";
	ViolationDetailFragment detailFragment;
	InfiniteViewPager bannerPager;
	/**
	 * Registered in initData and unregistered in onDestroy.
	 */
	BroadcastReceiver updateReceiver;
	ImageView bottomImage;
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initData();
		// Paired with onPageEnd in onDestroy under the same page name.
		TCAgent.onPageStart(this, pageName);
		UpdateChecker.getInstance(this).checkVersion("10");
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// The helper is opened and closed first, then the file at its path is opened directly.
		// This connection is used both for loading and for saving cars.
		CityDatabaseHelper dbHelper = new CityDatabaseHelper(this);
		dbHelper.openDatabase();
		dbHelper.close();
		database = SQLiteDatabase
				.openOrCreateDatabase(dbHelper.getDbPath(), null);
		// Runs after the database is open, because initCards loads cars from it.
		initBottomBar();
		initCards();
		initBanner();
		updateReceiver = new DataUpdateReceiver(this);
		// DataUpdateReceiver fires for broadcasts with this action.
		IntentFilter filter = new IntentFilter("cm.solnero.update");
		registerReceiver(updateReceiver, filter);
	}

	private void initBottomBar() {
		addCarButton = (ImageView) findViewById(R.id.iv_add_car);
		bottomImage = (ImageView) findViewById(R.id.iv_main_bottom);
		// The bar image's drawable must be a BitmapDrawable for this cast to succeed.
		bottomBitmap = ((BitmapDrawable) bottomImage.getDrawable()).getBitmap();
		//按钮位于图片中时，目的是特例化这部分区域，将点击事件转交到添加按钮上
		bottomImage.setOnTouchListener(new BottomTouchListener(this));
	}

	/**
	 * 初始化banner
	 */
	private void initBanner() {
		bannerPager = (InfiniteViewPager) findViewById(R.id.vp);
		bannerPager.setAdapter(new BannerPagerAdapter(0, this));
		bannerPager.setPageMargin(20);
		bannerPager.setOnInfinitePageChangeListener(new PageChangeLogger(this));
	}

	/**
	 * 初始化卡片数据
	 */
	private void initCards() {
		cardView = (CardView) findViewById(R.id.card_view);
		// 20 dp is converted to pixels for the gap between cards.
		cardView.setItemSpace(DensityUtils.dpToPx(this, 20.0F));
		// 通过数据库操作获取数据
		violations = DatabaseQueries.queryViolations(database);
		cardAdapter = new CardListAdapter(MainActivity.this, violations);
		cardView.setAdapter(cardAdapter);
		cardView.setOnCardClickListener(this);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Added once here; card taps later call showDetail and the back key calls closeDetail.
		detailFragment = new ViolationDetailFragment();
		fragmentManager.beginTransaction().add(R.id.contentView, detailFragment)
				.commit();
	}

	private void openAddCar() {
		Intent intent = new Intent(this, AddCarActivity.class);
		startActivityForResult(intent, 200);
	}

	@Override
	public void onCardAction(View view, int index) {
		switch (view.getId()) {
		case R.id.iv_add_car:
			openAddCar();
			break;
		// 删除卡片
		case R.id.iv_delete:
			// Removes the car object the card shows, then rebinds a fresh adapter, the same
			// refresh used after every change to the list.
			violations.remove(cardAdapter.getCard(index));
			cardAdapter = new CardListAdapter(MainActivity.this, violations);
			cardView.setAdapter(cardAdapter);
			break;
		case R.id.root:
			Car car = cardAdapter.getCard(index);
			if (car != null) {
				detailFragment.showDetail(view, car);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onQueryResult(QueryResult result) {
		// Query results reaching this screen are only logged.
		Log.i("DATA", result.toString());
	}

	@Override
	public void onCardSwiped(View view, int index) {

	}

	private Handler messageHandler = new MainHandler(this);

	public void btnOnClick(View view) {
		openAddCar();
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加车辆信息返回主页面时，保证数据显示
		if (resultCode == 200) {
			Car car = (Car) data.getSerializableExtra("violationInfo");
			// The new car goes first, so [A,B] plus C becomes [C,A,B].
			violations.add(0, car);
			cardAdapter = new CardListAdapter(MainActivity.this, violations);
			cardView.setAdapter(cardAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, pageName);
		unregisterReceiver(updateReceiver);
		// Leaving by the back key has saved and closed it already; otherwise save before closing.
		if (database.isOpen()) {
			DatabaseQueries.saveViolations(database, violations);
			database.close();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 当主界面详情弹出后，点击返回隐藏详情，不关闭程序
			if (detailFragment.getContentView().isClickable()) {
				detailFragment.closeDetail();
				return false;
			}
			// Saving and closing here lets onDestroy find a closed database and skip its own save.
			DatabaseQueries.saveViolations(database, violations);
			if (database != null) {
				database.close();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
