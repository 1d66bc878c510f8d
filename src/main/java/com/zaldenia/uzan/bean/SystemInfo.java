package com.zaldenia.uzan.bean;

/**
 * Page of system messages.
 */
public class SystemInfo extends CommonListBean<SystemInfoVo> {

    public SystemInfo() {
    }
}
