package org.cj.comm;

/**
 * Checks of typed text.
 */
public class FormatUtil {

	/** true for a non-empty string of digits only */
	public static boolean IsNumber(String s) {
		// ASCII digits only: no sign, point or spaces. null and "" give false.
		return s != null && s.matches("[0-9]+");
	}
}
