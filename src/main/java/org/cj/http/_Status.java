package org.cj.http;

/**
 * Settings of the reply envelope <resp rc="…" des="…">: the attribute names, the success code,
 * the codes that are not errors either, and the code of a lost session.
 */
public class _Status {
	/** attribute holding the message */
	public static String DES = "des";
	/** attribute holding the result code */
	public static String CODE = "rc";
	/**
	 * Code of a success reply.
	 */
	public static int SUCCESS = 0;
	/** the session is no longer known to the server: the user must log in again */
	public static int SESSION_TIMEOUT = 100;
	/** further codes that are not errors (e.g. upgrade replies) */
	public static int[] OK_CODES = { 1, 2 };

	/**
	 * @param desAttr message attribute
	 * @param codeAttr result code attribute
	 * @param error code of a server error (any code not listed here is an error as well)
	 * @param success success code
	 * @param sessionTimeout code of a lost session
	 * @param okCodes further codes that are not errors
	 */
	public static void initStatus(String desAttr, String codeAttr, int error, int success,
			int sessionTimeout, int[] okCodes) {
		// Call before replies are parsed; XmlParse reads these fields on every reply.
		DES = desAttr;
		CODE = codeAttr;
		SUCCESS = success;
		SESSION_TIMEOUT = sessionTimeout;
		// null becomes an empty list, so no code beyond success and session timeout passes.
		OK_CODES = okCodes == null ? new int[0] : okCodes;
	}
}
