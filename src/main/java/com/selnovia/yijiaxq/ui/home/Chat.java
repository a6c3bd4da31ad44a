/*
 * Shows and sends the text messages of one chat conversation. initView reads the partner's id and
 * name, takes the conversation from the chat manager, lists its stored messages through an
 * ArrayAdapter, then registers this activity for chat events. Each event and each successful send
 * only refreshes the list, since the adapter reads the conversation's own message list. It also
 * sets itself as KfMessage.activityInstance, and onDestroy undoes both the registration and that
 * reference.
 */
package com.selnovia.yijiaxq.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.home.message.KfMessage;

/**
 * Chat with one user (the "userId" extra, a chat id), titled with "extra_usr_name": the
 * conversation's messages and a text input.
 */
public class Chat extends Base implements View.OnClickListener, EMEventListener {

	String toChatUsername;
	String toChatName;
	EMConversation conversation;
	ArrayAdapter<EMMessage> adapter;
	EditText input;

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		KfMessage.activityInstance = this;
		setBack();
		toChatUsername = getIntent().getStringExtra("userId");
		toChatName = getIntent().getStringExtra("extra_usr_name");
		// With no name passed, the chat id serves both as the title and as the sender label of
		// received rows.
		if (toChatName == null || toChatName.equals(""))
			toChatName = toChatUsername;
		setTitle(toChatName);

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// Backed by the conversation's own list, so stored messages show after notifyDataSetChanged.
		adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
				conversation.getAllMessages()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				// Sent messages are labelled with the logged-in user's name, received ones with
				// the partner's name.
				EMMessage m = getItem(position);
				((TextView) v.findViewById(android.R.id.text1)).setText(
						m.direct == EMMessage.Direct.SEND ? getUsr().getName() : toChatName);
				((TextView) v.findViewById(android.R.id.text2)).setText(m.getText());
				return v;
			}
		};
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		input = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(this);
		EMChatManager.getInstance().registerEventListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.ease_fragment_chat;
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		// Empty or whitespace-only input sends nothing.
		if (text.length() == 0)
			return;
		EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
		// KfMessage names a conversation by the "hhr_nick" of its last message, so the partner's
		// name goes on the messages sent to the partner too.
		message.setAttribute("hhr_nick", toChatName);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// The input is cleared only after the send succeeds, so a failed message stays in
				// the box for another try.
				input.setText("");
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int code, String msg) {
				Toast.makeText(Chat.this, R.string.send_fail, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	@Override
	public void onEvent(EMMessage message) {
		// runOnUiThread moves the refresh onto the main thread, where list views must be changed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().unregisterEventListener(this);
		// Cleared only if it still points here, so a newer Chat that has replaced it keeps its
		// reference.
		if (KfMessage.activityInstance == this)
			KfMessage.activityInstance = null;
		super.onDestroy();
	}
}
