// Stand-in for the chat SDK's client object. The login state lives in EMChatManager, so every
// EMChat (the app also makes its own with new) reports the same state.
package com.easemob.chat;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private String userName;
	private String password;

	public EMChat() {
	}

	public static EMChat getInstance() {
		return instance;
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isLoggedIn();
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
