package cn.solnero.vehicleviolationinquiry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.z;

/**
 * 欢迎界面页面适配器
 */
class InitPagerAdapter extends z {
	final InitActivity activity;

	public InitPagerAdapter(InitActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Serves fragments from InitActivity.pages by position. b returns the size of the same list.
	 */
	@Override
	public Fragment a(int position) {
		// 返回要加载的Fragment
		return (Fragment) activity.pages.get(position);
	}

	@Override
	public int b() {
		return activity.pages.size();
	}

}
