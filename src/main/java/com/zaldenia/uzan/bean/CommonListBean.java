package com.zaldenia.uzan.bean;

import java.util.ArrayList;

/**
 * One page of a list reply: the page's entries in list. The paging beans extend it with their
 * element type. list stays null until the reply or setList fills it.
 */
public class CommonListBean<T> {
    private ArrayList<T> list;

    public CommonListBean() {
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }
}
