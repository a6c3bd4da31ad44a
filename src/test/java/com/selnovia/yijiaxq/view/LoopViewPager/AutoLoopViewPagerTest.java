/*
 * Checks that AutoLoopViewPager turns its own pages on a timer. A three-page adapter is attached
 * and a CirclePageIndicator is bound to the pager. Each advance of the main looper's clock by
 * AutoLoopViewPager.INTERVAL must then move the current item forward one step. The step after the
 * last page must land on page 0.
 */
package com.selnovia.yijiaxq.view.LoopViewPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home banner moves on by itself and goes from the last page back to the first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoLoopViewPagerTest {

	@Test
	public void advancesAndLoops() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoLoopViewPager pager = new AutoLoopViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			// Each page is a bare TextView whose content is never checked. Only the count of three
			// matters, along with the rule that the view added to the container is the object
			// returned, so isViewFromObject can match by identity.
			public Object instantiateItem(ViewGroup container, int position) {
				TextView tv = new TextView(activity);
				container.addView(tv);
				return tv;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		CirclePageIndicator indicator = new CirclePageIndicator(activity);
		indicator.setViewPager(pager);
		assertEquals(3, pager.getAdapter().getCount());

		// Starting from page 0, three ticks must give 1, then 2, then 0. The last tick is the one
		// that proves the wrap from the last page back to the first.
		int[] expected = { 1, 2, 0 };
		for (int page : expected) {
			// idleFor moves the paused main-looper clock forward and runs whatever falls due by
			// then. The test expects exactly one page advance per interval.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoLoopViewPager.INTERVAL));
			assertEquals(page, pager.getCurrentItem());
		}
	}
}
