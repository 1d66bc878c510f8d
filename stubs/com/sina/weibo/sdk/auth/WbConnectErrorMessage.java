// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x has another API): only what this app calls.
// A plain stand-in: Weibo's sign-in and share services are not rebuilt.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
