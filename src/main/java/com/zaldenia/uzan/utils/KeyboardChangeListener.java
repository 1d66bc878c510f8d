package com.zaldenia.uzan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding, judged from how much of the window's height the
 * visible frame loses.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param isShow         the keyboard is now shown
         * @param keyboardHeight its height in pixels (0 when hidden)
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private KeyBoardListener mListener;
    private boolean mShowing;
    private int mLastHeight = -1;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mContentView.getRootView().getHeight();
        if (rootHeight <= 0) {
            return;
        }
        int hidden = rootHeight - visible.bottom;
        // Less than a quarter of the screen missing is a navigation bar, not a keyboard.
        boolean showing = hidden > rootHeight / 4;
        int keyboardHeight = showing ? hidden : 0;
        if (showing == mShowing && keyboardHeight == mLastHeight) {
            return;
        }
        boolean changed = showing != mShowing || mLastHeight >= 0;
        mShowing = showing;
        mLastHeight = keyboardHeight;
        if (changed && mListener != null) {
            mListener.onKeyboardChange(showing, keyboardHeight);
        }
    }
}
