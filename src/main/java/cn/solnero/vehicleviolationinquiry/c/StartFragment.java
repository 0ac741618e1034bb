/*
 * Last guide page: WelcomeFragment inflates fragment_start, then btn_start is wired to open
 * MainActivity and finish the hosting activity.
 */
package cn.solnero.vehicleviolationinquiry.c;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solnero.vehicleviolationinquiry.MainActivity;
import cn.solnero.vehicleviolationinquiry.R;

/**
 * 最后一页引导页，点击开始进入主界面并关闭引导
 */
public class StartFragment extends WelcomeFragment implements View.OnClickListener {

	/**
	 * The layout id has to be in place before onCreateView, because WelcomeFragment reads the
	 * field there.
	 */
	public StartFragment() {
		layout = R.layout.fragment_start;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// btn_start must exist in fragment_start, or findViewById returns null and this line
		// throws.
		view.findViewById(R.id.btn_start).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), MainActivity.class));
		// Finishing the host removes the guide from the back stack, so Back from MainActivity does
		// not reopen it.
		getActivity().finish();
	}
}
