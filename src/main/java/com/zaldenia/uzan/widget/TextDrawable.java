package com.zaldenia.uzan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view with one compound icon whose size can be set. The icon sits on the side the layout
 * gave a drawable (drawableLeft/Top/Right/Bottom, left if none); without a set size the icon
 * keeps its intrinsic size.
 */
public class TextDrawable extends AppCompatTextView {

    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private int mIconSide = LEFT;
    private int mIconWidth = -1;
    private int mIconHeight = -1;
    private Drawable mIcon;

    public TextDrawable(Context context) {
        this(context, null);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                mIconSide = i;
                mIcon = drawables[i];
                break;
            }
        }
    }

    /**
     * Shows the icon in the normal state; null removes it.
     */
    public void setIconNormal(Drawable icon) {
        mIcon = icon;
        applyIcon();
    }

    public void setIconWidth(int width) {
        mIconWidth = width;
        applyIcon();
    }

    public void setIconHeight(int height) {
        mIconHeight = height;
        applyIcon();
    }

    private void applyIcon() {
        Drawable icon = mIcon;
        if (icon != null) {
            int w = mIconWidth > 0 ? mIconWidth : icon.getIntrinsicWidth();
            int h = mIconHeight > 0 ? mIconHeight : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        setCompoundDrawables(
                mIconSide == LEFT ? icon : null,
                mIconSide == TOP ? icon : null,
                mIconSide == RIGHT ? icon : null,
                mIconSide == BOTTOM ? icon : null);
    }
}
