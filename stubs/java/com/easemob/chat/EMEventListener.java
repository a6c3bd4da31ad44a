// Stand-in for the chat SDK's event listener: told of each message that arrives.
package com.easemob.chat;

public interface EMEventListener {
	/** Called on the thread that delivered the message. */
	void onEvent(EMMessage message);
}
