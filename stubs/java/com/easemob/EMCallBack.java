// Stand-in for the chat SDK's callback interface: how a login, logout or send ends.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
