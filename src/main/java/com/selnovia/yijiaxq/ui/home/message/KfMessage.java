/*
 * Shows the chat conversation list with EaseUI's EaseConversationListFragment placed in
 * R.id.container, and opens Chat for the tapped conversation. The peer's user name goes in
 * "userId". The display name comes from the last message's "hhr_nick" attribute, or from the user
 * name when that attribute is absent.
 */
package com.selnovia.yijiaxq.ui.home.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.easemob.chat.EMConversation;
import com.easemob.easeui.ui.EaseConversationListFragment;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.home.Chat;

public class KfMessage extends Base {

	/**
	 * Created anew on each initView, then put in place of whatever fragment container holds.
	 */
	private EaseConversationListFragment conversationListFragment;
	public static Chat activityInstance;

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.tx_dd);
		conversationListFragment = new EaseConversationListFragment();
		conversationListFragment
				.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
					@Override
					public void onListItemClicked(EMConversation conversation) {
						String name = conversation.getLastMessage()
								.getStringAttribute("hhr_nick",
										conversation.getUserName());
						startActivity(new Intent(KfMessage.this, Chat.class)
								.putExtra("userId", conversation.getUserName())
								.putExtra("extra_usr_name", name));
					}
				});

		// Replaces any list restored with a recreated activity, so one list with this listener shows.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, conversationListFragment).commit();

	}

	@Override
	public int setContentView() {
		return R.layout.activity_chat;
	}
}
