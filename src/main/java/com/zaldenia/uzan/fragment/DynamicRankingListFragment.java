/*
 * Fragment with a fixed layout and no behaviour: it supplies no presenter and does nothing during
 * setup.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;

import com.zaldenia.uzan.R;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.fragment_dynamic_ranking_list)
public class DynamicRankingListFragment extends BaseV4Fragment {
    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService service) {
        // Returns null; the empty setup below makes no presenter calls.
        return null;
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {

    }
}
