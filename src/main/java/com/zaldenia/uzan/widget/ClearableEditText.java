/*
 * Wraps an AppCompatEditText and shows a clear icon in the right compound-drawable slot only while
 * the field is focused, focusable, enabled and not empty. updateClearIcon applies that rule and
 * runs after each text change, focus change and setFocusable call. onTouchEvent empties the field
 * when a touch ends over the shown icon.
 */
package com.zaldenia.uzan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text with a clear icon at its right end, shown while it has focus and text. Tapping the
 * icon empties the field. The layout's drawableRight is used as the icon if it sets one.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable mClearIcon;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, the one set by the layout's drawableRight.
        mClearIcon = getCompoundDrawables()[2];
        if (mClearIcon == null) {
            mClearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearIcon != null) {
            // Caps the icon at 1.2 times the text size. A drawable with no intrinsic size takes
            // that full size.
            int size = (int) (getTextSize() * 1.2f);
            int w = mClearIcon.getIntrinsicWidth() > 0 ? Math.min(mClearIcon.getIntrinsicWidth(), size) : size;
            int h = mClearIcon.getIntrinsicHeight() > 0 ? Math.min(mClearIcon.getIntrinsicHeight(), size) : size;
            mClearIcon.setBounds(0, 0, w, h);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, since no text change has happened yet.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the slot as currently shown. It is null while the icon is hidden, so taps then
        // reach the normal editing behaviour.
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit band runs from the icon's left edge to the right padding edge plus the
            // drawable padding.
            int iconLeft = getWidth() - getPaddingRight() - icon.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight() + getCompoundDrawablePadding()) {
                setText("");
                // Consumes the touch so it does not also move the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // Returns early while no icon has been set, including for any call made before init has
        // run.
        if (mClearIcon == null) {
            return;
        }
        Editable text = getText();
        boolean show = isFocused() && isFocusable() && isEnabled() && text != null && text.length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], show ? mClearIcon : null, d[3]);
    }
}
