// Stand-in for the InfiniteViewPager library (not served by any registry): its adapter. Pages are
// keyed by indicators; the pager shows three pages, the previous, the current and the next, each
// built by instantiateItem(indicator), and moves the current indicator as the user pages.
package com.thehayro.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class InfinitePagerAdapter extends PagerAdapter {
	private Object current;

	public InfinitePagerAdapter(Object startPosition) {
		current = startPosition;
	}

	/** indicator from its string form */
	public abstract Object convertToIndicator(String position);

	/** string form of an indicator */
	public abstract String getStringRepresentation(Object position);

	/** builds the page of an indicator */
	public abstract ViewGroup instantiateItem(Object position);

	/** indicator before the current one */
	public abstract Object getPreviousIndicator();

	/** indicator after the current one */
	public abstract Object getNextIndicator();

	/** current indicator */
	public Object getCurrentIndicator() {
		return current;
	}

	/** makes the indicator of page 0 or 2 the current one */
	void moveTo(int page) {
		current = page == 0 ? getPreviousIndicator() : getNextIndicator();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {
		ViewGroup view = instantiateItem(page == 0 ? getPreviousIndicator()
				: page == 2 ? getNextIndicator() : current);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object view) {
		container.removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
