/*
 * Screen for editing one text field of a circle: the "type" extra chooses the profile text (0) or
 * the rules (1), and it sets the title and the field that is read and sent. trySetupData reads the
 * extras, asks the presenter for the circle's current info, and updateCircleBaseInfo puts the
 * matching text into the edit box. A text watcher enables save only while the box holds text;
 * tapping save sends a map with the circle id, uuid and the edited text to the presenter's
 * updateCircle.
 */
package com.zaldenia.uzan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IEditCircleInfoConstract;
import com.zaldenia.uzan.activity.presenter.EditCirclePresenter;
import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.net.IUZService;

import java.util.HashMap;
import java.util.Map;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_editcircle)
public class CircleTextEditActivity extends BaseActivity<IUZService, IEditCircleInfoConstract.IEditCirclePresenter>
    implements IEditCircleInfoConstract.IEditCircleView {

    @BindView(R.id.mainDynamicNavRL)
    RelativeLayout mainDynamicNavRL;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.mainDynamicSearchImg)
    ImageView back;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.circlemain_title)
    TextView title;
    /**
     * 0 means profile text and 1 means rules; any other value leaves the title unchanged, loads no
     * text, and sends only the id and uuid on save.
     */
    private int Type;
    private long mCircleId;
    private String circleUUid;

    @Override
    protected IEditCircleInfoConstract.IEditCirclePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new EditCirclePresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // getExtras is used without a null check, so the caller must start this screen with extras
        // carrying "type", "circleid" and "circleuuid".
        Type = getIntent().getExtras().getInt("type");
        mCircleId = getIntent().getExtras().getLong("circleid");
        circleUUid = getIntent().getExtras().getString("circleuuid");
        if (Type == 0) {
            title.setText(R.string.circlesetting_profile);
        } else if (Type == 1) {
            title.setText(R.string.circlesetting_rule);
        }
        // The current text arrives later through updateCircleBaseInfo, which fills the edit box
        // and so triggers the watcher that enables save.
        getPresenter().getCircleInfo(mCircleId);
        initView();
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is enabled only when StringUtil.isEmpty reports non-empty text, so clearing
                // the box disables it.
                if (!StringUtil.isEmpty(editable.toString())) {
                    save.setEnabled(true);
                } else {
                    save.setEnabled(false);
                }
            }
        });
    }

    private void initView() {
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) mainDynamicNavRL.getLayoutParams();
        // The top margin equals the status bar height, so the navigation bar sits below the status
        // bar.
        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        mainDynamicNavRL.setLayoutParams(params);
    }

    @Override
    @OnClick({R.id.save, R.id.mainDynamicSearchImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The request map always holds circleId and circleUuid; the edited text is added
                // under a key chosen by Type.
                Map<String, Object> map = new HashMap<>();
                map.put("circleId", mCircleId);
                map.put("circleUuid", circleUUid);
                if (Type == 0) {
                    // For the profile, the text is sent as introduceAbstract, while
                    // updateCircleBaseInfo fills the box from getCircleAutograph.
                    map.put("introduceAbstract", edittext.getText().toString());
                } else if (Type == 1) {
                    map.put("introductionRules", edittext.getText().toString());
                }
                getPresenter().updateCircle(map);
                break;
            case R.id.mainDynamicSearchImg:
                CircleTextEditActivity.this.finish();
                break;
        }
    }

    @Override
    public void updateCircleBaseInfo(CircleBaseInfo data) {
        // A null result leaves the box as it was, so save stays disabled until the user types.
        if (data == null) {
            return;
        }
        if (Type == 0) {
            edittext.setText(data.getCircleAutograph());
        } else if (Type == 1) {
            edittext.setText(data.getIntroductionRules());
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
