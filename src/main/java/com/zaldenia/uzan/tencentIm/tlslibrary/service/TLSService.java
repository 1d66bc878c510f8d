package com.zaldenia.uzan.tencentIm.tlslibrary.service;

import com.zaldenia.uzan.tencentIm.timchat.model.UserInfo;

/**
 * TLS session check, answered from the stored IM identity.
 */
public class TLSService {

    private static final TLSService instance = new TLSService();

    public static TLSService getInstance() {
        return instance;
    }

    /**
     * False only when id is the current IM user and a signature is stored for it.
     */
    public boolean needLogin(String id) {
        UserInfo user = UserInfo.getInstance();
        return id == null || !id.equals(user.getId()) || user.getUserSig() == null || user.getUserSig().isEmpty();
    }
}
