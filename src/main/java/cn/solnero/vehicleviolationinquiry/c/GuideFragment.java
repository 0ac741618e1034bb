/*
 * Guide page that only sets the fragment_guide layout; WelcomeFragment does the inflating.
 */
package cn.solnero.vehicleviolationinquiry.c;

import cn.solnero.vehicleviolationinquiry.R;

public class GuideFragment extends WelcomeFragment {

	public GuideFragment() {
		layout = R.layout.fragment_guide;
	}
}
