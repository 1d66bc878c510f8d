/*
 * Shows a rights list and a duties list for a section chosen by the "type" intent extra. onCreate
 * reads the extra, clears the content layout and asks the presenter for data of that type. The
 * presenter answers through updateRihtDustyData, which adds one titled block for each non-empty
 * list. initNavigationBar picks the title from the same type and wires the back button to go back.
 */
package com.zaldenia.uzan.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IRightDustyContract;
import com.zaldenia.uzan.activity.presenter.RightDustyPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.RightDustyBean;
import com.zaldenia.uzan.net.IUZService;

import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;

@Layout(id = R.layout.activity_right_dusty)
public class RightsAndDutysActivity extends NBBaseActivity<IRightDustyContract.IRightDustyPresenter, IUZService> implements IRightDustyContract.IRightDustyView {

    @BindView(R.id.contentLayout)
    LinearLayout mContentLayout;
    /**
     * Set in initView and used by addContentView, so initView has to run before any content is
     * added.
     */
    private LayoutInflater mInflater;
    private String mType;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IRightDustyContract.IRightDustyPresenter getPresenter(IRetrofitService retrofitService) {
        // The presenter receives this activity as its view, which is how it reaches
        // updateRihtDustyData.
        return new RightDustyPresenter(this, retrofitService);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate() {
        Bundle bundle = getIntent().getExtras();
        // An intent without extras gets an empty bundle, so a missing "type" leaves mType null
        // instead of failing here.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (bundle.containsKey("type")) {
            mType = bundle.getString("type");
        }
        initView();

        // The request is sent after initView, so the inflater exists and the layout is empty
        // before any result is added.
        getPresenter().getRightDustyInfo(mType);
    }

    private void initView() {
        mInflater = LayoutInflater.from(curContext());
        mContentLayout.removeAllViews();
    }

    @Override
    protected void initNavigationBar() {
        int strId = 0;

        // "1" selects the circle title and "2" the manager title. Any other value leaves strId at
        // 0.
        switch (mType) {
            case "1":
                strId = R.string.circle_dusty_title;
                break;
            case "2":
                strId = R.string.manager_dusty_title;
                break;
        }

        String title = curContext().getResources().getString(strId);
        setNavigationTitle(title);
        setNavigationTitleTextSize(17);

        setNavigationLeftImageButton(R.drawable.back_black, new CALLBACK<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run(boolean isRight, Object input) {
                ActivityUtil.goBack(curActivity());
            }
        });

    }

    @Override
    public void updateRihtDustyData(RightDustyBean model) {
        if (model == null) {
            return;
        }
        Resources res = curContext().getResources();
        // Index 0 titles the rights block and index 1 the duties block, so the array needs at
        // least two entries.
        String[] titleStrs = res.getStringArray(R.array.dutys_array);

        List<String> rights = model.getRights();
        // A null or empty list adds nothing; for example, a model with no rights shows only the
        // duties block.
        if (rights != null && rights.size() > 0) {
            String contentStr = formatStringData(rights);
            addContentView(titleStrs[0], contentStr);
        }


        List<String> dutys = model.getDutys();
        if (dutys != null && dutys.size() > 0) {
            String contentStr = formatStringData(dutys);
            addContentView(titleStrs[1], contentStr);
        }
    }

    private String formatStringData(List<String> list) {
        StringBuilder builder = new StringBuilder();
        // Each entry is followed by a newline, so ["a","b"] becomes "a\nb\n", trailing newline
        // included.
        for (String data : list) {
            builder.append(data + "\n");
        }

        return builder.toString();
    }

    private void addContentView(String title, String content) {
        // The item is inflated without a parent, so the layout_ attributes on item_right_dusty's
        // root are not applied. When added, the block gets mContentLayout's default layout params.
        View view = mInflater.inflate(R.layout.item_right_dusty, null);

        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        titleTv.setText(title);
        contentTv.setText(content);

        // Blocks are appended in call order, so rights always appear above duties.
        mContentLayout.addView(view);
    }
}
