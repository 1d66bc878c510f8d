package com.zaldenia.uzan.tencentIm.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.timchat.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat rows: each message draws itself into the row's ViewHolder. A time line heads a row that
 * starts the list or comes more than five minutes after the one before.
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private static final long TIME_GAP = 5 * 60;

    private final int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Message data = getItem(position);
        long time = data.getMessage().timestamp();
        boolean showTime = position == 0 || time - getItem(position - 1).getMessage().timestamp() > TIME_GAP;
        viewHolder.systemMessage.setVisibility(showTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000)));
        data.showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * One chat row: the left (others) and right (own) panels with their bubbles, the sender line,
     * the own message's sending and error marks, and the time or system line.
     */
    public static class ViewHolder {
        public LinearLayout leftPanel;
        public LinearLayout rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public TextView sender;
        public ProgressBar sending;
        public ImageView error;
        public TextView systemMessage;

        public ViewHolder(View view) {
            leftPanel = view.findViewById(R.id.chat_left_panel);
            rightPanel = view.findViewById(R.id.chat_right_panel);
            leftMessage = view.findViewById(R.id.chat_left_message);
            rightMessage = view.findViewById(R.id.chat_right_message);
            sender = view.findViewById(R.id.chat_sender);
            sending = view.findViewById(R.id.chat_sending);
            error = view.findViewById(R.id.chat_error);
            systemMessage = view.findViewById(R.id.chat_system_message);
        }
    }
}
