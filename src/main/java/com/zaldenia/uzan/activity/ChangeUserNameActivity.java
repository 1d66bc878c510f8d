/*
 * Lets the user edit the username in the shared signature-edit layout. trySetupData moves the
 * title bar below the status bar, hides the character counter, and fills the field from the "edit"
 * extra. Save trims the input, then rejects it if empty, closes the screen if unchanged, or asks
 * the presenter whether the name is taken.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IChangeUsernameContract;
import com.zaldenia.uzan.activity.presenter.ChangePresenter;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

/**
 * 修改用户名: the current name comes in as "edit"; save checks the new name is free, and
 * ChangePresenter then changes it, updates the cached login and closes the screen.
 */
@Layout(id = R.layout.activity_editsign)
public class ChangeUserNameActivity extends BaseActivity<IUZService, IChangeUsernameContract.IChangePresenter>
        implements IChangeUsernameContract.IChangeView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.sign)
    EditText sign;
    @BindView(R.id.bar)
    RelativeLayout actionBar;

    /**
     * The name shown on open; saving it unchanged sends nothing.
     */
    private String oldName;

    @Override
    protected IChangeUsernameContract.IChangePresenter getPresenter(IRetrofitService retrofitService) {
        return new ChangePresenter(this, retrofitService);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        // bar sits in a LinearLayout: pushed below the status bar as on the signature screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        // The cast holds only while bar's parent is a LinearLayout; with another parent type it
        // throws a ClassCastException.
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(layoutParams);

        // Looked up by id and null-checked, so the screen still works with a layout that has no
        // counter.
        View count = findViewById(R.id.count);
        if (count != null) {
            count.setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras oldName is null, and the unchanged check in onClick then never matches a
        // non-empty name.
        oldName = bundle == null ? null : bundle.getString("edit");
        sign.setHint(R.string.change_username_hint);
        sign.setText(oldName);
        // Places the cursor after the prefilled name.
        sign.setSelection(sign.getText().length());
    }

    @OnClick({R.id.back, R.id.save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                String name = sign.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(curContext(), "用户名不能为空");
                } else if (name.equals(oldName)) {
                    finish();
                } else {
                    getPresenter().judgeUserNameIsExist(name);
                }
                break;
        }
    }
}
