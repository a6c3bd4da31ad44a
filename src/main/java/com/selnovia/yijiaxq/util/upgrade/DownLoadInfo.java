package com.selnovia.yijiaxq.util.upgrade;

/**
 * 新版本信息: description, apk address, size in bytes, and mode (1 可稍后更新, 2 强制更新).
 */
public class DownLoadInfo {
	/**
	 * Empty rather than null until set.
	 */
	String des = "";
	String url = "";
	int mode;
	/**
	 * In bytes. AppUpgrade uses it as the progress maximum when the server sends no length.
	 */
	long size;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
