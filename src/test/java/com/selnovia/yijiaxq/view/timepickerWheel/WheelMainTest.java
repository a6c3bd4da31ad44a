/*
 * Checks WheelMain's date-time picker, built on the timepickerwhell layout, by seeding it with a
 * date and reading back getTime. A leap-day value must round-trip in zero-padded yyyy-MM-dd HH:mm
 * form that JudgeDate.isDate accepts. A day past the end of its month must come back clamped to
 * the last day.
 */
package com.selnovia.yijiaxq.view.timepickerWheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrotia.www.yijiaxiaoqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The delivery-time picker gives back the time in the "yyyy-MM-dd HH:mm" form OrderConfirm parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelMainTest {

	/**
	 * Inflated with a null parent, so the view is not attached to anything; WheelMain receives it
	 * directly.
	 */
	View picker() {
		return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.timepickerwhell, null);
	}

	@Test
	public void returnsPickedTimeInCallersFormat() {
		WheelMain wheelMain = new WheelMain(picker(), true);
		// month is 0-based, as Calendar gives it
		wheelMain.initDateTimePicker(2024, 1, 29, 9, 5);
		// Month 1 is February, and 2024 is a leap year, so day 29 stands. Hour 9 and minute 5 must
		// gain leading zeros.
		assertEquals("2024-02-29 09:05", wheelMain.getTime());
		assertTrue(JudgeDate.isDate(wheelMain.getTime(), "yyyy-MM-dd HH:mm"));
	}

	@Test
	public void dayStaysInsideTheMonth() {
		WheelMain wheelMain = new WheelMain(picker(), true);
		// 2023 is not a leap year, so February has 28 days. The requested day 30 must come back as
		// 28, while hour 23 and minute 59 pass through unchanged.
		wheelMain.initDateTimePicker(2023, 1, 30, 23, 59);
		assertEquals("2023-02-28 23:59", wheelMain.getTime());
	}
}
