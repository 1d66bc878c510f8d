package com.zaldenia.uzan.bean;

/**
 * EventBus event between screens (not JSON): message names the event, result carries its data
 * (a DynamicOperatorResult or a position), read back with a cast.
 */
public class MessageEvent {
    private String message;
    private Object result;

    public MessageEvent() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
