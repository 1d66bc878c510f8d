/*
 * Shows the experience rule text for the user's level: setup asks the presenter for level info,
 * and the presenter's answer comes back through update, which puts the rule description into a
 * single text view.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.MyLevelData;
import com.zaldenia.uzan.fragment.contract.IMyLevelContract;
import com.zaldenia.uzan.fragment.presenter.MyLevelPresenter;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 经验规则的Fragment
 */
@Layout(id = R.layout.fragment_level_rule)
public class ExperienceRuleFragment extends BaseV4Fragment<IUZService, IMyLevelContract.IMyLevelPresenter, AppCompatActivity> implements IMyLevelContract.IMyLevelView {
    @BindView(R.id.rules)
    TextView rules;
    @Override
    protected MyLevelPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new MyLevelPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        //设置内容可见
        setContentShown(true);
        initView();
    }

    private void initView() {
        getPresenter().getMyLevelInfo();
    }

    @Override
    public void update(Result result) {
        // The result data must be a MyLevelData; any other type makes this cast throw
        // ClassCastException.
        MyLevelData myLevelData = (MyLevelData) result.getData();
        rules.setText(myLevelData.getRoleDesc());
    }
}
