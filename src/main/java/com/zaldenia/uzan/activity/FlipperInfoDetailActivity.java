/*
 * Shows one notice's title and body text. trySetupData shifts the title row below the status bar,
 * reads the notice id from the launch extras and asks the presenter for that notice. The presenter
 * answers through setFlipperDetail, which fills the two text views. If the screen is opened
 * without extras it closes before any request is sent.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IFlipperInfoDetailContract;
import com.zaldenia.uzan.activity.presenter.FlipperInfoDetailPresenter;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_flipper_detail)
public class FlipperInfoDetailActivity extends BaseActivity<IUZService, IFlipperInfoDetailContract.IFlipperInfoDetailPresenter>
        implements IFlipperInfoDetailContract.IFlipperInfoDetailView{

    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;

    private NoticeInfo mFlipperInfo;
    @Override
    protected IFlipperInfoDetailContract.IFlipperInfoDetailPresenter getPresenter(IRetrofitService iRetrofitService) {
        // The presenter is given this activity as its view, so its result comes back through
        // setFlipperDetail.
        return new FlipperInfoDetailPresenter(this,iRetrofitService);
    }

    @Override
    protected void trySetupData() {
        // 标题栏下移状态栏高度
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // The cast means the title row's parent must be a LinearLayout, or a ClassCastException is
        // thrown here.
        titleLayoutParams.setMargins(0, ScreenUtils.getStatusHeight(curContext()), 0, 0);
        titleLayout.setLayoutParams(titleLayoutParams);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            finish();
            return;
        }
        // Bundle.getLong returns 0 when the "id" key is absent, and that 0 is passed to the
        // presenter unchanged.
        long id = bundle.getLong("id");
        getPresenter().getFlipperDetail(id);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.backImg})
    public void onBack(View view) {
        finish();
    }
    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    public void setFlipperDetail(NoticeInfo flipperInfo) {
        // Title and body both go through emptyDataFormat, so null or empty fields from the
        // response are formatted the same way.
        titleNameText.setText(StringUtil.emptyDataFormat(flipperInfo.getTitle()));
        contentTv.setText(StringUtil.emptyDataFormat(flipperInfo.getContext()));
    }
}
