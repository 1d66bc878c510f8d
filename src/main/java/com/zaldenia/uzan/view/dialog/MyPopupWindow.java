/*
 * Subclass of PopupWindow. Only its view-and-size constructor turns on focus, touch and outside
 * touch and sets a transparent background. The other constructors behave like a plain PopupWindow.
 */
package com.zaldenia.uzan.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow{
    public MyPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPopupWindow(View contentView) {
        super(contentView);
    }

    public MyPopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * Only this constructor applies the settings in setPopupWindowFocusable.
     */
    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setPopupWindowFocusable();
    }
    /*
     * 设置PopupWindow焦点
     */
    private void setPopupWindowFocusable() {
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }



}
