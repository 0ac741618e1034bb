/*
 * Checks the first-start branch: SplashActivity hands off to InitActivity once and to MainActivity
 * afterwards. It also checks that the three-page guide ends in MainActivity when its start button
 * is clicked.
 */
package cn.solnero.vehicleviolationinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.solnero.vehicleviolationinquiry.c.GuideFragment;
import cn.solnero.vehicleviolationinquiry.c.StartFragment;
import cn.solnero.vehicleviolationinquiry.c.WelcomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Runs the looper three seconds so the splash's delayed hand-off fires, requires the splash to
	 * finish, and returns the started activity's class name.
	 */
	private String launch() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstStartShowsGuideAndLaterStartsTheMainPage() {
		// Robolectric clears preferences per test, so the guide shows first. FIRST_START must then
		// be stored as false, since an absent key reads as the default true.
		assertEquals(InitActivity.class.getName(), launch());
		assertFalse(RuntimeEnvironment.getApplication()
				.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
		// The second launch reads the flag stored by the first.
		assertEquals(MainActivity.class.getName(), launch());
	}

	@Test
	public void guidePagesThroughThreePagesAndStartOpensMainPage() {
		InitActivity guide = Robolectric.buildActivity(InitActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.init_animation_viewpager);
		InitPagerAdapter adapter = (InitPagerAdapter) pager.getAdapter();
		assertEquals(3, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof WelcomeFragment);
		assertTrue(adapter.getItem(1) instanceof GuideFragment);
		Fragment start = adapter.getItem(2);
		assertTrue(start instanceof StartFragment);
		// With the default off-screen limit of one page, page 2 exists only after this move, so
		// the start fragment's view would be null before it.
		pager.setCurrentItem(2);
		start.getView().findViewById(R.id.btn_start).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
