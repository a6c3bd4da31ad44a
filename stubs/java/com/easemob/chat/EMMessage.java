// Stand-in for the chat SDK's message: a text message with string attributes, kept in memory.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct;
	private String from;
	private String to;
	private String text;
	private final long msgTime = System.currentTimeMillis();
	private final Map<String, String> attributes = new HashMap<String, String>();

	/** A text message from the signed-in user to username. */
	public static EMMessage createTxtSendMessage(String content, String username) {
		EMMessage m = new EMMessage();
		m.direct = Direct.SEND;
		m.from = EMChatManager.getInstance().getCurrentUser();
		m.to = username;
		m.text = content;
		return m;
	}

	/** A text message from username to the signed-in user; pass it to EMChatManager.receiveMessage. */
	public static EMMessage createTxtReceiveMessage(String content, String username) {
		EMMessage m = new EMMessage();
		m.direct = Direct.RECEIVE;
		m.from = username;
		m.to = EMChatManager.getInstance().getCurrentUser();
		m.text = content;
		return m;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}

	public long getMsgTime() {
		return msgTime;
	}

	/** The other party of the conversation this message belongs to. */
	String getConversationName() {
		return direct == Direct.SEND ? to : from;
	}

	public synchronized void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public synchronized String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value == null ? defaultValue : value;
	}
}
