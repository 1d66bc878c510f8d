/*
 * Message tab screen tied to the fragment_main_message layout. Its setup hook does nothing and
 * getPresenter returns null, so it loads no data.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;

import com.zaldenia.uzan.R;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

/**
 * 用处：消息Fragment
 */
@Layout(id = R.layout.fragment_main_message)
public class MainMessageFragment extends BaseV4Fragment {

    @Override
    protected void trySetupData(Bundle savedInstanceState) {

    }

    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }
}
