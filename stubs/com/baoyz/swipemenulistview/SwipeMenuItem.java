// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz, not served by Maven Central): only what this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

/** One button of a row's menu: width in px, title, title size in sp, colours. */
public class SwipeMenuItem {

    final Context context;
    int width;
    String title;
    int titleSize = 15;
    int titleColor = Color.WHITE;
    int backgroundRes;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** A drawable or colour resource id. */
    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }
}
