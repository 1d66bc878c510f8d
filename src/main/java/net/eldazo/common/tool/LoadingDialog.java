/*
 * Builds a title-less dialog on the first loading() call: a spinner above a white message, on a
 * rounded, translucent black box. Later calls reuse it, only changing the text and showing it
 * again if hidden. Touches outside the box do not close it; done() dismisses it.
 */
package net.eldazo.common.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal progress with a message: loading(msg) shows it, done() closes it. done() is safe to call
 * when it was never shown. The view is built in code.
 */
public class LoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mMessage;

    public LoadingDialog(Context context) {
        this.mContext = context;
    }

    public void loading(String msg) {
        // With a null context or a finishing activity the call does nothing, so no window is
        // opened on a closing screen.
        if (mContext == null) return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        if (mDialog == null) create();
        // The text is updated even while showing, so a second loading call just changes the
        // message.
        mMessage.setText(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void done() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                // Dismissal is wrapped because the window may already be gone with its activity.
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window is already gone with its activity.
            }
        }
    }

    private void create() {
        int pad = dp(20);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(120));
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC is 204 of 255, about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);

        box.addView(new ProgressBar(mContext));
        mMessage = new TextView(mContext);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, dp(10), 0, 0);
        box.addView(mMessage);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // The transparent window background lets only the rounded box show, not the default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels with this context's density and truncates; dp(20) on a 3.0-density
        // screen is 60.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
