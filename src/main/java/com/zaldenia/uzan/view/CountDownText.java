/*
 * A text view that counts down in whole seconds and then turns back into a clickable prompt. The
 * countdown timer is built by init() from mDownTime, run by onStart(), and rebuilt whenever
 * setDownTime changes the duration. While it ticks, the view shows the remaining seconds in a
 * light grey and is disabled. When it finishes, it shows the verification string in sky blue and
 * is enabled again.
 */
package com.zaldenia.uzan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.zaldenia.uzan.R;

@SuppressLint("SetTextI18n")
public class CountDownText extends android.support.v7.widget.AppCompatTextView implements View.OnClickListener{
    private CountDownTimer mTimer;
    private static final long THOUSAND = 1000;
    /**
     * Countdown length in seconds; it is multiplied by THOUSAND to get the timer's total
     * milliseconds.
     */
    private long mDownTime = 60;

    /**
     * Unlike the two-argument constructor, this one sets no click listener and no underline.
     */
    public CountDownText(Context context) {
        super(context);
        init();
    }

    public CountDownText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setOnClickListener(this);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is turned
        // back on in the next line.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    private void init() {
        // Ticks once per second over mDownTime seconds; with the default 60 that is 60000 ms in
        // total.
        mTimer = new CountDownTimer(mDownTime * THOUSAND, THOUSAND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59500 ms left is shown as 59 seconds.
                setText(millisUntilFinished / THOUSAND + "秒");
                setTextColor(ContextCompat.getColor(getContext(), R.color.greyLight));
                setEnabled(false);
            }

            @Override
            public void onFinish() {
                setText(getContext().getResources().getString(R.string.login_send_verification));
                setTextColor(ContextCompat.getColor(getContext(), R.color.skyBlue));
                setEnabled(true);
            }
        };
    }

    public void onStart() {
        mTimer.start();
    }

    @Override
    public void onClick(View v) {
    }

    public long getDownTime() {
        return mDownTime;
    }

    /**
     * The timer is rebuilt from the new value, so the duration applies only to countdowns started
     * after this call.
     */
    public void setDownTime(long downTime) {
        mDownTime = downTime;
        init();
    }
}
