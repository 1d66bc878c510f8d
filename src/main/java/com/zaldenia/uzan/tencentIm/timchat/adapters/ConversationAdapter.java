/*
 * Builds conversation list rows from Conversation objects. getView reuses a recycled row or
 * inflates the caller's layout, then fills in the name, last message summary, formatted time and
 * unread badge. displayName swaps the server's system account names for string resources and shows
 * every other name unchanged.
 */
package com.zaldenia.uzan.tencentIm.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.timchat.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversation rows: name, last message, its time and the unread count (hidden at 0, "99+" above
 * 99). The row layout is the caller's and must hold the chat_conv_* ids.
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private final int resourceId;

    public ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are reused without a ViewHolder, so each field is set on every call; any field left
        // unset would keep the previous row's value.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        Conversation data = getItem(position);
        ((TextView) view.findViewById(R.id.chat_conv_name)).setText(displayName(data.getName()));
        ((TextView) view.findViewById(R.id.chat_conv_message)).setText(data.getLastMessageSummary(getContext()));
        // The time is in seconds, hence the times 1000 below. A value of 0 leaves the time empty
        // instead of formatting the epoch.
        long time = data.getLastMessageTime();
        ((TextView) view.findViewById(R.id.chat_conv_time)).setText(time == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000)));
        TextView unread = view.findViewById(R.id.chat_conv_unread);
        long num = data.getUnreadNum();
        // Visibility and text are both reset on every call: 0 hides the badge, 5 shows "5" and 150
        // shows "99+".
        unread.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        unread.setText(num > 99 ? "99+" : String.valueOf(num));
        return view;
    }

    /**
     * The server's system accounts get their label; other names show as they are.
     */
    private String displayName(String name) {
        int label;
        // Matching is exact and case-sensitive; any other name, even a near match, takes the
        // default branch and is shown unchanged.
        switch (name) {
            case "snsPingLun":
                label = R.string.chat_sns_pinglun;
                break;
            case "snsDianZan":
                label = R.string.chat_sns_dianzan;
                break;
            case "snsDianCai":
                label = R.string.chat_sns_diancai;
                break;
            case "snsGuanZhu":
                label = R.string.chat_sns_guanzhu;
                break;
            case "snsHuiFu":
                label = R.string.chat_sns_huifu;
                break;
            case "snsFenXiang":
                label = R.string.chat_sns_fenxiang;
                break;
            case "snsForwardXiang":
                label = R.string.chat_sns_forward;
                break;
            case "snsSystemPushAccount":
                label = R.string.chat_sns_system;
                break;
            default:
                return name;
        }
        // The label is read through the adapter's context, so it follows that context's resources
        // and language.
        return getContext().getString(label);
    }
}
