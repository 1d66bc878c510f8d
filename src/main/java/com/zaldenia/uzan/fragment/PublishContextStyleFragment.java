/*
 * Shows the font style layout for the article publishing screen; setup only calls initView, which
 * does nothing, and then marks the content shown.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.PublishArticleActivity;
import com.zaldenia.uzan.fragment.contract.IPublishContextStyleContract;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseFragment;

/**
 * @desc: 发布内容字体样式
 */
@Layout(id = R.layout.dialog_font_style)
public class PublishContextStyleFragment extends BaseFragment<IPublishContextStyleContract.IPublishContextStylePresenter,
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
    protected IPublishContextStyleContract.IPublishContextStylePresenter getPresenter(IRetrofitService<IUZService> iRetrofitService) {
        return null;
    }

}
