/*
 * Lets the user edit a signature of at most 60 characters and hands the result back to the calling
 * screen. trySetupData pushes the action bar below the status bar and installs a watcher that
 * trims input and updates the counter. It then loads the incoming "edit" extra, so the watcher
 * also processes the starting text. Save returns the text under "sign" with RESULT_OK; back only
 * finishes.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

/**
 * 修改签名
 */
@Layout(id = R.layout.activity_editsign)
public class EditSignActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView       back;
    @BindView(R.id.save)
    Button          save;
    @BindView(R.id.count)
    TextView        count;
    @BindView(R.id.sign)
    EditText        sign;
    @BindView(R.id.bar)
    RelativeLayout  actionBar;

    /**
     * Serves as both the trim length in the watcher and the denominator shown in the counter.
     */
    private int MAX_CHAR_LENGTH = 60;

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
        // Returns no presenter; this screen does its work locally.
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        // Sets the top margin to the status bar height; the cast requires the bar's parent to be a
        // LinearLayout.
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(layoutParams);

        Bundle bundle = this.getIntent().getExtras();
        String edit = bundle.getString("edit");
        // Registered before setText(edit) so that starting text longer than the limit is trimmed
        // and counted too.
        sign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                int num = StringUtil.isEmpty(s.toString()) ? 0 : s.length();
                if (num > MAX_CHAR_LENGTH) {
                    // Example: pasting to reach 65 characters sets the text back to its first 60.
                    // That setText re-enters this watcher with num 60, which does not trim again
                    // and shows 60/60. The cursor then moves to the end.
                    sign.setText(s.subSequence(0, MAX_CHAR_LENGTH));
                    sign.setSelection(sign.getText().toString().length());
                }
                // Clamps the label so it never shows more than 60/60, even in the outer call that
                // still sees the untrimmed length.
                if (num >= MAX_CHAR_LENGTH) count.setText(MAX_CHAR_LENGTH + "/" + MAX_CHAR_LENGTH);
                else count.setText(num + "/" + MAX_CHAR_LENGTH);
            }
        });
        sign.setText(edit);
        CharSequence charText = sign.getText().toString();
        // Puts the cursor after the last character of the preloaded text, or at 0 when it is
        // empty.
        int selectionStart = StringUtil.isEmpty(charText.toString()) ? 0 : charText.length();
        sign.setSelection(selectionStart);
    }

    @OnClick({R.id.back, R.id.save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // No result is set here, so the caller receives the default RESULT_CANCELED with
                // no data.
                finish();
                break;
            case R.id.save:
                // Sends back the watcher-trimmed text under "sign"; an empty field returns an
                // empty string.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("sign", sign.getText().toString());
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
