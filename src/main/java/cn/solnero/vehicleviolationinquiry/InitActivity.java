/*
 * Hosts the first-run intro. It stores FIRST_START as false in the "config" preferences, then
 * shows the welcome, guide and start fragments in a ViewPager whose adapter reads the pages list.
 */
package cn.solnero.vehicleviolationinquiry;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import cn.solnero.vehicleviolationinquiry.c.GuideFragment;
import cn.solnero.vehicleviolationinquiry.c.StartFragment;
import cn.solnero.vehicleviolationinquiry.c.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面Fragment的加载
 * */
@SuppressLint("NewApi")
public class InitActivity extends FragmentActivity {

	private ViewPager pager;
	private SharedPreferences prefs;
	private InitPagerAdapter pagerAdapter;
	List pages;
	private boolean firstStart = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		// The flag is written as soon as this screen is created, before any page is shown.
		prefs.edit().putBoolean("FIRST_START", false).commit();
		this.setContentView(R.layout.initmain);
		pages = new ArrayList();
		// The pages must be filled before the adapter is set, because InitPagerAdapter reads the
		// list by position and uses its size as the page count.
		addPages();
		pager = (ViewPager) findViewById(R.id.init_animation_viewpager);
		pagerAdapter = new InitPagerAdapter(this, getSupportFragmentManager());
		// With three pages and a limit of 2, every page stays alive while any one is shown.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pagerAdapter);
	}

	private void addPages() {
		pages.add(new WelcomeFragment());
		pages.add(new GuideFragment());
		pages.add(new StartFragment());
	}

}
