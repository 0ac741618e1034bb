// Stand-in for the InfiniteViewPager library (not served by any registry): its page change listener.
package com.thehayro.view;

public interface OnInfinitePageChangeListener {
	/** scroll state changed */
	void onPageScrollStateChanged(int state);

	/** the page of this indicator was selected */
	void onPageSelected(Object indicator);

	/** the page of this indicator is scrolling */
	void onPageScrolled(Object indicator, float offset, int offsetPixels);
}
