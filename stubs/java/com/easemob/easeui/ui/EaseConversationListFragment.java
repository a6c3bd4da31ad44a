// Stand-in for the chat UI kit's conversation list: a list, built in code, of the in-memory
// conversations that hold messages; a tap hands the conversation to the item click listener.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment implements EMEventListener {

	public interface EaseConversationListItemClickListener {
		void onListItemClicked(EMConversation conversation);
	}

	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ArrayAdapter<EMConversation> adapter;
	private EaseConversationListItemClickListener listItemClickListener;

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
		this.listItemClickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<EMConversation>(getActivity(), android.R.layout.simple_list_item_2,
				android.R.id.text1, conversations) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				EMConversation c = getItem(position);
				EMMessage last = c.getLastMessage();
				((TextView) v.findViewById(android.R.id.text1)).setText(last.getStringAttribute("hhr_nick", c.getUserName()));
				((TextView) v.findViewById(android.R.id.text2)).setText(last.getText());
				return v;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listItemClickListener != null)
					listItemClickListener.onListItemClicked(adapter.getItem(position));
			}
		});
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this);
		refresh();
	}

	@Override
	public void onPause() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onPause();
	}

	@Override
	public void onEvent(EMMessage message) {
		if (getActivity() != null)
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
	}

	/** Conversations with at least one message, the latest message first. */
	public void refresh() {
		if (adapter == null)
			return;
		conversations.clear();
		for (EMConversation c : EMChatManager.getInstance().getAllConversations().values())
			if (c.getLastMessage() != null)
				conversations.add(c);
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		adapter.notifyDataSetChanged();
	}
}
