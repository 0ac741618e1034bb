package cn.solnero.vehicleviolationinquiry;

import android.util.Log;

import com.thehayro.view.c;

/**
 * Banner 位置滑动产生的打印日志封装
 */
class PageChangeLogger implements c {
	final MainActivity activity;

	PageChangeLogger(MainActivity activity) {
		this.activity=activity;
	}

	/**
	 * These methods only write logs under the tag InfiniteViewPager. No page state is kept.
	 */
	@Override
	public void a(int arg0) {
		Log.d("InfiniteViewPager", "state " + arg0);
	}

	@Override
	public void a(Object arg0) {
		Log.d("InfiniteViewPager", "onPageSelected " + arg0.toString());
	}

	@Override
	public void a(Object arg0, float arg1, int arg2) {
		Log.d("InfiniteViewPager", "onPageScrolled " + arg0);

	}
}
