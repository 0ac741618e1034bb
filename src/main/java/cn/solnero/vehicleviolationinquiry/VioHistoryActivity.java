/*
 * Shows a list of past violations passed in the "historys" extra, under a title bar whose back
 * icon is made visible. Any view wired to btnOnClick closes the screen.
 */
package cn.solnero.vehicleviolationinquiry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.adapter.ViolationListAdapter;

import java.util.ArrayList;

/**
 * 历史违章信息界面显示
 */
public class VioHistoryActivity extends Activity {

	ListView historyList;
	TextView titleText;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viohistory);
		initViews();
	}

	@SuppressWarnings("unchecked")
	private void initViews() {
		// The extra is cast to ArrayList and handed to ViolationListAdapter as it is.
		ArrayList vios = (ArrayList) getIntent()
				.getSerializableExtra("historys");
		historyList = (ListView) findViewById(R.id.lv);
		ViolationListAdapter adapter = new ViolationListAdapter(this, vios);
		historyList.setAdapter(adapter);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.iv_back);
		// Title and back icon are set after the list is bound; the two steps don't depend on each
		// other.
		titleText.setText(getString(R.string.vio_more));
		backButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Finishes without setting a result, so the caller receives no data back.
	 */
	public void btnOnClick(View view){
		finish();
	}
}
