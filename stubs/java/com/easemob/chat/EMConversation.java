// Stand-in for the chat SDK's conversation: the messages exchanged with one user, in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<EMMessage>());

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	/** The live list, oldest first. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	/** Null while the conversation has no message. */
	public EMMessage getLastMessage() {
		synchronized (messages) {
			return messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
	}

	public void addMessage(EMMessage message) {
		messages.add(message);
	}
}
