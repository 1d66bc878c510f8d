// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by Maven Central): only what this app calls.
// A plain stand-in: QQ's sign-in and share services are not rebuilt. The app uses this class as a type only.
package com.tencent.tauth;

/**
 * An error handed to IUiListener.onError.
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "UiError(" + errorCode + ", " + errorMessage + ")";
    }
}
