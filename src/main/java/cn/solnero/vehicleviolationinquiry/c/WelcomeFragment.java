/*
 * Base guide page that inflates whatever layout id the layout field holds, fragment_welcome by
 * default; subclasses replace it in their constructors.
 */
package cn.solnero.vehicleviolationinquiry.c;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solnero.vehicleviolationinquiry.R;

/**
 * 引导页，显示layout布局
 */
public class WelcomeFragment extends Fragment {
	int layout = R.layout.fragment_welcome;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(layout, container, false);
	}
}
