// Stand-in for the InfiniteViewPager library (not served by any registry): its page change listener.
package com.thehayro.view;

public interface c {
	/** scroll state changed */
	void a(int state);

	/** the page of this indicator was selected */
	void a(Object indicator);

	/** the page of this indicator is scrolling */
	void a(Object indicator, float offset, int offsetPixels);
}
