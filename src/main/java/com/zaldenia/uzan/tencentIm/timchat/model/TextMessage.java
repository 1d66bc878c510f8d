/*
 * A message whose first element is text, either wrapping a received TIMMessage or built from a
 * string for sending. Drawing empties the recycled row, stops at a revoke notice, then adds a 16sp
 * TextView to this side's bubble and shows the send status.
 */
package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.zaldenia.uzan.tencentIm.timchat.adapters.ChatAdapter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * A plain text message.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an unsent message with one text element; ChatActivity lists it before the SDK has
     * sent it.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // Returning here leaves only the system line that checkRevoke filled in.
        if (checkRevoke(viewHolder)) return;
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // White on the own bubble, black on the other one, as FileMessage does.
        tv.setTextColor(isSelf() ? Color.WHITE : Color.BLACK);
        tv.setText(getText());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        return revokeSummary != null ? revokeSummary : getText();
    }

    /**
     * Text has nothing to save.
     */
    @Override
    public void save() {
    }

    private String getText() {
        // Element 0 is a TIMTextElem both for messages MessageFactory wraps as text and for those
        // built by the string constructor.
        return ((TIMTextElem) message.getElement(0)).getText();
    }
}
