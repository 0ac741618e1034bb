// Stand-in for the InfiniteViewPager library (not served by any registry): a support ViewPager
// that pages without end. It keeps the adapter's current page in the middle of three; when another
// page settles, that page's indicator becomes the current one and the pager returns to the middle.
package com.thehayro.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager implements ViewPager.OnPageChangeListener,
		Runnable {
	private OnInfinitePageChangeListener listener;
	private int state = SCROLL_STATE_IDLE;

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(this);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		setCurrentItem(1, false);
	}

	public void setOnInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
		this.listener = listener;
	}

	/** returns to the middle page once the pager rests on another */
	@Override
	public void run() {
		if (state == SCROLL_STATE_IDLE && getCurrentItem() != 1) {
			((InfinitePagerAdapter) getAdapter()).moveTo(getCurrentItem());
			setCurrentItem(1, false);
			if (listener != null) {
				listener.onPageSelected(((InfinitePagerAdapter) getAdapter()).getCurrentIndicator());
			}
		}
	}

	@Override
	public void onPageScrolled(int page, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(((InfinitePagerAdapter) getAdapter()).getCurrentIndicator(), offset,
					offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int page) {
		post(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.state = state;
		post(this);
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
