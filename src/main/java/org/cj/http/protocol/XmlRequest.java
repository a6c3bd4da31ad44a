package org.cj.http.protocol;

import org.cj.config._Config;

/**
 * An XML request posted to the server URL of the config plus the request's sub URL.
 */
public abstract class XmlRequest implements _IProtocol {

	/** path of the request below the server URL, e.g. "yh_user_login.do" */
	protected abstract String getSubUrl();

	@Override
	public abstract String getRequestXML();

	@Override
	public String getHeaders() {
		return null;
	}

	@Override
	public byte[] getUploadFileData() {
		return null;
	}

	@Override
	public String getUrl() {
		// Nothing is put between the two parts, so server_url must end with the path separator.
		return (_Config.config == null ? "" : _Config.config.getServer_Url()) + getSubUrl();
	}
}
