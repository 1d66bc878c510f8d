/*
 * Feedback screen where the user types text and submits it. trySetupData offsets the bar below the
 * status bar and attaches this activity as the click listener for back and submit by hand, since
 * onClick carries no binding annotation. It also installs a watcher that keeps a live character
 * counter. Submitting empty text shows a toast. Any other text goes to the presenter's
 * feedBackSubmit, and back finishes the activity.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.FeedBackContract;
import com.zaldenia.uzan.activity.presenter.FeedBackPresenter;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

/**
 * 意见反馈
 */
@Layout(id = R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity<IUZService, FeedBackContract.IFeedBackPresenter>
        implements FeedBackContract.IFeedBackView {

    /**
     * newInstance writes mactivity on every call, but creates instance only on the first, then
     * keeps returning that same object.
     */
    private static FeedBackActivity instance;
    private static SettingsActivity mactivity;

    @BindView(R.id.feedback_count)
    TextView tvCount;

    @BindView(R.id.back)
    ImageView feedBack;

    @BindView(R.id.feedback_content)
    EditText editContent;

    @BindView(R.id.feedback_submit)
    Button btnSubmit;

    @BindView(R.id.feedback_bar)
    RelativeLayout actionBar;

    public static FeedBackActivity newInstance(SettingsActivity activity) {
        mactivity = activity;
        if (instance == null) {
            instance = new FeedBackActivity();
        }
        return instance;
    }

    /**
     * Reached only through the listeners set in trySetupData. TextUtils.isEmpty treats
     * whitespace-only text as content, so such text is submitted.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback_submit:
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    ToastUtil.showToast(this, "请输入您的意见");
                } else {
                    getPresenter().feedBackSubmit(editContent.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected FeedBackContract.IFeedBackPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new FeedBackPresenter(this, retrofitService);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }

    @Override
    protected void trySetupData() {
        // The top margin equals the status-bar height, and the cast requires the bar's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(lp);
        feedBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The counter first changes on the first edit, so it shows whatever the layout holds until
        // then.
        editListener(editContent, tvCount);
    }

    /**
     * 编辑监听
     *
     * @param edit    编辑框
     * @param showTxt 结果显示
     */
    private void editListener(EditText edit, final TextView showTxt) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Implementation is not required.
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                // Typing "hello" shows "5/140". The count is the raw length, and 140 is a fixed
                // figure in the label.
                showTxt.setText((StringUtil.isEmpty(s.toString()) ? 0 : s.length()) + "/" + 140);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Implementation is not required.
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
