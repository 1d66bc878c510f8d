// Stand-in for BubbleView 1.0.2 (com.cpiz, not served by Maven Central): only what this app calls.
package com.cpiz.android.bubbleview;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding a bubble, placed next to an anchor view with the bubble's arrow pointing at
 * the anchor's centre.
 */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleStyle bubbleView;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(0));
        setCancelOnTouchOutside(true);
    }

    /** Whether a touch outside the bubble closes it. */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Shows the bubble beside the anchor: Down above it, Up below, Left to its right, Right to its left. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        View content = getContentView();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int anchorCenterY = location[1] + anchor.getHeight() / 2;
        if (bubbleView instanceof BubbleLinearLayout) {
            ((BubbleLinearLayout) bubbleView).setArrow(direction, -1);
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int x;
        int y;
        switch (direction) {
            case Up:
                x = anchorCenterX - width / 2;
                y = location[1] + anchor.getHeight();
                break;
            case Left:
                x = location[0] + anchor.getWidth();
                y = anchorCenterY - height / 2;
                break;
            case Right:
                x = location[0] - width;
                y = anchorCenterY - height / 2;
                break;
            default:
                x = anchorCenterX - width / 2;
                y = location[1] - height;
                break;
        }
        x = Math.max(0, Math.min(screenWidth - width, x));
        if (bubbleView instanceof BubbleLinearLayout
                && (direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down)) {
            // Keeps the arrow on the anchor when the bubble was pushed back inside the screen.
            View bubble = (View) bubbleView;
            ((BubbleLinearLayout) bubbleView).setArrow(direction, anchorCenterX - x - bubble.getLeft());
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
