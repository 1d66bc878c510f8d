/*
 * A PopupWindow subclass that adds nothing and behaves exactly like PopupWindow.
 */
package com.zaldenia.uzan.widget;

import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

}
