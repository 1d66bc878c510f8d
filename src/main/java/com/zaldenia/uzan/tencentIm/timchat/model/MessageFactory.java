package com.zaldenia.uzan.tencentIm.timchat.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a TIMMessage in the Message type of its first element.
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * Text, custom or file message; null for a null or empty message or another element type. A
     * custom payload with "type" and no "userAction" is a share card.
     */
    public static Message getMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {
            case Text:
                return new TextMessage(message);
            case Custom:
                return isShare((TIMCustomElem) elem)
                        ? new CustomMessage(message, CustomMessage.Type.SHARE) : new CustomMessage(message);
            case File:
                return new FileMessage(message);
            default:
                return null;
        }
    }

    private static boolean isShare(TIMCustomElem elem) {
        if (elem.getData() == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(new String(elem.getData(), StandardCharsets.UTF_8));
            return json.has("type") && !json.has("userAction");
        } catch (JSONException e) {
            return false;
        }
    }
}
