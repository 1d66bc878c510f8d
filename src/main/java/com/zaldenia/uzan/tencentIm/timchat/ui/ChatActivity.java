/*
 * navToChat packs the peer id and type into the intent, and onCreate turns them into an SDK
 * conversation. onCreate then requests the recent history asynchronously, registers with
 * MessageEvent for live messages and marks the chat read. sendText lists a new text at once, sends
 * it, and reposts the sent message through MessageEvent; update skips it when that same object is
 * already listed. messageList is shared by the adapter, the history callback, update and sendText,
 * and onDestroy removes the observer.
 */
package com.zaldenia.uzan.tencentIm.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.timchat.adapters.ChatAdapter;
import com.zaldenia.uzan.tencentIm.timchat.model.CustomMessage;
import com.zaldenia.uzan.tencentIm.timchat.model.Message;
import com.zaldenia.uzan.tencentIm.timchat.model.MessageFactory;
import com.zaldenia.uzan.tencentIm.timchat.model.TextMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Chat with a user (C2C) or a group: the latest messages, new ones as they arrive, a text input
 * and a button that picks circles to send as cards. Opening the chat marks it read. Extras:
 * "identify" (peer or group id) and "type" (TIMConversationType).
 */
public class ChatActivity extends AppCompatActivity implements Observer {

    /**
     * The single history request in onCreate asks for at most this many messages.
     */
    private static final int MESSAGE_COUNT = 100;

    /**
     * The adapter's backing list, oldest first; each change is followed by showLatest so the
     * ListView redraws.
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        // A missing "type" extra opens the peer as a C2C chat.
        if (type == null) {
            type = TIMConversationType.C2C;
        }
        // Loading, sending and read marking all go through this one conversation.
        conversation = TIMManager.getInstance().getConversation(type, identify);

        // The same name lookup as NomalConversation.getName: the name from Constant.nameMap, else
        // the raw id.
        String name = Constant.nameMap.get(identify);
        ((TextView) findViewById(R.id.chat_title)).setText(name != null ? name : identify);
        findViewById(R.id.chat_back).setOnClickListener(v -> finish());

        adapter = new ChatAdapter(this, R.layout.chat_item_message, messageList);
        listView = findViewById(R.id.chat_list);
        listView.setAdapter(adapter);
        // A long press saves what a message holds (a file message downloads its file).
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            messageList.get(position).save();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
        input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> sendText());
        // The card screen reads the same two extras and sends the picked circles itself.
        findViewById(R.id.chat_card).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClassName(this, "com.zaldenia.uzan.activity.CircleCardActivity");
            intent.putExtra("identify", identify);
            intent.putExtra("type", type);
            startActivity(intent);
        });

        // Reaching a group chat tells the circle screen that the user is in it.
        if (type == TIMConversationType.Group) {
            setResult(RESULT_OK, new Intent().putExtra("groupChat", 1));
        }

        // From here until onDestroy, every message posted to MessageEvent reaches update.
        MessageEvent.getInstance().addObserver(this);
        // Runs asynchronously; the list stays empty until onSuccess or shows a toast on failure.
        conversation.getMessage(MESSAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, R.string.chat_load_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // Newest first from the SDK; the list shows oldest first.
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    Message message = MessageFactory.getMessage(msgs.get(i));
                    // Unsupported messages (null from the factory) and non-share custom messages
                    // are dropped.
                    if (isShown(message)) {
                        messageList.add(message);
                    }
                }
                showLatest();
            }
        });
        // The chat is marked read at once, without waiting for the history to arrive.
        conversation.setReadMessage(null, null);
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * New messages of this conversation are added and marked read; ones already listed (own sends)
     * are skipped.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) return;
        TIMMessage msg = (TIMMessage) data;
        TIMConversation c = msg.getConversation();
        // Only messages of this chat's type and peer pass; a message without a conversation is
        // ignored.
        if (c == null || c.getType() != type || !c.getPeer().equals(identify)) return;
        for (Message listed : messageList) {
            // A reference comparison: a message is skipped only when the very same TIMMessage
            // object is already listed.
            if (listed.getMessage() == msg) return;
        }
        Message message = MessageFactory.getMessage(msg);
        if (!isShown(message)) return;
        messageList.add(message);
        showLatest();
        // The user sees this chat, so it is marked read up to the new message.
        conversation.setReadMessage(msg, null);
    }

    private void sendText() {
        String text = input.getText().toString();
        // Blank or whitespace-only input is not sent and stays in the box.
        if (text.trim().isEmpty()) return;
        TextMessage message = new TextMessage(text);
        // Listed before sending, so its bubble appears at once with the sending spinner from
        // showStatus.
        messageList.add(message);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The message stays listed with its error mark.
                Toast.makeText(ChatActivity.this, R.string.chat_send_fail, Toast.LENGTH_SHORT).show();
                showLatest();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // The input is cleared only on success, so the text of a failed send can be sent
                // again.
                input.setText("");
                showLatest();
                // Passes the sent message to the other MessageEvent observers; update here skips
                // it when it is the listed object.
                MessageEvent.getInstance().onNewMessage(msg);
            }
        });
        // Redraws at once; each callback redraws again once the send status has changed.
        showLatest();
    }

    /**
     * Typing notices are not listed.
     */
    private static boolean isShown(Message message) {
        // Example: null gives false, a SHARE CustomMessage true, any other CustomMessage false,
        // and text or file messages true.
        return message != null && !(message instanceof CustomMessage
                && ((CustomMessage) message).getType() != CustomMessage.Type.SHARE);
    }

    private void showLatest() {
        adapter.notifyDataSetChanged();
        // Moves the list to its last row so the newest message is visible.
        listView.setSelection(messageList.size() - 1);
    }
}
