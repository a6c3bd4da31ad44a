/*
 * Distinct int ids, each 10 above the previous one starting from ID_START, so ID_QUIT equals
 * ID_START + 50.
 */
package com.selnovia.yijiaxq.ui.qrcode.utils;

public class Constants {

	public static final int ID_START = 0x100;

	public static final int ID_RESTART_PREVIEW = ID_START + 10;

	public static final int ID_DECODE = ID_RESTART_PREVIEW + 10;

	public static final int ID_DECODE_FAILED = ID_DECODE + 10;

	public static final int ID_DECODE_SUCCESS = ID_DECODE_FAILED + 10;

	public static final int ID_QUIT = ID_DECODE_SUCCESS + 10;

}
