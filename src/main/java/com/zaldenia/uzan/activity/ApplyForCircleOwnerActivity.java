/*
 * Lets the user write up to 800 characters of text for a circle and send it, with the circle's id
 * and name, to the presenter's applyforOwner call. trySetupData reads the "circleid", "circlename"
 * and "edit" extras from the launching intent, moves the bar down by the status bar height,
 * installs a text watcher and then fills the field. The watcher trims over-long input and keeps
 * the "n/800" counter current. Save sends the text only when it has non-blank content; back just
 * finishes the screen.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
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
import com.zaldenia.uzan.activity.contract.IApplyForOwnerContract;
import com.zaldenia.uzan.activity.presenter.ApplyForOwnerPresenter;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_apply)
public class ApplyForCircleOwnerActivity extends BaseActivity<IUZService, IApplyForOwnerContract.IApplyForOwnerPresenter> implements IApplyForOwnerContract.IApplyForOwnerView {
    @BindView(R.id.bar)
    RelativeLayout actionBar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.sign)
    EditText sign;

    /**
     * Upper bound on the field's length; the watcher in trySetupData enforces it and also uses it
     * as the counter's denominator.
     */
    private int MAX_CHAR_LENGTH = 800;
    private long circleId;
    private String circleName;

    @Override
    protected IApplyForOwnerContract.IApplyForOwnerPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new ApplyForOwnerPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getLong returns 0 when the "circleid" key is absent, so a missing id reaches the
        // presenter as 0.
        circleId = bundle.getLong("circleid");
        circleName = bundle.getString("circlename");

        // The cast holds only while the bar's parent in the layout is a LinearLayout; any other
        // parent type makes this line throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(lp);

        Bundle extras = getIntent().getExtras();
        String edit = extras.getString("edit");
        // The watcher is attached before the field is filled, so the prefilled text is also
        // trimmed and counted.
        sign.addTextChangedListener(new TextWatcher() {
            //s:变化前的所有字符 start:字符开始的位置 count:变化的长度，一个从零开始的总数  after：增长的的字符计数，一个从零开始的计数。
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //s: 变化后所有的字符 start 字符开始的位置 count:变化的长度，很长度减去before的就能知道添加变化字符的长度  before：替换的字符计数，一个从零开始的计数。
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Setting the truncated text re-enters this callback with exactly MAX_CHAR_LENGTH
                // chars, so the second pass only updates the counter. Example: pasting up to 850
                // chars keeps the first 800, moves the cursor to the end and shows "800/800".
                int lenght = s.length();
                if (lenght > MAX_CHAR_LENGTH) {
                    sign.setText(s.subSequence(0, MAX_CHAR_LENGTH));
                    sign.setSelection(sign.getText().toString().length());
                }
                // The check is >= rather than >, so the counter also shows the cap during the
                // first, over-long pass. Example: with 850 chars, length is still 850 here, and
                // the screen shows "800/800", not "850/800".
                if (lenght >= MAX_CHAR_LENGTH) {
                    count.setText(MAX_CHAR_LENGTH + "/" + MAX_CHAR_LENGTH);
                } else {
                    count.setText(lenght + "/" + MAX_CHAR_LENGTH);
                }
            }
        });
        // If the "edit" extra is absent this passes null, which TextView shows as empty text, so
        // the watcher then shows "0/800".
        sign.setText(edit);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // Trimming only decides whether to send: whitespace-only input shows the toast,
                // but real input is sent untrimmed, with any leading or trailing spaces kept.
                if (sign.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(getContext(), R.string.applyforowner_toast);
                } else {
                    getPresenter().applyforOwner(sign.getText().toString(), circleId, circleName);
                }
                break;
        }
    }
}
