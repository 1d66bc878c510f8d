// Stand-in for the QQ Connect SDK (com.tencent.connect.common, not served by Maven Central): only what this app calls.
// A plain stand-in: QQ's sign-in and share services are not rebuilt.
package com.tencent.connect.common;

public class Constants {
    /** Result code of a QQ screen that finished normally (Activity.RESULT_OK). */
    public static final int ACTIVITY_OK = -1;
    /** Request code of the QQ login screen. */
    public static final int REQUEST_LOGIN = 11101;
}
