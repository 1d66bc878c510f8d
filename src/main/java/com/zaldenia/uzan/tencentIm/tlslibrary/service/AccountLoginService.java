package com.zaldenia.uzan.tencentIm.tlslibrary.service;

import android.app.Activity;

/**
 * TLS account login. Without the TLS SDK there is nothing to log in to: the signature comes from
 * the app's own server.
 */
public class AccountLoginService {

    public AccountLoginService(Activity activity, String username, String password) {
    }
}
