/*
 * Listens to the banner's infinite pager and only writes debug logs under the tag
 * InfiniteViewPager. It logs scroll state changes, the selected page indicator and the indicator
 * while scrolling, and changes no state.
 */
package cn.solnero.vehicleviolationinquiry;

import android.util.Log;

import com.thehayro.view.OnInfinitePageChangeListener;

/**
 * Banner 位置滑动产生的打印日志封装
 */
class PageChangeLogger implements OnInfinitePageChangeListener {
	final MainActivity activity;

	PageChangeLogger(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Log.d("InfiniteViewPager", "state " + state);
	}

	@Override
	public void onPageSelected(Object indicator) {
		Log.d("InfiniteViewPager", "onPageSelected " + indicator.toString());
	}

	@Override
	public void onPageScrolled(Object indicator, float offset, int offsetPixels) {
		Log.d("InfiniteViewPager", "onPageScrolled " + indicator);

	}
}
