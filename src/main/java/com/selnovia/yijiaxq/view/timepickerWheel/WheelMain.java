package com.selnovia.yijiaxq.view.timepickerWheel;

import java.util.Calendar;
import java.util.Locale;

import android.view.View;
import android.widget.NumberPicker;

import com.dorrotia.www.yijiaxiaoqu.R;

/**
 * Date and time wheels of the timepickerwhell layout. getTime() gives the picked moment as
 * "yyyy-MM-dd HH:mm". Without time (hasTime false) the hour and minute wheels are hidden and the
 * time is 00:00.
 */
public class WheelMain {
	private static final int START_YEAR = 1990, END_YEAR = 2100;

	/** height of the screen in px, set by the caller */
	public int screenheight;

	private final boolean hasTime;
	private final NumberPicker year, month, day, hour, min;

	public WheelMain(View view, boolean hasTime) {
		this.hasTime = hasTime;
		year = (NumberPicker) view.findViewById(R.id.year_wheel);
		month = (NumberPicker) view.findViewById(R.id.month_wheel);
		day = (NumberPicker) view.findViewById(R.id.day_wheel);
		hour = (NumberPicker) view.findViewById(R.id.hour_wheel);
		min = (NumberPicker) view.findViewById(R.id.min_wheel);
	}

	/** month is 0-based, as Calendar gives it */
	public void initDateTimePicker(int y, int m, int d) {
		initDateTimePicker(y, m, d, 0, 0);
	}

	/** month is 0-based, as Calendar gives it */
	public void initDateTimePicker(int y, int m, int d, int h, int mi) {
		year.setMinValue(Math.min(START_YEAR, y));
		year.setMaxValue(Math.max(END_YEAR, y));
		year.setValue(y);
		month.setMinValue(1);
		month.setMaxValue(12);
		month.setValue(m + 1);
		day.setMinValue(1);
		updateDays();
		day.setValue(Math.min(d, day.getMaxValue()));
		hour.setMinValue(0);
		hour.setMaxValue(23);
		hour.setValue(hasTime ? h : 0);
		min.setMinValue(0);
		min.setMaxValue(59);
		min.setValue(hasTime ? mi : 0);
		hour.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		min.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		year.setOnValueChangedListener(days);
		month.setOnValueChangedListener(days);
	}

	/** the day wheel ends at the last day of the picked month */
	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** the picked moment, "yyyy-MM-dd HH:mm" */
	public String getTime() {
		return String.format(Locale.US, "%d-%02d-%02d %02d:%02d", year.getValue(), month.getValue(), day.getValue(),
				hour.getValue(), min.getValue());
	}
}
