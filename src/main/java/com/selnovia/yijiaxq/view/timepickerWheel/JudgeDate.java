package com.selnovia.yijiaxq.view.timepickerWheel;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Tells whether a text is a date in a pattern.
 */
public class JudgeDate {

	/** true when the whole of str is a valid date in pattern */
	public static boolean isDate(String str, String pattern) {
		if (str == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		return format.parse(str, pos) != null && pos.getIndex() == str.length();
	}
}
