package com.zaldenia.uzan.tencentIm;

import java.util.HashMap;

/**
 * @des 常量
 */

public class Constant {

    //qcloud im sdkappid
    public static final int SDK_APPID = 0;
    //qcloud im 用户账号类型
    public static final int ACCOUNT_TYPE = 0;


    /**
     * Static maps shared across the app. Their entries last for the life of the process.
     */
    public static HashMap<String, String> urlMap = new HashMap<>();
    public static HashMap<String, String> nameMap = new HashMap<>();
    //用户信息.
    public static String uuid = null;

}
