/*
 * Shows the comment settings layout for the article publishing screen; setup only calls initView,
 * which does nothing, and then marks the content shown.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.PublishArticleActivity;
import com.zaldenia.uzan.fragment.contract.IPublishContextSettingContract;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseFragment;

/**
 * @desc: 发布评论设置
 */
@Layout(id = R.layout.dialog_publish_comment)
public class PublishContextSettingFragment extends BaseFragment<IPublishContextSettingContract.IPublishContextSettingPresenter,
        IUZService, PublishArticleActivity> {

    @Override
    protected void trySetupData(Bundle bundle) {
        initView();
        setContentShown(true);
    }

    /**
     * 初始化
     */
    private void initView() {

    }

    /**
     * No presenter is created, and the service passed in is not used.
     */
    @Override
    protected IPublishContextSettingContract.IPublishContextSettingPresenter getPresenter(IRetrofitService<IUZService> iRetrofitService) {
        return null;
    }
}
