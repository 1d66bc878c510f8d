/*
 * Hosts fragments in R.id.container under a title bar that is pushed below the status bar.
 * trySetupData reads a "type" string from the starting intent and adds a ResponseFragment built
 * from it. startFragmentByreplace swaps in later fragments, shows each fragment's name as the
 * title and records the name. Both the back button and the system back key finish the activity
 * outright, so fragment back stack entries are never popped one by one.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.fragment.ResponseFragment;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_response)
public class ResponseMSGActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView backBtn;
    @BindView(R.id.Settings_title)
    TextView titleView;

    @BindView(R.id.bar)
    RelativeLayout bar;
    /**
     * TYPE_COM and TYPE_PER are the two named values. type starts at -1, which matches neither.
     */
    public static final int TYPE_COM = 0;
    public static final int TYPE_PER = 1;
    public ACache mACache;

    public int type = -1;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        // Setting the top margin to the status bar height places the bar just below it. The cast
        // requires the bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        mParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(mParams);
        Bundle bundle= getIntent().getExtras();
        String responseType=bundle.getString("type");
        // The first fragment is tagged "ResponseFragment", but its back stack entry is named
        // "SettingsFragment".
        getSupportFragmentManager().beginTransaction().add(R.id.container, ResponseFragment.newInstance(responseType), "ResponseFragment").addToBackStack("SettingsFragment").commit();
        mACache = ACache.get(ResponseMSGActivity.this);
    }

    //=======================================数据保存===========================================================
    private long userId;
    private String code;
    private String name;
    private String mobile;
    private StringBuilder pictureUuids;
    private String comUrl;
    private String frontUrl;
    private String backUrl;
    private String creditCode;
    private String number;
    private String comName;

    private ArrayList<String> nameList = new ArrayList<>();

    /**
     * The same name serves as fragment tag, back stack name and visible title. It is also appended
     * to nameList in call order.
     */
    public void startFragmentByreplace(Fragment fragment, String name) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, name).addToBackStack(name).commit();
        titleView.setText(name);
        nameList.add(name);
    }

    @OnClick(R.id.back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override  //监听Android系统物理返回键的动作
    public void onBackPressed() {
        finish();
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }
}
