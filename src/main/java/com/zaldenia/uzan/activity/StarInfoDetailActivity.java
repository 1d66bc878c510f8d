/*
 * Shows one star's profile. trySetupData moves the title layout below the status bar, reads the
 * star id from the intent extras and asks the StarInfoDetailPresenter created in getPresenter for
 * the detail. setStarDetail is the view callback of that contract; it fills the title, round
 * avatar, name, sex and age, and the HTML description. Without any extras the screen closes before
 * a request is made.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IStarInfoDetailContract;
import com.zaldenia.uzan.activity.presenter.StarInfoDetailPresenter;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_star_detail)
public class StarInfoDetailActivity extends BaseActivity<IUZService, IStarInfoDetailContract.IStarInfoDetailPresenter> implements IStarInfoDetailContract.IStarInfoDetailView {

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.userHeadImg)
    ImageView userHeadImg;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.sexAgeTv)
    TextView sexAgeTv;
    @BindView(R.id.starBriefText)
    TextView starBriefText;
    private StarInfo mStarInfo;

    @Override
    protected IStarInfoDetailContract.IStarInfoDetailPresenter getPresenter(IRetrofitService service) {
        return new StarInfoDetailPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        //增加高度
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // The cast requires titleLayout to sit inside a LinearLayout; the top margin equals the
        // status bar height.
        lP.setMargins(0, ScreenUtils.getStatusHeight(curContext()), 0, 0);
        titleLayout.setLayoutParams(lP);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // A bundle without an "id" key still makes the request, with a null id.
        String id = bundle.getString("id");
        getPresenter().getStarDetail(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @OnClick(R.id.backImg)
    public void onBack(View v) {
        finish();
    }

    @Override
    public void setStarDetail(StarInfo dataObj) {
        titleTv.setText(dataObj.getName()+"简介");
        GlideUtils.onCircleHeader(curContext(), dataObj.getHeadPortraitUuid(), userHeadImg);
        userNameTv.setText(StringUtil.emptyDataFormat(dataObj.getName()));
        // A sex of 0 shows 女 and any other value shows 男; for example, sex 1 with age 25 gives "男
        // 25岁".
        sexAgeTv.setText((dataObj.getSex() == 0 ? "女" : "男") + "   " + dataObj.getAge() + "岁");
        String resume = dataObj.getDesc();
        // An empty description shows nothing; otherwise the text is parsed as HTML, so its tags
        // render as formatting.
        starBriefText.setText(StringUtil.isEmpty(resume)? "" : Html.fromHtml(resume));
    }
}
