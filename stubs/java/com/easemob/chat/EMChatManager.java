// Stand-in for the chat SDK's manager. No chat server: a login always succeeds (unless a test
// calls failNextLogin), sent messages are stored in their conversation, and a test makes a
// message arrive with receiveMessage. Everything is kept in memory.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
	private final List<EMEventListener> listeners = new CopyOnWriteArrayList<EMEventListener>();
	private String currentUser;
	private String currentUserNick;
	private boolean loggedIn;
	private int failCode;
	private String failMessage;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Calls back on the caller's thread. */
	public void login(String username, String password, EMCallBack callback) {
		int code;
		String message;
		synchronized (this) {
			code = failCode;
			message = failMessage;
			failCode = 0;
			if (code == 0) {
				currentUser = username;
				loggedIn = true;
			}
		}
		if (callback == null)
			return;
		if (code == 0)
			callback.onSuccess();
		else
			callback.onError(code, message);
	}

	/** Test hook: the next login fails with this code and message. */
	public synchronized void failNextLogin(int code, String message) {
		failCode = code;
		failMessage = message;
	}

	public synchronized boolean isLoggedIn() {
		return loggedIn;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public void logout() {
		logout(null);
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			loggedIn = false;
			currentUser = null;
		}
		if (callback != null)
			callback.onSuccess();
	}

	public synchronized boolean updateCurrentUserNick(String nick) {
		if (!loggedIn)
			return false;
		currentUserNick = nick;
		return true;
	}

	public synchronized String getCurrentUserNick() {
		return currentUserNick;
	}

	/** The conversation with username, made empty on first use. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation c = conversations.get(username);
		if (c == null) {
			c = new EMConversation(username);
			conversations.put(username, c);
		}
		return c;
	}

	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return new Hashtable<String, EMConversation>(conversations);
	}

	/** Stores the message in its conversation and reports success; fails when not logged in. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		if (!isLoggedIn()) {
			if (callback != null)
				callback.onError(-1, "not logged in");
			return;
		}
		getConversation(message.getConversationName()).addMessage(message);
		if (callback != null)
			callback.onSuccess();
	}

	/** Test hook: a message arrives; it is stored and each listener is told on this thread. */
	public void receiveMessage(EMMessage message) {
		getConversation(message.getConversationName()).addMessage(message);
		for (EMEventListener l : listeners)
			l.onEvent(message);
	}

	public void registerEventListener(EMEventListener listener) {
		listeners.add(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/** Test hook: forgets conversations, listeners and the login. */
	public static void reset() {
		synchronized (instance) {
			instance.conversations.clear();
			instance.currentUser = null;
			instance.currentUserNick = null;
			instance.loggedIn = false;
			instance.failCode = 0;
		}
		instance.listeners.clear();
	}
}
