/*
 * Dialog without a title that inflates dialog_loading and exposes setters for its message,
 * progress-wheel colour, background and text colour. The views are looked up only in onCreate, so
 * the setters work only after the dialog has been created, for example after show(); before that
 * the fields are null.
 */
package net.eldazo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.eldazo.lib.R;

public class LoadDialog extends Dialog
{
    private Context mContext;
    private LinearLayout mLinearLayout;
    private TextView mLoadMessage;
    private ProgressWheel mLoadProgress;

    public LoadDialog(Context context)
    {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        mLoadMessage = (TextView)findViewById(R.id.dialog_load_msg);
        mLoadProgress = (ProgressWheel)findViewById(R.id.dialog_load_progress);
        mLinearLayout = (LinearLayout)findViewById(R.id.dialog_load_layout);
    }

    public void setLoadMessage(String message)
    {
        mLoadMessage.setText(message);
    }

    public void barColor(int barColor)
    {
        // barColor and textColor take colour resource ids and resolve them here, whereas bgColor
        // hands its id to setBackgroundResource, so that id may name a drawable as well as a
        // colour.
        mLoadProgress.setBarColor(mContext.getResources().getColor(barColor));
    }

    public void bgColor(int bgColor)
    {
        mLinearLayout.setBackgroundResource(bgColor);
    }

    public void textColor(int textColor)
    {
        mLoadMessage.setTextColor(mContext.getResources().getColor(textColor));
    }
}
