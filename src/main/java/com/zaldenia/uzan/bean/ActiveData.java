package com.zaldenia.uzan.bean;

/**
 * Page of the events the user applied for or joined.
 */
public class ActiveData extends CommonListBean<ActiveListData> {

    public ActiveData() {
    }
}
