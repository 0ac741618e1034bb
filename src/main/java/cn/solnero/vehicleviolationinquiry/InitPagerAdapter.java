package cn.solnero.vehicleviolationinquiry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 欢迎界面页面适配器
 */
class InitPagerAdapter extends FragmentPagerAdapter {
	final InitActivity activity;

	public InitPagerAdapter(InitActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Serves fragments from InitActivity.pages by position. getCount returns the size of the same list.
	 */
	@Override
	public Fragment getItem(int position) {
		// 返回要加载的Fragment
		return (Fragment) activity.pages.get(position);
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

}
