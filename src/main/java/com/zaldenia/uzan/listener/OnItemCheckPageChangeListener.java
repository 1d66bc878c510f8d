/*
 * ViewPager page-change listener that also reports which item position was clicked.
 */
package com.zaldenia.uzan.listener;

import android.support.v4.view.ViewPager;

public interface OnItemCheckPageChangeListener extends ViewPager.OnPageChangeListener {

    /**
     * 点击后回调这个方法，同时返回位置
     *
     * @param position 被点击的位置
     */
    void onItemCheck(int position);
}
