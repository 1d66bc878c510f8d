package com.zaldenia.uzan.tencentIm.tlslibrary.service;

import android.content.Context;

/**
 * The legacy TLS account SDK. The user signature comes from the app's own server, so there is no
 * TLS session to set up or end.
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void init(Context context) {
    }

    public static void logout(String id) {
    }
}
