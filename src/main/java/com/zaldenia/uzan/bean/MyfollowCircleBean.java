/*
 * Holds paging counters and an ArrayList of CircleInfo in private fields.
 */
package com.zaldenia.uzan.bean;

import java.util.ArrayList;

public class MyfollowCircleBean {
    private int total;
    private int pageNum;
    private int pageSize;
    private ArrayList<CircleInfo> list;

}
