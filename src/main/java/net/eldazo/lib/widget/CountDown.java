/*
 * CountDownTimer that drives a TextView: on each tick it disables the view and shows the remaining
 * whole seconds before "重新获取", and on finish it re-enables the view with that plain label.
 */
package net.eldazo.lib.widget;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDown extends CountDownTimer
{
    private TextView mResultText;
    public CountDown(long millisInFuture, long countDownInterval, TextView textView)
    {
        super(millisInFuture, countDownInterval);
        mResultText = textView;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished)
    {
        // A null TextView makes the timer run without any visible effect.
        if(mResultText != null)
        {
            mResultText.setEnabled(false);
            // Integer division truncates, so 59,999 ms left shows "(59s)" and the last tick can
            // show 0s.
            mResultText.setText(String.format("(%ds)重新获取", millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish()
    {
        if(mResultText != null)
        {
            mResultText.setEnabled(true);
            mResultText.setText("重新获取");
        }
    }
}
