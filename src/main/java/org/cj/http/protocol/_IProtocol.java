package org.cj.http.protocol;

/**
 * A request: where it goes and what it sends.
 */
public interface _IProtocol {
	/** full address of the request */
	String getUrl();

	/** the request document */
	String getRequestXML();

	/** request headers, one name=value a line, or null */
	String getHeaders();

	/** bytes sent after the request document, or null */
	byte[] getUploadFileData();
}
