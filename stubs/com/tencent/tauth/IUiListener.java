// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by Maven Central): only what this app calls.
// A plain stand-in: QQ's sign-in and share services are not rebuilt. No onWarning(int): the app's listeners lack it.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ login or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
